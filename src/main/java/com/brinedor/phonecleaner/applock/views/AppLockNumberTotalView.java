/*
 * Turns taps on a four-digit keypad into a PIN that is either set or checked.
 * AppLockNumberButtonView reports digits and deletions to NumberTotalCallback, which keeps
 * inputBuffer and inputLength in step and lights dots in AppLockNumberIndicatorView. Until
 * setSavedPassword supplies a stored value, the view is in setup mode: it asks for the PIN twice
 * and then passes the DES-encrypted form to the listener. After that, each fourth digit triggers a
 * comparison against the stored string. Results, prompts and resets reach the host only through
 * NumberPasswordCallback.
 */
package com.brinedor.phonecleaner.applock.views;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.LockerKeyStore;
import com.brinedor.phonecleaner.applock.model.AppLockNumberButtonInfo;
import com.brinedor.phonecleaner.applock.model.AppLockNumberIndicatorInfo;
import com.brinedor.phonecleaner.applock.model.AppLockNumberViewInfo;
import com.brinedor.phonecleaner.utils.DesEncryptor;
import com.brinedor.phonecleaner.utils.PrefsUtils;

import java.util.List;

public class AppLockNumberTotalView extends FrameLayout {

    private AppLockNumberButtonView buttonView;
    private AppLockNumberIndicatorView indicatorView;
    public static interface NumberPasswordCallback {
        public void onVerifyResult(boolean isRight);
        public void onPasswordSaved(String encryptedPassword);
        public void onReset();
        void showMessage(String text);
    }

    public AppLockNumberTotalView(Context context) {
        super(context);
        initViews();
    }

    public AppLockNumberTotalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AppLockNumberTotalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Setup step: 0 waits for the first entry and 1 for the confirming entry. It is ignored once a
     * saved password is set.
     */
    private int mode = 0;

    /**
     * Counts consecutive wrong entries in verify mode; the third one calls onReset and the count
     * starts again from zero.
     */
    private int errorCount = 0;
    private int inputLength = 0;

    private String inputBuffer = "";

    /**
     * Stays true when setSavedPassword gets an empty string, so the view then asks for a new PIN.
     */
    private boolean setupMode = true;
    private String firstInput = "";

    private String savedPassword = "";

    private AppLockNumberViewInfo viewInfo;

    public void setSavedPassword(String encryptedPassword) {
        if (!TextUtils.isEmpty(encryptedPassword)) {
            this.savedPassword = encryptedPassword;
            setupMode = false;
        }
    }

    NumberPasswordCallback listener;

    /**
     * A null info leaves the keypad and the indicators as they were.
     */
    public void applyViewInfo(AppLockNumberViewInfo info) {
        this.viewInfo = info;
        if (this.viewInfo != null) {
            List<AppLockNumberButtonInfo> btnInfos = viewInfo.numberInfos;
            int[] dotColors = viewInfo.selectBgColor;
            buttonView.setData(info, dotColors);

            List<AppLockNumberIndicatorInfo> indicatorInfos = viewInfo.indicatorInfos;
            indicatorView.setInfos(indicatorInfos);

        }
    }

    public void setListener(NumberPasswordCallback listener) {
        this.listener = listener;
    }

    /**
     * Sends setup back to the first-entry step; setupMode and errorCount are kept.
     */
    public void reset() {
        this.mode = 0;
        this.firstInput = "";
        clearInput();
    }

    /**
     * Runs from every constructor. The layout is attached to this view, so both children are found
     * on it.
     */
    public void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_app_lock_number, this, true);

        buttonView = (AppLockNumberButtonView) findViewById(R.id.lock_number_view);
        indicatorView = (AppLockNumberIndicatorView) findViewById(R.id.forIndicator);

        buttonView.setListener(new NumberTotalCallback());

        if (buttonView != null) {
            // Vibration on tap defaults to on when the preference was never written.
            boolean buzzon = PrefsUtils.getBoolean2("ClickPasswordVibrate", true);
            buttonView.setTactileFeedbackEnabled(buzzon);
        }

    }

    /**
     * After this call the child fields are null, so the view must not receive more input.
     */
    public void release() {
        if (this.buttonView != null) {
            this.buttonView.release();
            buttonView = null;
        }

        if (this.indicatorView != null) {
            this.indicatorView.recycleIndicators();
            indicatorView = null;
        }

    }

    public class NumberTotalCallback implements AppLockNumberButtonView.NumberPadListener {

        /**
         * Called when a deletion finishes. The count drops by one and is kept in 0..3: from 2 it
         * becomes 1 and dot 1 is cleared, while from 0 it stays 0. The buffer loses its last digit
         * unless it is already empty.
         */
        @Override
        public void onExplosionEnd() {
            inputLength--;
            inputLength = inputLength <= 3 ? inputLength: 3;
            inputLength = inputLength < 0 ? 0: inputLength;
            if (!inputBuffer.equals("")) {
                inputBuffer = inputBuffer.substring(0, inputBuffer.length()-1);
            }
            indicatorView.clearIndicator(inputLength);
        }

        @Override
        public void onNumberSelected(String number, int viewPosition) {

            boolean isRight = true;
            // Digits past the fourth are ignored; on the fourth the entry is judged and then
            // cleared.
            if (inputLength < 4) {
                indicatorView.selectIndicator(inputLength, number,viewPosition);
                inputBuffer = inputBuffer + number;
                inputLength++;
            }
            if (inputLength == 4) {
                if (setupMode) {
                    Log.v("setModeNumber","setModeNumber:"+mode);
                    if (mode == 0) {
                        if(listener != null)
                        listener.showMessage(getResources().getString(R.string.enter_password_again));
                        firstInput = inputBuffer;
                        mode = 1;
                    }
                    else if (mode == 1) {
                        if (firstInput.equals(inputBuffer)) {
                            if(listener != null)
                            listener.showMessage(getResources().getString(R.string.set_password_success));
                            mode = 0;
                            if (listener != null) {
                                String Pwd = DesEncryptor.encrypt(getPasswordKey(), inputBuffer);
                                // Spaces and line breaks are removed from the cipher text.
                                // checkPassword strips it the same way, so the saved and the
                                // recomputed strings can match.
                                Pwd = Pwd.replace(" ", "").replace("\n", "");
                                listener.onPasswordSaved(Pwd);
                            }
                        }
                        else {
                            if(listener != null)
                            listener.showMessage(getResources().getString(R.string.dipassword_enter_again));
                            mode = 1;
                            isRight = false;
                        }
                    }
                }
                else {
                    if (checkPassword(inputBuffer)) {
                        errorCount = 0;
                        // Success is reported after 400 ms by ViewUpdateRunnable, not directly
                        // here, and only when a listener is set.
                        if (listener != null)
                            new Handler().postDelayed(new ViewUpdateRunnable(AppLockNumberTotalView.this), 400);
                    }
                    else {
                        errorCount++;
                        isRight = false;
                        if (listener != null) {
                            listener.onVerifyResult(false);
                            if (errorCount >= 3) {
                                listener.onReset();
                                errorCount = 0;
                            }
                        }
                    }
                }
                // The buffer is emptied at once so the next tap starts a new entry, while the dots
                // are refreshed 300 ms later by RefreshRunnable.
                inputLength = 0;
                inputBuffer = "";
                new Handler().postDelayed(new RefreshRunnable(AppLockNumberTotalView.this), 300);
                if (!isRight) {
                    indicatorView.animateIndicators();
                }
            }
        }
    }

    public void clearInput() {
        inputLength = 0;
        inputBuffer = "";
        if (indicatorView != null) {
            indicatorView.clearAll();
        }
    }

    /**
     * Encrypts the entry with the same key and stripping used when saving, then compares the
     * strings; an empty stored or entered value is never a match.
     */
    private boolean checkPassword(String pwd) {
        if (!TextUtils.isEmpty(savedPassword) && !TextUtils.isEmpty(pwd)) {
            String encryptedPwd = DesEncryptor.encrypt(getPasswordKey(), pwd);
            encryptedPwd = encryptedPwd.replace(" ", "").replace("\n", "");
            return encryptedPwd.equals(savedPassword);
        }
        else {
            return false;
        }
    }

    private String getPasswordKey(){
        String acString = LockerKeyStore.getApiValue("PASSWORD_KEY");

        return acString;
    }

    /**
     * Never intercepts, so every touch reaches the keypad.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
