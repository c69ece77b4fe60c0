/*
 * Toast that shows an inflated custom layout and moves its gesture image upward in a repeating
 * animation while visible; cancel stops the animation before dismissing. The screen height is read
 * once at construction and sets how far the image travels.
 */
package com.brinedor.phonecleaner.utils;

import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import cm.clean.master.ram.du.speed.booster.R;

public class CustomToast extends Toast {
    private final Context context;
    private final View view;
    private final ImageView gestureView;
    /**
     * Display height in pixels at construction time; it is not updated afterwards.
     */
    private int screenHeight;

    public CustomToast(Context context) {
        super(context);
        this.context = context;
        this.view = LayoutInflater.from(this.context).inflate(R.layout.custom_toast, null);
        this.gestureView = (ImageView)this.view.findViewById(R.id.img_gusture);
        this.setGravity(119, 0, 0);
        this.setDuration(Toast.LENGTH_SHORT);
        WindowManager manager = (WindowManager)this.context.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        @SuppressWarnings("deprecation")
        int height = display.getHeight();
        this.screenHeight = height;
    }

    @Override
    public void cancel() {
        // Errors from stopping the animation are only logged, so the toast is still cancelled.
        try {
            stopGestureAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.cancel();
    }

    @Override
    public void show() {
        try {
            // The view is set before super.show, which needs one to display.
            this.attachView();
            super.show();
            startGestureAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void attachView() {
        super.setView(this.view);
    }

    private void startGestureAnimation() {
        // Travels a quarter of the screen height upward each second: a height of 1920 gives -480,
        // and the division is done in integers before the float conversion.
        TranslateAnimation animation = AnimationUtils2.createTranslateAnimation(0.0F, 0.0F, 0.0F, -this.screenHeight / 4, 1000L, true);
        this.gestureView.startAnimation(animation);
        this.gestureView.setVisibility(View.VISIBLE);
    }

    private void stopGestureAnimation() {
        this.gestureView.clearAnimation();
        // GONE hides the image and frees its layout space until the next show.
        this.gestureView.setVisibility(View.GONE);
    }
}
