/*
 * A pattern-drawing grid shown as a 320dp square, centered horizontally, with a tips label and a
 * back label. Drawn cells can be encoded to a digit string by patternToString. Once an encrypted
 * pattern is supplied, checkPassword encrypts a candidate with a key-store value and compares it
 * with that saved text. Grid events go to a callback object built with this view. Back presses
 * reach the PatternListener, whose interface also declares completion and verification callbacks.
 */
package com.brinedor.phonecleaner.applock.views.lockpatterns;

import com.brinedor.phonecleaner.applock.views.AppLockPatternView;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.LockerKeyStore;
import com.brinedor.phonecleaner.utils.DesEncryptor;
import com.brinedor.phonecleaner.utils.PrefsUtils;
import com.brinedor.phonecleaner.utils.TypefaceCache;

import java.util.List;
import com.brinedor.phonecleaner.utils.CommonUtils;

public class LockPatternTotalView extends FrameLayout {
    AppLockPatternView patternView;
    PatternListener listener;
    TextView tipsText;
    int failCount = 0;
    boolean enabled = true;
    String inputPattern = "";
    private String savedPattern = "";
    private TextView backText;
    private ImageView backgroundImage;
    /**
     * Built during field initialization, which runs before the constructor calls initViews, so it
     * already exists when initViews registers it on the grid.
     */
    private AppLockPatternView.OnPatternListener patternCallback = new TotalViewPatternListener(this);

    public LockPatternTotalView(Context context) {
        super(context);
        initViews();
    }

    public void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.lock_pattern_view, this, true);
        patternView = (AppLockPatternView) findViewById(R.id.lockSettingView);
        patternView.setOnPatternListener(patternCallback);
        tipsText = (TextView) findViewById(R.id.lockTipsView);
        backText = (TextView) findViewById(R.id.key_back);
        backgroundImage = (ImageView) findViewById(R.id.ly_bg);
        backText.setOnClickListener(new BackClickListener());
        tipsText.setText(R.string.draw_password);
        tipsText.setTypeface(TypefaceCache.getLightTypeface(getContext()));
        backText.setTypeface(TypefaceCache.getLightTypeface(getContext()));
        // 320dp is converted to pixels for the current screen density and used for both width and
        // height, so the grid stays square.
        int w = CommonUtils.dpToPx(getContext(), 320F);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, w);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        patternView.setLayoutParams(params);

        // Grid vibration follows the same stored preference as the keypad, which defaults to on.
        if (patternView != null) {
            boolean isOpen = PrefsUtils.getBoolean2("ClickPasswordVibrate", true);
            patternView.setTactileFeedbackEnabled(isOpen);
        }
    }

    /** A saved pattern puts the view in check mode: drawings are verified against it. */
    public void setSavedPassword(String encryptedPattern) {
        // Null or empty input is ignored, leaving the saved pattern and the mode as they were.
        if (!TextUtils.isEmpty(encryptedPattern)) {
            savedPattern = encryptedPattern;
            enabled = false;
        }
    }

    /**
     * The key-store value returned here is used as the encryption key in checkPassword, not
     * compared directly.
     */
    final String getSavedPassword() {
        return LockerKeyStore.getApiValue("PASSWORD_KEY");
    }

    // Encodes each cell as row * 3 + column.
    public static String patternToString(List<AppLockPatternView.PatternCell> pattern) {
        if (pattern == null) {
            return "";
        }
        int patternSize = pattern.size();

        StringBuilder buff = new StringBuilder(patternSize);
        for (int i = 0; i < patternSize; i++) {
            AppLockPatternView.PatternCell cell = pattern.get(i);
            int base = cell.getRow() * 3;
            buff.append(cell.getColumn() + base);
        }
        return buff.toString();
    }

    boolean checkPassword(String input) {
        // Returns false when no pattern has been saved or the input is empty, so a view without a
        // saved pattern never verifies anything.
        if (TextUtils.isEmpty(savedPattern) || TextUtils.isEmpty(input))
            return false;
        // The candidate is encrypted with the key-store value, and spaces and line breaks are
        // removed from the result. The comparison is an exact string match, so the saved text must
        // be in that same stripped form to match.
        String encryptInput = DesEncryptor.encrypt(getSavedPassword(),
                input).replace(" ", "").replace("\n", "");
        return encryptInput.equals(savedPattern);
    }

    private class BackClickListener implements OnClickListener {
        public void onClick(View view) {
            if (listener != null)
                listener.onBackPressed();
        }
    }

    /**
     * Implemented by the host; only onBackPressed is invoked from within this class.
     */
    public interface PatternListener {
        void onBackPressed();
        void onPatternComplete(String pattern);
        void onPatternVerified(boolean success);
    }
}
