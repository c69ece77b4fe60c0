/*
 * Builds a custom number pad: a horizontally centered inner frame, sized from the screen width and
 * filled with AppLockCustomButton children. Each button is placed at a frame scaled from a
 * 360-unit design grid. setButtons supplies the button descriptions and an optional palette, then
 * lays out the pad, with list positions 0–8 as keys 1–9 and position 9 as key 0. Each button gets
 * an AppLockButtonClickListener that holds this view. explodeNumberButton gives package code
 * access to explodeButton, and the click listener and tactile flag are stored here for that code.
 */
package com.brinedor.phonecleaner.applock.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.brinedor.phonecleaner.applock.model.AppLockCusotmViewInfo;
import com.brinedor.phonecleaner.applock.model.AppLockCustomButtonInfo;
import com.brinedor.phonecleaner.applock.theme.ButtonColorPalette;
import com.brinedor.phonecleaner.explosionfield.ExplosionField;
import com.brinedor.phonecleaner.utils.CommonUtils;
import com.brinedor.phonecleaner.utils.NetworkUtils;
import com.brinedor.phonecleaner.utils.PrefsUtils;

import java.util.List;

/**
 * 自定义View
 */
public class AppLockCusotmButtonView extends FrameLayout {

    /**
     * The default palette, replaced in setButtons only by a palette of nine or more colors.
     */
    private int[] colors = ButtonColorPalette.getColors();
    private List<AppLockCustomButtonInfo> buttonInfos;

    private boolean tactileFeedbackEnabled = true;

    FrameLayout buttonContainer;

    ExplosionField explosionField;

    /**
     * Read once from preferences when the view is initialized. It stays false when the key was
     * never stored.
     */
    boolean explosionEnabled = false;

    // Lets the button click listener trigger the explosion of a number button
    static void explodeNumberButton(AppLockCusotmButtonView view, String number) {
        view.explodeButton(number);
    }

    public AppLockCusotmButtonView(Context context) {
        super(context);
        initView();
    }

    public AppLockCusotmButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AppLockCusotmButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @SuppressLint("NewApi")
    public void initView() {
        buttonContainer = new FrameLayout(getContext());

        explosionEnabled = PrefsUtils.getBoolean2("CLickPasswordExplosion", false);
        explosionField = ExplosionField.attachTo(buttonContainer, getContext());

        addView(buttonContainer);
    }

    public void setButtons(List<AppLockCustomButtonInfo> buttonInfos, int[] colors) {
        this.buttonInfos = buttonInfos;
        if (colors != null) {
            // Only palettes with 9 or more colors replace the default. With a palette of exactly
            // 9 colors, the 0 key keeps its default paint.
            if (colors.length >= 9) {
                this.colors = colors;
            }
        }

        if (this.buttonInfos != null) {
            layoutButtons(this.buttonInfos);
        }
    }

    private void layoutButtons(List<AppLockCustomButtonInfo> buttonInfos) {
        if (buttonInfos == null) {
            return;
        }

        // Frames are read right after this call. Any entry whose frame is still null gets no
        // button view.
        AppLockCusotmViewInfo.initNumberBtnsFrames(buttonInfos);

        //数字区域高宽
        int numW = CommonUtils.dpToPx(getContext(), 240);

        int width = CommonUtils.getScreenWidth(getContext());

        if (width > 720 && !CommonUtils.hasNoHardwareMenuKey(getContext())) {
            numW = CommonUtils.dpToPx(getContext(), 290);
        }

        // This widens the pad on wide screens. For example, at density 2 the pad starts at 240dp =
        // 480px; a 1080px screen exceeds 960, so the pad becomes 1080 * 3 / 5 = 648px wide.
        if (width > numW * 2) {
            numW = width * 3 / 5;
        }

        // The height keeps a 9:10 width-to-height ratio: a 648px-wide pad is 720px tall.
        LayoutParams params = new LayoutParams(numW, (int) (numW / 9.0F * 10.0F));
        params.gravity = Gravity.CENTER_HORIZONTAL;
        buttonContainer.setLayoutParams(params);

        // Frames are in a 360-unit-wide design space. With a 720px pad the multiplier is 2.0, so a
        // frame with left 120 becomes a 240px left margin.
        float multiplier = (float) numW / 360.0F;

        for (int i = 0; i < buttonInfos.size(); i++) {
            AppLockCustomButtonInfo buttonInfo = buttonInfos.get(i);

            AppLockCustomButton button = new AppLockCustomButton(getContext());
            // Labels and colors come from the list position i, so a skipped entry still uses up
            // its digit.
            if (buttonInfo.frame == null) {
                continue;
            }

            int margin_x = (int) (buttonInfo.frame.left * multiplier);
            int margin_y = (int) (buttonInfo.frame.top * multiplier);

            int button_width = (int) (buttonInfo.frame.width() * multiplier);
            int button_height = (int) (buttonInfo.frame.height() * multiplier);

            FrameLayout.LayoutParams buttonparams = new FrameLayout.LayoutParams(button_width, button_height);
            buttonparams.leftMargin = margin_x;
            buttonparams.topMargin = margin_y;
            buttonContainer.addView(button, buttonparams);

            button.setInfo(buttonInfo);
            button.setLayoutParams(margin_x, margin_y, button_width, button_height);
            // Positions 0–8 get palette colors and the labels "1" to "9". Position 9 gets "0", and
            // is colored only when the palette has a tenth entry. Later positions get neither a
            // label nor a color.
            if (i >= 0 && i <= 8) {
                button.getButtonPaint().setColor(colors[i]);
                button.setDefaultText(String.valueOf(i + 1));
            } else if (i == 9) {
                if (colors.length > 9) {
                    button.getButtonPaint().setColor(colors[9]);
                }
                button.setDefaultText("0");
            }

            button.setOnClickListener(new AppLockButtonClickListener(this, button));
        }
    }

    /**
     * Recycles bitmaps held by AppLockNumberButton children, then removes and nulls the container.
     * After this, explodeButton returns early, and layoutButtons has no container until initView
     * runs again.
     */
    public void clearButtons() {
        if (buttonContainer != null) {
            int childCount = buttonContainer.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View v = buttonContainer.getChildAt(i);
                if (v instanceof AppLockNumberButton) {
                    ((AppLockNumberButton) v).recycleBitmaps();
                }
            }

            removeView(buttonContainer);
            buttonContainer = null;
        }
    }

    /**
     * Scans only AppLockNumberButton children and explodes the first one whose number matches,
     * then stops. An empty number or a cleared container does nothing.
     */
    void explodeButton(String number) {
        if (buttonContainer == null || TextUtils.isEmpty(number)) {
            return;
        }

        int childCount = buttonContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View v = buttonContainer.getChildAt(i);
            if (v instanceof AppLockNumberButton) {
                AppLockNumberButton button = (AppLockNumberButton) v;
                if (button.getNumber().equals(number)) {
                    if (explosionField != null) {
                        explosionField.explodeView(button);
                    }
                    return;
                }
            }
        }

    }

    /**
     * Stays null until setClickListener is called.
     */
    ButtonClickListener clickListener;

    public boolean isTactileFeedbackEnabled() {
        return this.tactileFeedbackEnabled;
    }

    public void setTactileFeedbackEnabled(boolean tactileFeedbackEnabled) {
        this.tactileFeedbackEnabled = tactileFeedbackEnabled;
    }

    public interface ButtonClickListener {
        /**
         * Receives the pressed key's text and its index.
         */
        void onButtonClicked(String number, int index);
    }

    public void setClickListener(ButtonClickListener l) {
        this.clickListener = l;
    }

}
