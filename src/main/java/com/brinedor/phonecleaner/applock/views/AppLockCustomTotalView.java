/*
 * A four-digit PIN pad that works in two ways: it sets a new password by asking for it twice, or
 * it checks an entry against a saved encrypted password. Each key press from the number view goes
 * to InputKeyListener, which fills one indicator slot and appends the digit to inputPassword. When
 * the fourth digit arrives, the entry is handled for the current mode and the input is cleared.
 * The result is reported through PasswordCallback, and a reset is posted 300 ms later. The delete
 * button removes the last digit and clears its slot.
 */
package com.brinedor.phonecleaner.applock.views;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.LockerKeyStore;
import com.brinedor.phonecleaner.applock.model.AppLockCusotmViewInfo;
import com.brinedor.phonecleaner.applock.model.AppLockCustomButtonInfo;
import com.brinedor.phonecleaner.applock.model.AppLockCustomIndicatorInfo;
import com.brinedor.phonecleaner.utils.DesEncryptor;
import com.brinedor.phonecleaner.utils.PrefsUtils;

import java.util.List;

public class AppLockCustomTotalView extends FrameLayout {
    private Button deleteButton;
    private AppLockCustomIndicatorView indicatorView;
    private AppLockCusotmViewInfo viewInfo;
    private AppLockCusotmButtonView numberView;
    // 0: first entry of a new password, 1: confirmation entry
    private int mode = 0;
    /**
     * Consecutive wrong entries in check mode. It goes back to 0 after a correct entry, and also
     * when the third failure fires onTooManyAttempts.
     */
    private int failCount = 0;
    /**
     * Number of digits entered so far, from 0 to 4. It is also the index of the indicator slot
     * that the next digit fills.
     */
    private int inputCount = 0;
    private String inputPassword = "";
    // true until a saved password is supplied; then input is checked against it
    private boolean isSettingUp = true;
    /**
     * First entry during set-up. The confirmation entry must equal it.
     */
    private String firstPassword = "";
    /**
     * Encrypted form with spaces and newlines removed, the same form that onPasswordSaved hands
     * out.
     */
    private String savedPassword = "";
    PasswordCallback callback;

    /**
     * Returning false never intercepts, so touches reach the keypad and the delete button.
     */
    @Override
    public boolean onInterceptTouchEvent(final MotionEvent motionEvent) {
        return false;
    }

    public AppLockCustomTotalView(final Context context) {
        super(context);
        this.initView();
    }

    /**
     * A null or empty value is ignored, so the view stays in set-up mode.
     */
    public void setSavedPassword(final String savedPassword) {
        if (!TextUtils.isEmpty((CharSequence) savedPassword)) {
            this.savedPassword = savedPassword;
            this.isSettingUp = false;
        }
    }

    /**
     * Uses numberView and indicatorView, so it must run before release(). A null info leaves the
     * current buttons and indicators as they are.
     */
    public void setViewInfo(final AppLockCusotmViewInfo viewInfo) {
        this.viewInfo = viewInfo;
        if (viewInfo != null) {
            final List<AppLockCustomButtonInfo> numberInfos = viewInfo.numberInfos;
            final int[] selectBgColor = viewInfo.selectBgColor;
            this.numberView.setButtons(numberInfos, selectBgColor);
            final List<AppLockCustomIndicatorInfo> indicatorInfos = viewInfo.indicatorInfos;
            this.indicatorView.setInfos(indicatorInfos);
        }
    }

    public void setCallback(final PasswordCallback callback) {
        this.callback = callback;
    }

    public void initView() {
        // Attaches the layout straight into this FrameLayout (attachToRoot is true), so the found
        // views are children of this view.
        final View inflate = ((LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_app_lock_custom, this, true);
        this.numberView = (AppLockCusotmButtonView) inflate.findViewById(R.id.lock_number_view);
        this.indicatorView = (AppLockCustomIndicatorView) inflate.findViewById(R.id.forIndicator);
        (this.deleteButton = (Button) inflate.findViewById(R.id.btn_del)).setOnClickListener((View.OnClickListener) new DeleteClickListener());
        this.numberView.setClickListener((AppLockCusotmButtonView.ButtonClickListener) new InputKeyListener());
        if (this.numberView != null) {
            // Key-press vibration follows the "ClickPasswordVibrate" preference, which defaults to
            // on.
            this.numberView.setTactileFeedbackEnabled(PrefsUtils.getBoolean2("ClickPasswordVibrate", true));
        }
    }

    /**
     * Clears and drops the child views. Call it last, because setViewInfo and the key handlers
     * dereference these fields.
     */
    public void release() {
        if (this.numberView != null) {
            this.numberView.clearButtons();
            this.numberView = null;
        }
        if (this.indicatorView != null) {
            this.indicatorView.resetChildren();
            this.indicatorView = null;
        }
    }

    /**
     * Clears the partial entry and every indicator slot, but keeps mode, failCount and
     * firstPassword.
     */
    public void reset() {
        this.inputCount = 0;
        this.inputPassword = "";
        if (this.indicatorView != null) {
            this.indicatorView.clearAllTexts();
        }
    }

    private String getPasswordKey() {
        return LockerKeyStore.getApiValue("PASSWORD_KEY");
    }

    private boolean checkPassword(final String s) {
        // Fails if either side is empty. Otherwise it encrypts the input with the looked-up key,
        // strips spaces and newlines as saving does, and compares the result with savedPassword.
        return !TextUtils.isEmpty((CharSequence) this.savedPassword) && !TextUtils.isEmpty((CharSequence) s) && DesEncryptor.encrypt(this.getPasswordKey(), s).replace(" ", "").replace("\n", "").equals(this.savedPassword);
    }

    /**
     * onPasswordSaved receives the encrypted, stripped password. onShowMessage receives localized
     * prompt strings.
     */
    public interface PasswordCallback {
        void onPasswordSaved(final String p0);

        void onPasswordChecked(final boolean p0);

        void onTooManyAttempts();

        void onShowMessage(final String p0);
    }

    private class DeleteClickListener implements View.OnClickListener {
        @Override
        public void onClick(final View view) {
            if (AppLockCustomTotalView.this.inputCount != 0) {
                --AppLockCustomTotalView.this.inputCount;
                // The count is clamped to 0..3 after the decrement. For example, a count of 4
                // becomes 3, and the digit at index 3 is erased.
                AppLockCustomTotalView.this.inputCount = ((AppLockCustomTotalView.this.inputCount > 3) ? 3 : AppLockCustomTotalView.this.inputCount);
                AppLockCustomTotalView.this.inputCount = ((AppLockCustomTotalView.this.inputCount < 0) ? 0 : AppLockCustomTotalView.this.inputCount);
                // Guards substring against an empty string, where length() - 1 would be -1.
                if (!AppLockCustomTotalView.this.inputPassword.equals("")) {
                    AppLockCustomTotalView.this.inputPassword = AppLockCustomTotalView.this.inputPassword.substring(0, AppLockCustomTotalView.this.inputPassword.length() - 1);
                }
                // After the decrement, inputCount points at the slot that held the removed digit.
                AppLockCustomTotalView.this.indicatorView.clearIndicatorText(AppLockCustomTotalView.this.inputCount);
            }
        }
    }

    public class InputKeyListener implements AppLockCusotmButtonView.ButtonClickListener {
        @Override
        public void onButtonClicked(final String s, final int n) {
            // cleared when the entry is rejected, which triggers the shake animation
            boolean b = true;
            // Digits past the fourth are ignored. Slots 0 to 3 get the digit text, and n is passed
            // on to the indicator.
            if (AppLockCustomTotalView.this.inputCount < 4) {
                AppLockCustomTotalView.this.indicatorView.setIndicatorText(AppLockCustomTotalView.this.inputCount, s, n);
                AppLockCustomTotalView.this.inputPassword += s;
                ++AppLockCustomTotalView.this.inputCount;
            }
            // Runs once, on the press that brings the count to 4.
            if (AppLockCustomTotalView.this.inputCount == 4) {
                if (AppLockCustomTotalView.this.isSettingUp) {
                    Log.v("setModeNumber", "setModeNumber:" + AppLockCustomTotalView.this.mode);
                    // Keeps the first entry and moves on to confirmation without saving anything.
                    if (AppLockCustomTotalView.this.mode == 0) {
                        if (AppLockCustomTotalView.this.callback != null) {
                            AppLockCustomTotalView.this.callback.onShowMessage(AppLockCustomTotalView.this.getResources().getString(R.string.enter_password_again));
                        }
                        AppLockCustomTotalView.this.firstPassword = AppLockCustomTotalView.this.inputPassword;
                        ++AppLockCustomTotalView.this.mode;
                    }
                    else if (AppLockCustomTotalView.this.mode == 1) {
                        // A matching confirmation returns mode to 0, so a later entry starts a
                        // fresh set-up.
                        if (AppLockCustomTotalView.this.firstPassword.equals(AppLockCustomTotalView.this.inputPassword)) {
                            if (AppLockCustomTotalView.this.callback != null) {
                                AppLockCustomTotalView.this.callback.onShowMessage(AppLockCustomTotalView.this.getResources().getString(R.string.set_password_success));
                            }
                            AppLockCustomTotalView.this.mode = 0;
                            if (AppLockCustomTotalView.this.callback != null) {
                                // The encrypted text has spaces and newlines removed so it matches
                                // the form checkPassword compares against.
                                final String trim = DesEncryptor.encrypt(AppLockCustomTotalView.this.getPasswordKey(), AppLockCustomTotalView.this.inputPassword).replace(" ", "").replace("\n", "");
                                AppLockCustomTotalView.this.callback.onPasswordSaved(trim);
                            }
                        }
                        else {
                            if (AppLockCustomTotalView.this.callback != null) {
                                AppLockCustomTotalView.this.callback.onShowMessage(AppLockCustomTotalView.this.getResources().getString(R.string.dipassword_enter_again));
                            }
                            // Stays in confirmation mode and keeps firstPassword, so only the
                            // second entry has to be retried.
                            AppLockCustomTotalView.this.mode = 1;
                            b = false;
                        }
                    }
                }
                else if (AppLockCustomTotalView.this.checkPassword(AppLockCustomTotalView.this.inputPassword)) {
                    // A correct entry clears the failure streak. The success runnable runs 400 ms
                    // later, and only when a callback is set.
                    AppLockCustomTotalView.this.failCount = 0;
                    if (AppLockCustomTotalView.this.callback != null) {
                        new Handler().postDelayed((Runnable) new AppLockTotalViewShowRunnable(AppLockCustomTotalView.this), 400L);
                    }
                }
                else {
                    ++AppLockCustomTotalView.this.failCount;
                    if (AppLockCustomTotalView.this.callback != null) {
                        AppLockCustomTotalView.this.callback.onPasswordChecked(false);
                        // Every third consecutive failure, for example the 3rd and the 6th, fires
                        // onTooManyAttempts and restarts the count.
                        if (AppLockCustomTotalView.this.failCount >= 3) {
                            AppLockCustomTotalView.this.callback.onTooManyAttempts();
                            AppLockCustomTotalView.this.failCount = 0;
                        }
                    }
                    b = false;
                }
                // Input is cleared at once so new presses start at slot 0. The indicator reset is
                // posted 300 ms later, which leaves the last digit visible briefly.
                AppLockCustomTotalView.this.inputCount = 0;
                AppLockCustomTotalView.this.inputPassword = "";
                new Handler().postDelayed(new AppLockTotalViewResetRunnable(AppLockCustomTotalView.this), 300L);
                // b is false only for a mismatched confirmation or a wrong unlock entry. Those are
                // the cases that shake the indicators.
                if (!b) {
                    AppLockCustomTotalView.this.indicatorView.playShakeAnimations();
                }
            }
        }
    }
}
