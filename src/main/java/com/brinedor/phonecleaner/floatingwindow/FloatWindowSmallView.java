/*
 * Draws the small floating memory badge and turns it into a draggable rocket that can be dropped
 * on a launcher target. onTouchEvent drives it: a press records the start coordinates, and a drag
 * moves the overlay window through the shared static layoutParams and shows fire when
 * FloatWindowUtils reports the rocket ready. A release either launches the rocket or snaps the
 * window back to a screen edge. setLayoutParams must be called with the window's params before any
 * touch, and the service's static context must exist before construction. launchRocket also counts
 * cleans for the ad logic in FloatWindowClearLaterView.
 */
package com.brinedor.phonecleaner.floatingwindow;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cm.clean.master.ram.du.speed.booster.R;

import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.ad.manager.FloatAdManager;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.CommonUtils;
import com.brinedor.phonecleaner.utils.PrefsUtils;

import java.lang.reflect.Field;

public class FloatWindowSmallView extends LinearLayout {

    RelativeLayout floatWindowLayout;
    public RelativeLayout rocketLayout;
    public ImageView rocketImage;
    public ImageView rocketFireImage;
    CheckBox checkBox;
    /**
     * Taken from the service's static instance during field initialization, before the constructor
     * body; triggerDistance dereferences it, so building the view before the service has started
     * throws.
     */
    Context context = FloatWindowService.getAppContext();
    /**
     * Static sizes from the inflated badge layout; switchToRocketView restores the window to them,
     * and ACTION_UP uses smallWidth to snap to the right edge.
     */
    public static int smallWidth;
    public static int smallHeight;
    public static RelativeLayout smallWindowLayout;
    /**
     * Shared by all instances; null until setLayoutParams runs, and every touch branch
     * dereferences it.
     */
    public static WindowManager.LayoutParams layoutParams;
    /**
     * Cached for all instances; it stays 0 while the reflective lookup fails, and the clamps then
     * use 0.
     */
    private static int statusBarHeight;
    boolean touchLocked;
    boolean animationEnabled;
    private int rocketWidth;
    private int rocketHeight;


    int screenWidth;
    int screenHeight;
    /**
     * Decided at press time from the screen half the window is in; moveWindowToTouch uses it to
     * keep the rocket beside the finger.
     */
    boolean startedOnRight = false;
    private boolean pressed;
    View contentView;
    Handler handler = new SmallViewHandler(this);

    float startX, startY;
    float startRawX, startRawY;
    float rawDownX, rawDownY;
    private boolean moved;
    /**
     * 130 dp in pixels, rounded: at density 2.0, 130 × 2.0 + 0.5 = 260.5, which the cast truncates
     * to 260.
     */
    int triggerDistance = (int) (130 * context.getResources().getDisplayMetrics().density + 0.5f);

    private int rocketWidthPx;
    private int expandedWidthPx;
    // Height of the rocket fire image
    private int rocketFireHeight;
    private WindowManager windowManager;

    public FloatWindowSmallView(Context context) {
        super(context);

        // dimensions
        rocketWidthPx = CommonUtils.dpToPx(context, 130.0F);
        expandedWidthPx = CommonUtils.dpToPx(context, 180.0F);

        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        screenHeight = windowManager.getDefaultDisplay().getHeight();

        LayoutInflater.from(context).inflate(R.layout.float_window_small, this);

        RoundProgressBar progressBar = (RoundProgressBar) findViewById(R.id.roundProgressBar2);
        progressBar.setTextSize(context.getResources().getDimension(R.dimen.floating_window));
        smallWindowLayout = (RelativeLayout) findViewById(R.id.small_window_layout);
        floatWindowLayout = (RelativeLayout) findViewById(R.id.float_window);

        checkBox = (CheckBox) findViewById(R.id.ab);

        smallWidth = smallWindowLayout.getLayoutParams().width;
        smallHeight = smallWindowLayout.getLayoutParams().height;

        rocketLayout = (RelativeLayout) findViewById(R.id.rocket_img);
        rocketFireImage = (ImageView) findViewById(R.id.rocket_img_fire);
        rocketImage = (ImageView) findViewById(R.id.rocket);

        rocketFireHeight = rocketFireImage.getLayoutParams().height;
        rocketWidth = rocketLayout.getLayoutParams().width;
        rocketHeight = rocketLayout.getLayoutParams().height;

        // Only values from 1 to 99 are applied; anything else leaves the bar at its layout
        // default.
        int rem = FloatWindowUtils.getUsedMemoryPercent(context);
        if (rem < 100 && rem > 0) {
            progressBar.setProgress(rem);
        }
        smallWindowLayout.setBackgroundResource(R.drawable.floating_background);


    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While locked, every touch is consumed and nothing below runs.
        if (touchLocked) {
            return true;
        }
        // Re-read on every event, so a settings change takes effect on the next touch.
        animationEnabled = PrefsUtils.getBoolean2(PrefKeys.floatingEnableSuperCleanRocket, true);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                DelayedStartThread thread = new DelayedStartThread(this);
                thread.start();
                moved = false;
                pressed = true;
                startX = event.getX();
                startY = event.getY();

                startRawX = event.getRawX();
                startRawY = event.getRawY();
                rawDownX = event.getRawX();
                rawDownY = event.getRawY();
                // Example: on a 1080 px wide screen, x 600 is above 540 and counts as the right
                // side; x exactly 540 counts as left here but snaps right in ACTION_UP.
                if (layoutParams.x > screenWidth / 2) {
                    startedOnRight = true;
                } else {
                    startedOnRight = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                pressed = false;
                // A release while the launcher is ready starts the launch; otherwise the window
                // returns to badge form and is snapped into place.
                if (FloatWindowUtils.isReadyToLaunch() && animationEnabled) {
                    launchRocket();
                } else {
                    if (animationEnabled) {
                        switchToRocketView();
                    }
                    // Left of the middle goes to x 0, otherwise to screenWidth minus smallWidth,
                    // so the badge sits flush with the right edge.
                    if (layoutParams.x < screenWidth / 2) {
                        layoutParams.x = 0;
                        updateWindowLayout();
                    } else {
                        layoutParams.x = screenWidth - smallWidth;
                        updateWindowLayout();
                    }
                    // Keeps y between one status-bar height and screenHeight minus two; with
                    // screenHeight 1920 and a 48 px bar, y ends within 48 to 1824.
                    if (layoutParams.y < getStatusBarHeight()) {
                        layoutParams.y = getStatusBarHeight();
                        updateWindowLayout();
                    }
                    if (layoutParams.y > screenHeight - getStatusBarHeight() * 2) {
                        layoutParams.y = screenHeight - getStatusBarHeight() * 2;
                        updateWindowLayout();
                    }
                }
                // A tap with no drag also plays the slide animation toward the nearer edge.
                if (!moved) {
                    slideToEdge();
                }

                break;
            case MotionEvent.ACTION_MOVE:
                rawDownX = event.getRawX();
                rawDownY = event.getRawY() - getStatusBarHeight();
                final float xDiff = Math.abs(startRawX - rawDownX);
                final float yDiff = Math.abs(startRawY - rawDownY);

                // Both axes must exceed 8 px, so a purely horizontal or vertical drag does not
                // move the window: dx 20 with dy 5 gives no move.
                boolean dragged = xDiff > 8 && yDiff > 8;
                if (dragged) {
                    if (animationEnabled) {
                        switchToRocketView();
                    }
                    // The fall animation plays only on the first dragged move of a gesture,
                    // because moved is set right after.
                    if (animationEnabled && !moved) {
                        animateRocketFall();
                    }
                    moveWindowToTouch();
                    moved = true;
                }


                // Checked on every move event, so the vibration repeats for each event while
                // ready; RocketLauncher's rocket and flame are hidden and this view's fire image
                // is shown in their place.
                if (FloatWindowUtils.isReadyToLaunch() && animationEnabled) {
                    if (PrefsUtils.getBoolean2(PrefKeys.floatingSuperRocketVibrations, true))
                        VibrationHelper.vibrate(getContext(), 100L);
                    RocketLauncher.rocketImage.setVisibility(View.GONE);
                    RocketLauncher.rocketFlame.setVisibility(View.GONE);
                    rocketFireImage.setVisibility(View.VISIBLE);
                } else {
                    rocketFireImage.setVisibility(View.INVISIBLE);

                }
                break;
        }
        return true;
    }

    /**
     * Drops the launcher's rocket image by half the screen height over 3.5 s; the translationX
     * animator runs from 0 to 0 and leaves x unchanged.
     */
    private void animateRocketFall() {
        final ImageView rocketImage = RocketLauncher.rocketImage;

        AnimatorSet animatorSet1 = new AnimatorSet();
        ObjectAnimator animTrans1 = ObjectAnimator.ofFloat(rocketImage, "translationX", 0.0F, 0.0F);
        ObjectAnimator animTrans2 = ObjectAnimator.ofFloat(rocketImage, "translationY", 0.0F, screenHeight / 2);

        animatorSet1.play(animTrans1).with(animTrans2);
        animatorSet1.setDuration(3500);
        animatorSet1.start();

        animatorSet1.addListener(new SmallViewAnimListener(this));

    }

    /**
     * Auto-move floating view to the closest edge of the screen.
     */
    public void slideToEdge() {

        Animation slideAnimation;

        // Uses the same middle split as the ACTION_UP snap; fill-after keeps the animated offset
        // once the animation ends.
        if (layoutParams.x > screenWidth / 2) {
            slideAnimation = AnimationUtils.loadAnimation(context, R.anim.translateright);
        } else {
            slideAnimation = AnimationUtils.loadAnimation(context, R.anim.translateleft);
        }

        slideAnimation.setFillAfter(true);
        smallWindowLayout.startAnimation(slideAnimation);
        slideAnimation.setAnimationListener(new SlideAnimListener(this));

    }

    /**
     * Overloads rather than overrides View.setLayoutParams because its parameter type is narrower;
     * it only stores the params in the static field and leaves the view's own layout params alone.
     */
    public void setLayoutParams(final WindowManager.LayoutParams params) {
        layoutParams = params;
    }

    /**
     * Initiate rocket launching etc. etc.
     */
    private void launchRocket() {
        rocketFireImage.setVisibility(View.VISIBLE);
        RocketLauncher.rocketLayout.setVisibility(View.VISIBLE);

        // The launcher rocket travels from one screen height above to one below over 2 s while the
        // launch pad sinks half a screen; the end listener is attached before start here.
        final AnimatorSet animatorSet1 = new AnimatorSet();

        ObjectAnimator animTrans1 = ObjectAnimator.ofFloat(RocketLauncher.rocketLayout, "translationY", -screenHeight, screenHeight);
        ObjectAnimator animTrans2 = ObjectAnimator.ofFloat(RocketLauncher.launchPad, "translationY", 0f, screenHeight / 2);
        animatorSet1.setDuration(2000);
        animatorSet1.play(animTrans1).with(animTrans2);
        animatorSet1.addListener(new AnimationEndListener(this));
        animatorSet1.start();


        startRocketCheck();

        try {
            FlurryAgent.logEvent("Float_执行火箭发射任务");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Each launch adds one to cleanCount; FloatWindowClearLaterView.showAdIfReady reads it to
        // decide on an ad and resets it to 0.
        int count = PrefsUtils.getInt2(PrefKeys.cleanCount, 0);
        PrefsUtils.putInt(PrefKeys.cleanCount, count + 1);

        FloatAdManager.getInstance().init(context);

    }

    /**
     * Move window to the location of last touch.
     */
    private void moveWindowToTouch() {

        // In rocket mode the window's left edge follows the finger, or sits rocketWidthPx to its
        // left when the press began on the right half. Example: rawX 900 with rocketWidthPx 390
        // gives x 510. Badge mode subtracts the grab offset startX instead.
        if (animationEnabled) {
            if (startedOnRight) {
                layoutParams.x = (int) (rawDownX - rocketWidthPx);
            } else {
                layoutParams.x = (int) rawDownX;
            }
        } else {
            layoutParams.x = (int) (rawDownX - startX);
        }

        // Subtracting only half of the in-view y offset places the window lower than the exact
        // grab point.
        layoutParams.y = (int) (rawDownY - startY / 2);
        updateWindowLayout();
        FloatWindowUtils.updateLauncherStatus();

    }

    /**
     * Pressed with the rocket hidden, it enlarges the window and creates the launcher. Released,
     * it always restores the badge size and removes the launcher. Pressed with the rocket already
     * visible, it does nothing, so repeated move events do not recreate the launcher.
     */
    final void switchToRocketView() {
        if (pressed && rocketLayout.getVisibility() != View.VISIBLE) {
            layoutParams.width = rocketWidth;
            layoutParams.height = rocketHeight;
            updateWindowLayout();
            smallWindowLayout.setVisibility(View.GONE);
            rocketLayout.setVisibility(View.VISIBLE);
            FloatWindowUtils.createLauncher(getContext());

        } else if (!pressed) {

            layoutParams.width = smallWidth;
            layoutParams.height = smallHeight;
            updateWindowLayout();
            smallWindowLayout.setVisibility(View.VISIBLE);
            rocketLayout.setVisibility(View.GONE);
            FloatWindowUtils.removeLauncher(getContext());
        }
    }

    final void openBigWindow() {
        try {
            FlurryAgent.logEvent("Float_打开大的悬浮窗");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        FloatWindowUtils.createBigWindow(getContext());
        FloatWindowUtils.removeSmallWindow(getContext());

    }

    /**
     * Determines statusbar height for calculating the exact Y position of the view.
     */
    private int getStatusBarHeight() {
        // Reads the platform's internal status_bar_height resource id by reflection and converts
        // it to pixels; on any failure the exception is printed and 0 is returned.
        if (statusBarHeight == 0) {
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = (Integer) field.get(o);
                statusBarHeight = getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }

    public void startRocketCheck() {

        PositionThread thread = new PositionThread(this);
        thread.start();

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            FlurryAgent.onStartSession(getContext());
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            FlurryAgent.onEndSession(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * From API 19 the update is skipped unless the view is attached, because WindowManager rejects
     * updates for views it does not hold; on older versions the catch absorbs that failure.
     */
    public void updateWindowLayout() {
        try {
            if (android.os.Build.VERSION.SDK_INT >= 19) {
                if (windowManager != null && this != null && this.isAttachedToWindow()) {
                    windowManager.updateViewLayout(this, layoutParams);
                }
            } else {
                if (windowManager != null && this != null) {
                    windowManager.updateViewLayout(this, layoutParams);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
