/*
 * Keeps one static instance of each floating window and adds or removes it through the
 * WindowManager. Every create method does nothing while its window exists, and every remove method
 * clears its field, so calls can be repeated without effect. The small window's LayoutParams
 * outlive its view, so the ball keeps its last position from one show to the next, and
 * isReadyToLaunch compares those params with the launcher's fixed spot at the bottom centre. All
 * windows use TYPE_PHONE, which needs the draw-over-other-apps permission.
 */
package com.brinedor.phonecleaner.floatingwindow;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.floatingwindow.BigView.FloatWindowBigView;
import com.brinedor.phonecleaner.utils.CommonUtils;
import com.brinedor.phonecleaner.utils.PrefsUtils;

/**
 * Adds and removes the floating windows (small ball, big panel, rocket launcher, clean result
 * panel) through the WindowManager, and tells whether the dragged rocket is over the launch pad.
 */
public class FloatWindowUtils {

    /**
     * Null means not shown; the create and remove methods are the only code here that changes
     * these fields.
     */
    private static FloatWindowSmallView smallWindow;
    private static FloatWindowBigView bigWindow;
    private static RocketLauncher rocketLauncher;
    private static FloatWindowClearLaterView clearLaterWindow;
    /**
     * Kept across remove and create so the last position survives; other code can move the ball
     * through these same params, and isReadyToLaunch reads them.
     */
    private static WindowManager.LayoutParams smallWindowParams;

    public static WindowManager getWindowManager(Context context) {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    private static WindowManager.LayoutParams newParams(int flags) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // A system overlay type, so the windows show over other apps and not only inside this
        // app's activities.
        params.type = WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.RGBA_8888;
        // Each caller picks its flags; NOT_TOUCH_MODAL lets touches outside the window reach the
        // apps below, and NOT_FOCUSABLE leaves key input with them.
        params.flags = flags;
        params.gravity = Gravity.LEFT | Gravity.TOP;
        return params;
    }

    public static void createSmallWindow(Context context) {
        WindowManager manager = getWindowManager(context);
        int screenWidth = manager.getDefaultDisplay().getWidth();
        int screenHeight = manager.getDefaultDisplay().getHeight();
        if (smallWindow == null) {
            smallWindow = new FloatWindowSmallView(context);
            // Only the first show places the ball, at the right edge and half-way down the screen.
            if (smallWindowParams == null) {
                smallWindowParams = newParams(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                smallWindowParams.x = screenWidth;
                smallWindowParams.y = screenHeight / 2;
            }
            smallWindowParams.width = FloatWindowSmallView.smallWidth;
            smallWindowParams.height = FloatWindowSmallView.smallHeight;
            // A window parked below the screen by a rocket launch comes back to the edge.
            if (smallWindowParams.y > screenHeight) {
                smallWindowParams.x = screenWidth - FloatWindowSmallView.smallWidth;
                smallWindowParams.y = screenHeight / 2;
            }
            smallWindow.setLayoutParams(smallWindowParams);
            // Adding the view here is the only step that puts it on screen; the params fields only
            // describe where.
            manager.addView(smallWindow, smallWindowParams);
        }
    }

    public static void removeSmallWindow(Context context) {
        if (smallWindow != null) {
            getWindowManager(context).removeView(smallWindow);
            smallWindow = null;
        }
    }

    public static void createBigWindow(Context context) {
        if (bigWindow == null) {
            bigWindow = new FloatWindowBigView(context);
            // Flags 0 make the panel focusable and touch-modal, so while it fills the screen,
            // input goes to it and not to the app behind.
            WindowManager.LayoutParams params = newParams(0);
            params.gravity = Gravity.CENTER;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            getWindowManager(context).addView(bigWindow, params);
        }
    }

    public static void removeBigWindow(Context context) {
        if (bigWindow != null) {
            getWindowManager(context).removeView(bigWindow);
            bigWindow = null;
        }
    }

    public static void createLauncher(Context context) {
        if (rocketLauncher == null) {
            rocketLauncher = new RocketLauncher(context);
            // NOT_TOUCHABLE lets every touch pass through, so the launch pad never interrupts a
            // drag of the ball over it.
            WindowManager.LayoutParams params = newParams(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            WindowManager manager = getWindowManager(context);
            params.width = RocketLauncher.launcherWidth;
            params.height = RocketLauncher.launcherHeight;
            // Centred horizontally and sitting on the bottom edge; isReadyToLaunch computes the
            // same rectangle on its own.
            params.x = manager.getDefaultDisplay().getWidth() / 2 - RocketLauncher.launcherWidth / 2;
            params.y = manager.getDefaultDisplay().getHeight() - RocketLauncher.launcherHeight;
            manager.addView(rocketLauncher, params);
        }
    }

    public static void removeLauncher(Context context) {
        if (rocketLauncher != null) {
            getWindowManager(context).removeView(rocketLauncher);
            rocketLauncher = null;
        }
    }

    /** Lights the pad's text while the rocket is over it. */
    public static void updateLauncherStatus() {
        if (rocketLauncher != null) {
            // The pad's bottom view is shown only while isReadyToLaunch is true; with no launcher
            // nothing happens.
            rocketLauncher.setBottomVisible(isReadyToLaunch());
        }
    }

    /** True while the rocket window overlaps the launch pad at the bottom centre of the screen. */
    public static boolean isReadyToLaunch() {
        if (rocketLauncher == null || smallWindowParams == null) {
            return false;
        }
        WindowManager manager = getWindowManager(rocketLauncher.getContext());
        int screenWidth = manager.getDefaultDisplay().getWidth();
        int screenHeight = manager.getDefaultDisplay().getHeight();
        // E.g. a 1080 x 1920 screen with a 200 x 300 launcher puts the pad at x 440 to 640, from y
        // 1620 down.
        int padLeft = screenWidth / 2 - RocketLauncher.launcherWidth / 2;
        int padTop = screenHeight - RocketLauncher.launcherHeight;
        int centreX = smallWindowParams.x + smallWindowParams.width / 2;
        int bottom = smallWindowParams.y + smallWindowParams.height;
        // The ball's horizontal centre must lie within the pad and its bottom edge must reach the
        // pad's top, e.g. x 480, width 100, y 1550, height 100 gives centre 530 and bottom 1650,
        // so true.
        return centreX >= padLeft && centreX <= padLeft + RocketLauncher.launcherWidth && bottom >= padTop;
    }

    public static boolean isWindowShowing() {
        // The rocket launcher and the result panel do not count.
        return smallWindow != null || bigWindow != null;
    }

    /** End of the launch animation: the launcher goes and the ball takes back its own look. */
    public static void restoreFloatWindow(Context context) {
        // The launcher goes first, so isReadyToLaunch returns false from now on.
        removeLauncher(context);
        if (smallWindow != null) {
            smallWindow.switchToRocketView();
        }
    }

    /** Closes the big panel and puts the ball back. */
    public static void hideFloatWindow(Context context) {
        removeBigWindow(context);
        removeLauncher(context);
        // Creating the ball is skipped if it was never removed, so this is also safe to call while
        // the ball shows.
        createSmallWindow(context);
    }

    /** Stops the polling service once the floating window is switched off. */
    public static void stopFloatService(Context context) {
        // Checks the preference itself, so a caller that runs this while the floating window is
        // still on leaves the service running.
        if (!PrefsUtils.getBoolean2(PrefKeys.floatingEmploy, false)) {
            context.stopService(new Intent(context, FloatWindowService.class));
        }
    }

    /** Shows the result panel of a rocket clean. */
    public static void createClearLaterWindow(Context context) {
        // Any panel already showing is removed first, so there is never more than one result
        // panel.
        removeClearLaterWindow(context);
        clearLaterWindow = new FloatWindowClearLaterView(context);
        WindowManager.LayoutParams params = newParams(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        params.gravity = Gravity.CENTER;
        params.width = FloatWindowClearLaterView.bigWindowWidth;
        params.height = FloatWindowClearLaterView.bigWindowHeight;
        getWindowManager(context).addView(clearLaterWindow, params);
    }

    public static void removeClearLaterWindow(Context context) {
        if (clearLaterWindow != null) {
            getWindowManager(context).removeView(clearLaterWindow);
            clearLaterWindow = null;
        }
    }

    /** Refreshes the memory ring of the ball. */
    public static void updateUsedPercent(Context context) {
        if (smallWindow != null) {
            RoundProgressBar progressBar = (RoundProgressBar) smallWindow.findViewById(R.id.roundProgressBar2);
            progressBar.setProgress(getUsedMemoryPercent(context));
        }
    }

    /** Used memory in percent of the total, e.g. 1.5 GB free of 2 GB gives 25. */
    public static int getUsedMemoryPercent(Context context) {
        long total = CommonUtils.getTotalMemory(context);
        long available = CommonUtils.getAvailableMemory(context);
        // Guards the division below; an unknown total gives 0 percent instead of an exception.
        if (total <= 0) {
            return 0;
        }
        // Multiplies before dividing so integer division keeps the percentage, then truncates,
        // e.g. 2 GB total with 0.7 GB free gives 65.
        return (int) ((total - available) * 100 / total);
    }
}
