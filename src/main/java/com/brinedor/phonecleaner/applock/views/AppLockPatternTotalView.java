/*
 * Hosts the pattern grid used to set or check a pattern lock and holds the stored encrypted
 * pattern. Gestures from AppLockPatternView go to a PatternListener built with this view, and
 * results leave through PatternPasswordCallback. patternToString turns a drawn pattern into a
 * digit string, which checkPassword encrypts with the key from LockerKeyStore and compares with
 * the saved value, the same way the number lock does.
 */
package com.brinedor.phonecleaner.applock.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.LockerKeyStore;
import com.brinedor.phonecleaner.applock.AppLockThemeManager2;
import com.brinedor.phonecleaner.applock.model.AppLockPatternThemeInfo;
import com.brinedor.phonecleaner.utils.CommonUtils;
import com.brinedor.phonecleaner.utils.DesEncryptor;
import com.brinedor.phonecleaner.utils.PrefsUtils;

import java.util.List;

public class AppLockPatternTotalView extends FrameLayout {

    AppLockPatternView patternView;
    public TextView tipsView;
    PatternPasswordCallback listener;
    int inputCount = 0;
    int failCount = 0;
    /**
     * Cleared by setSavedPassword when a non-empty stored value arrives.
     */
    boolean setupMode = true;
    String inputBuffer = "";

    private String savedPassword = "";

    /**
     * Field initializers run before the constructor body, so this listener exists when initViews
     * attaches it.
     */
    private AppLockPatternView.OnPatternListener gestureListener = new PatternListener(this);

    public AppLockPatternTotalView(Context context) {
        super(context);
        initViews();
    }

    public AppLockPatternTotalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AppLockPatternTotalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void setSavedPassword(String encryptedPassword) {
        if (!TextUtils.isEmpty(encryptedPassword)) {
            this.savedPassword = encryptedPassword;
            setupMode = false;
        }
    }

    public void setListener(PatternPasswordCallback listener) {
        this.listener = listener;
    }

    public void initViews() {

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_app_lock_pattern, this, true);
        patternView = (AppLockPatternView) findViewById(R.id.lockSettingView);
        tipsView = (TextView) findViewById(R.id.tv_tips);
        tipsView.setTextColor(Color.WHITE);

        patternView.setOnPatternListener(gestureListener);

        // The grid is a 240 dp square, or 300 dp when the screen width is above 720 and
        // hasNoHardwareMenuKey returns false.
        int sideLength = CommonUtils.dpToPx(getContext(), 240);
        if(CommonUtils.getScreenWidth(getContext())>720&&!CommonUtils.hasNoHardwareMenuKey(getContext()))
        {
            sideLength = CommonUtils.dpToPx(getContext(), 300);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(sideLength, sideLength);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.bottomMargin = CommonUtils.dpToPx(getContext(), 20);
        patternView.setLayoutParams(params);

        if (patternView != null) {

            boolean buzzon = PrefsUtils.getBoolean2("ClickPasswordVibrate", true);
            patternView.setTactileFeedbackEnabled(buzzon);
        }
    }

    final String getPasswordKey(){
        String acString = LockerKeyStore.getApiValue("PASSWORD_KEY");
        return acString;
    }
    /**
     * Each cell becomes one digit, row * 3 + column, so cells read 0..8 left to right and top to
     * bottom: top-left, centre, bottom-right gives "048". A null pattern gives an empty string,
     * which checkPassword never accepts.
     */
    public static String patternToString(List<AppLockPatternView.PatternCell> pattern) {
        if (pattern == null) {
            return "";
        }
        final int patternSize = pattern.size();

        // Each cell adds one character, so the size is the exact capacity.
        StringBuilder sb = new StringBuilder(patternSize);
        for (int i = 0; i < patternSize; i++) {
            AppLockPatternView.PatternCell cell = pattern.get(i);
            sb.append((cell.getRow() * 3) + cell.getColumn());
        }
        return sb.toString();
    }

    /**
     * An empty stored or entered value means no match. Otherwise the encrypted entry, stripped of
     * spaces and line breaks, must equal the saved string.
     */
    final boolean checkPassword(String pwd) {

        if (!TextUtils.isEmpty(savedPassword) && !TextUtils.isEmpty(pwd)) {
            String encryptedPwd = DesEncryptor.encrypt(getPasswordKey(),pwd);
            encryptedPwd = encryptedPwd.replace(" ", "").replace("\n", "");
            return encryptedPwd.equals(savedPassword);
        }
        else {
            return false;
        }
    }

    public interface PatternPasswordCallback {
        public void onVerifyResult(boolean isRight);
        public void onReset();
        public void onPasswordSaved(String encryptedPassword);
    }

    public void setStyleByThemeId(int themeId){
        if(patternView!=null){
            patternView.setPatternStyleByThemeId(themeId);
        }
    }
    public void setTipsColorByThemeId(int themeId)
    {
        AppLockPatternThemeInfo themeInfo = AppLockThemeManager2.getInstance().findPatternTheme(themeId);
        int color = themeInfo.numberInfo.tipTextColor;
        // A colour of 0 keeps the white set in initViews.
        if(color!=0)
        {
            tipsView.setTextColor(color);
        }
    }
    /**
     * Clears the partial entry and shows the reset prompt.
     */
    public void resetInput() {
        inputCount = 0;
        inputBuffer = "";
        tipsView.setText(R.string.reset_passcode);
    }
    public void release() {
        // The pattern view stays: release can run inside its own onPatternDetected.
        listener = null;
    }

    public void clearPattern()
    {
        if(patternView!=null)
        {
            patternView.clearPattern();
        }
    }
}
