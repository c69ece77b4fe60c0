/*
 * Builds the app-lock number pad. setData takes a view-info model and a colour palette, and
 * populateButtons then fills in missing key models, labels keys 1 to 9 and 0, optionally shuffles
 * their frames, and lays each key out as an AppLockNumberButton inside an inner container sized
 * from the screen. Key frames are in a 360-unit design space and are scaled to the container
 * width. The container also hosts an ExplosionField, which explodeButton uses on the key whose
 * number matches, and an optional cancel Button drawn from theme images. release recycles key
 * bitmaps and drops the container, after which explodeButton does nothing.
 */
package com.brinedor.phonecleaner.applock.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.brinedor.phonecleaner.applock.ThemeWallpaperUtils;
import com.brinedor.phonecleaner.applock.model.AppLockNumberButtonInfo;
import com.brinedor.phonecleaner.applock.model.AppLockNumberViewInfo;
import com.brinedor.phonecleaner.applock.theme.ButtonColorPalette;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.explosionfield.ExplosionField;
import com.brinedor.phonecleaner.utils.CommonUtils;
import com.brinedor.phonecleaner.utils.NetworkUtils;
import com.brinedor.phonecleaner.utils.PrefsUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AppLockNumberButtonView extends FrameLayout {

    /**
     * Ten entries are read by index 0..9 in populateButtons; setData accepts a replacement only
     * when it has at least ten.
     */
    private int[] colors = ButtonColorPalette.getDefaultColors();

    public interface NumberPadListener {
        void onNumberSelected(String value, int index);

        void onExplosionEnd();
    }

    /**
     * Same list object as the view info's numberInfos, kept by setData; populateButtons uses it
     * only as a non-null gate and edits numberInfos directly, so additions there show up here too.
     */
    private List<AppLockNumberButtonInfo> buttonInfos;

    NumberPadListener listener;

    /**
     * Holds every key and the cancel button; it is what gets sized, exploded over and released,
     * and it is null after release.
     */
    FrameLayout container;

    /**
     * Attached to the container at setup, so explosions play over the keys.
     */
    ExplosionField explosionField;

    public AppLockNumberButtonView(Context context) {
        super(context);
        setupViews();
    }


    public AppLockNumberButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public AppLockNumberButtonView(Context context, AttributeSet attrs,
                                   int defStyle) {
        super(context, attrs, defStyle);
        setupViews();
    }

    boolean clickExplosionEnabled = false;

    /**
     * Called from every constructor; the container stays empty until setData builds the keys.
     */
    public void setupViews() {
        container = new FrameLayout(getContext());
        clickExplosionEnabled = PrefsUtils.getBoolean2("CLickPasswordExplosion", false);
        explosionField = ExplosionField.attachTo(container, getContext());
        addView(container);
    }

    /**
     * Draws a random element out of rects until it is empty, appending each to a new list, so the
     * result is a random permutation and the caller's list ends up empty; null or empty input
     * comes back as the same object. E.g. [A,B,C] with draws 2, 0, 0 gives [C,A,B].
     */
    public List<RectF> shuffleFrames(List<RectF> rects) {
        if (rects == null || rects.size() == 0) return rects;
        List<RectF> rectShuffleds = new ArrayList<>(rects.size());
        Random random = new Random();

        do {
            rectShuffleds.add(rects.remove(Math.abs(random.nextInt(rects.size()))));
        } while (rects.size() > 0);

        return rectShuffleds;
    }

    /**
     * Does nothing unless both buttonInfos and the view info's list are non-null. It edits the
     * model in place, and each call adds its keys to the container without removing earlier
     * children.
     */
    private void populateButtons(AppLockNumberViewInfo numberViewInfo) {

        if (numberViewInfo == null) return;
        List<AppLockNumberButtonInfo> numberInfos = numberViewInfo.numberInfos;
        if (buttonInfos != null && numberInfos != null) {
            // An empty list is filled with ten default key models: white text at size 60, drawn as
            // text.
            if (numberInfos.size() == 0) {
                for (int i = 0; i < 10; i++) {
                    AppLockNumberButtonInfo info = new AppLockNumberButtonInfo();
                    info.textColor = Color.WHITE;
                    info.textSize = 60;
                    info.isDrawText = true;
                    numberInfos.add(info);
                }
            }
            // Labels apply only to exactly ten keys: index 0..8 gets "1".."9" and index 9 gets
            // "0", so zero comes last; any other count keeps the models' own textValue.
            if (numberInfos.size() == 10) {
                for (int i = 0; i < 10; i++) {
                    AppLockNumberButtonInfo info = numberInfos.get(i);
                    if (i >= 0 && i <= 8) {
                        info.textValue = String.valueOf(i + 1);
                    } else if (i == 9) {
                        info.textValue = String.valueOf(0);
                    }
                }
            }
            AppLockNumberViewInfo.initNumberBtnsFrames(numberViewInfo);

            // Copies of the frames are shuffled and dealt back by index, so each label stays with
            // its model while its position moves; the reassignment is skipped if the shuffled
            // count differs.
            if (PrefsUtils.getBoolean2(PrefKeys.randomKeyboard, false)) {
                ArrayList<RectF> rectFS = new ArrayList();
                for (int i = 0; i < numberInfos.size(); i++) {
                    AppLockNumberButtonInfo buttonInfo = numberInfos.get(i);
                    rectFS.add(new RectF(buttonInfo.frame));
                }
                //随机

                List<RectF> rectFS2 = shuffleFrames(rectFS);
                if (rectFS2 != null && rectFS2.size() == numberInfos.size()) {
                    for (int i = 0; i < numberInfos.size(); i++) {
                        numberInfos.get(i).frame = rectFS2.get(i);
                    }
                }
            }


            //自适应布局大小
            int width = CommonUtils.dpToPx(getContext(), 240);
            int screenHeight = CommonUtils.getScreenHeight(getContext());

            // Taller screens with a hardware menu key get 290 dp instead of 240 dp; a very tall
            // screen then overrides both with three fifths of its height, at most two thirds of
            // its width so that the pad stays on the screen, e.g. 720x1280 px gives width 480.
            if (screenHeight > 720 && !CommonUtils.hasNoHardwareMenuKey(getContext()))
                width = CommonUtils.dpToPx(getContext(), 290);
            if (screenHeight > 2 * width)
                width = Math.min(screenHeight * 3 / 5, CommonUtils.getScreenWidth(getContext()) * 2 / 3);
            // Height is ten ninths of the width, e.g. 480 px wide gives 533 px tall after the cast
            // drops 533.3.
            LayoutParams containerParam = new LayoutParams(width, (int) (width / 9.0f * 10.0f));
            containerParam.gravity = Gravity.CENTER_HORIZONTAL;
            container.setLayoutParams(containerParam);


            // At width 480 the scale is 1.333, so a frame at left 90 and 120 units wide becomes
            // margin 120 px and width 160 px.
            float containerScale = width / 360.0f;

            // Ends up holding the theme of the last key model, which is the theme the cancel
            // images are loaded from; it stays empty if the list has no keys.
            String themeName = "";

            for (int i = 0; i < numberInfos.size(); i++) {
                final AppLockNumberButtonInfo info = numberInfos.get(i);
                themeName = "theme_" + String.valueOf(info.themeid);
                AppLockNumberButton appLockNumberBtnView = new AppLockNumberButton(getContext());

                // Models without a frame are skipped and get no view. Each key is placed by
                // margins inside the container and is also given its own x, y, w and h.
                if (info.frame != null) {
                    int x = (int) (info.frame.left * containerScale);
                    int y = (int) (info.frame.top * containerScale);
                    int w = (int) (info.frame.width() * containerScale);
                    int h = (int) (info.frame.height() * containerScale);
                    LayoutParams btnParam = new LayoutParams(
                            w, h);
                    btnParam.leftMargin = x;
                    btnParam.topMargin = y;
                    container.addView(appLockNumberBtnView, btnParam);
                    appLockNumberBtnView.setInfo(info);
                    appLockNumberBtnView.setLayoutParams(x, y, w, h);

                    // Keys 0..9 take the palette entry at their own index, so colours follow model
                    // order, not screen position after a shuffle; keys past the tenth get no fill
                    // colour or number.
                    if (i >= 0 && i <= 8) {
                        appLockNumberBtnView.getFillPaint().setColor(colors[i]);
                        appLockNumberBtnView.setNumber(String.valueOf(info.textValue));
                    } else if (i == 9) {
                        appLockNumberBtnView.getFillPaint().setColor(colors[9]);
                        appLockNumberBtnView.setNumber(String.valueOf(info.textValue));
                    }

                    appLockNumberBtnView.setOnClickListener(new NumberButtonClickListener(this, appLockNumberBtnView));
                }
            }
            // The cancel key is a plain Button at its scaled frame; it gets a click listener and
            // theme images only when both the normal and the pressed path are set, otherwise it is
            // transparent.
            if (numberViewInfo.cancelBtnframe != null) {
                int x = (int) (numberViewInfo.cancelBtnframe.left * containerScale);
                int y = (int) (numberViewInfo.cancelBtnframe.top * containerScale);
                int w = (int) (numberViewInfo.cancelBtnframe.width() * containerScale);
                int h = (int) (numberViewInfo.cancelBtnframe.height() * containerScale);
                LayoutParams btnParam = new FrameLayout.LayoutParams(
                        w, h);
                btnParam.leftMargin = x;
                btnParam.topMargin = y;
                View view = new Button(getContext());
                container.addView(view, btnParam);
                String cancelNormalfilePath = numberViewInfo.cancelNormalfilePath;
                String cancelPressfilePath = numberViewInfo.cancelPressfilePath;
                if (!TextUtils.isEmpty(cancelNormalfilePath)
                        && !TextUtils.isEmpty(cancelPressfilePath)) {
                    view.setOnClickListener(new NumberButtonViewClickListener(this));
                    Drawable cancelNormalDrawable = ThemeWallpaperUtils.loadThemeDrawable(getContext(), themeName, cancelNormalfilePath);
                    Drawable cancelPressedDrawable = ThemeWallpaperUtils.loadThemeDrawable(getContext(), themeName, cancelPressfilePath);
                    // Both non-normal arguments to createStateDrawable are the same pressed image.
                    Drawable cancelDisabledDrawable = cancelPressedDrawable;
                    StateListDrawable stateDrawable = (StateListDrawable) createStateDrawable(cancelNormalDrawable,
                            cancelPressedDrawable, cancelDisabledDrawable);
                    view.setBackgroundDrawable(stateDrawable);
                } else {
                    view.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        }
    }

    /**
     * A StateListDrawable shows the first state set the view's state matches, so specific sets
     * come first: pressed or focused while enabled show pressedDrawable, enabled and selected
     * shows disabledDrawable, plain enabled shows normalDrawable, focused without enabled shows
     * disabledDrawable, and the empty set catches the rest with normalDrawable.
     */
    public Drawable createStateDrawable(Drawable normalDrawable,
                                        Drawable disabledDrawable, Drawable pressedDrawable) {
        StateListDrawable stateDrawable = new StateListDrawable();
        stateDrawable.addState(View.PRESSED_ENABLED_STATE_SET, pressedDrawable);
        stateDrawable.addState(View.ENABLED_FOCUSED_STATE_SET, pressedDrawable);
        stateDrawable.addState(View.ENABLED_SELECTED_STATE_SET, disabledDrawable);
        stateDrawable.addState(View.ENABLED_STATE_SET, normalDrawable);
        stateDrawable.addState(View.FOCUSED_STATE_SET, disabledDrawable);
        stateDrawable.addState(View.EMPTY_STATE_SET, normalDrawable);
        return stateDrawable;
    }

    /**
     * Recycles bitmaps only of AppLockNumberButton children, leaving the cancel Button alone, then
     * detaches and nulls the container; a second call does nothing.
     */
    public void release() {
        if (container != null) {
            int count = container.getChildCount();
            for (int j = 0; j < count; j++) {
                View view = container.getChildAt(j);
                if (view instanceof AppLockNumberButton) {
                    ((AppLockNumberButton) view).recycleBitmaps();
                }
            }
            removeView(container);
            container = null;
        }
    }

    /**
     * Stops at the first key whose number equals value; an empty value, a released view or no
     * match does nothing.
     */
    void explodeButton(String value) {
        if (container == null || TextUtils.isEmpty(value)) return;
        int count = container.getChildCount();
        for (int j = 0; j < count; j++) {
            View view = container.getChildAt(j);
            if (view instanceof AppLockNumberButton) {
                AppLockNumberButton numberBtnViewAdv = (AppLockNumberButton) view;
                if (numberBtnViewAdv.getNumber().equals(value)) {
                    if (explosionField != null)
                        explosionField.explodeView(view);
                    break;
                }
            }
        }
    }


    public boolean isTactileFeedbackEnabled() {
        return tactileFeedbackEnabled;
    }

    public void setTactileFeedbackEnabled(boolean tactileFeedbackEnabled) {
        this.tactileFeedbackEnabled = tactileFeedbackEnabled;
    }

    /**
     * On by default; this class only stores it.
     */
    private boolean tactileFeedbackEnabled = true;


    /**
     * Keeps the view info's key list and builds keys only when that list is non-null;
     * numberViewInfo itself must not be null, since its field is read before any check.
     */
    public void setData(AppLockNumberViewInfo numberViewInfo, int[] colors) {
        this.buttonInfos = numberViewInfo.numberInfos;
        // Palettes shorter than ten keep the previous colours.
        if (colors != null && colors.length >= 10)
            this.colors = colors;
        if (buttonInfos != null) {
            populateButtons(numberViewInfo);
        }
    }

    public void setListener(NumberPadListener listener) {
        this.listener = listener;
    }

}
