/*
 * Started service that, as soon as it is created, puts the charge lock prompt on screen as a
 * full-screen overlay window. The prompt's open and close buttons both end in dismissDialog, which
 * removes the window and stops the service, so each start shows the prompt once. An analytics
 * session begins in onCreate and ends in onDestroy.
 */
package com.brinedor.phonecleaner.chargelockscreen;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import cm.clean.master.ram.du.speed.booster.R;

import com.crashlytics.android.Crashlytics;
import com.flurry.android.FlurryAgent;

import io.fabric.sdk.android.Fabric;

public class OpenChargeDialogService extends Service {
    /**
     * Static, so it is built once and shared by later instances in the same process.
     */
    private static WindowManager.LayoutParams layoutParams;
    private WindowManager windowManager;
    private ChargeLockDialogView dialogView;
    private Button openButton;
    private ImageView closeButton;
    Context appContext;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; it runs only as a started service.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Read by the button listeners to start services and write preferences.
        appContext = this;

        try {
            Fabric.with(this, new Crashlytics());
            FlurryAgent.onStartSession(this);
        } catch (Exception e) {
        }

        showDialog(this);
    }

    public void showDialog(Context context) {
        // The null check keeps repeated calls from adding a second overlay window.
        if (dialogView == null) {
            dialogView = new ChargeLockDialogView(context);
            openButton = (Button) dialogView.findViewById(R.id.bt_open_charge_lockscreen);
           closeButton = (ImageView) dialogView.findViewById(R.id.img_close);
            bindListeners();
            if (layoutParams == null) {
                layoutParams = new WindowManager.LayoutParams();
                layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                layoutParams.format = PixelFormat.RGBA_8888;
                // Not focusable and not touch-modal, so key input and touches outside the view go
                // to the windows behind it.
                layoutParams.flags=WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH|
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS|
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN|
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL|
                 WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            }
            dialogView.setLayoutParams(layoutParams);
            // addView throws if the window cannot be added; the service then stops without a prompt.
            try {
                windowManager.addView(dialogView, layoutParams);
            } catch (Exception e) {
                e.printStackTrace();
                // Clearing the reference stops dismissDialog from removing a view that was never
                // added.
                dialogView = null;
                stopSelf();
            }
        }
    }


    public void bindListeners() {
        // Needs both buttons already looked up, as showDialog does before calling this.
        openButton.setOnClickListener(new EnableLockScreenClickListener(this));

        closeButton.setOnClickListener(new DialogCloseClickListener(this));
    }


    public void dismissDialog() {
        if (windowManager != null && dialogView != null) {
            try {
                windowManager.removeView(dialogView);
                // Resetting to null lets a later showDialog build a fresh view.
                dialogView.removeAllViews();
                dialogView = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Stops the service even when there was no view to remove.
        stopSelf();
    }

    @Override
    public void onDestroy() {
        try {
            // Ends the session started in onCreate.
            FlurryAgent.onEndSession(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }


}
