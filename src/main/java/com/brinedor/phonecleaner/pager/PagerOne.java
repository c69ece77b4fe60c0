package com.brinedor.phonecleaner.pager;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.process.ProcessManagerActivity;
import com.brinedor.phonecleaner.utils.CommonUtils;
import com.brinedor.phonecleaner.floatingwindow.RoundProgressBar;

/**
 * Home page that shows RAM use as a ring animating up to the used percentage, and opens the
 * process manager when the ring is tapped.
 */
public class PagerOne extends BasePager {

    private long totalMemory;
    private long freeMemory;
    private long usedMemory;
    RoundProgressBar progressBar;

    private ImageView rotationView;
    private ObjectAnimator rotateAnimator;
    private RelativeLayout circleLayout;
    /**
     * Value currently drawn on the ring; PagerOneProgressRunnable moves it toward percent.
     */
    int progress;
    /**
     * Used RAM as a whole percentage, 0 to 100; it keeps its last value when total memory reads as
     * zero.
     */
    int percent;


    public PagerOne(Context context) {
        super(context);

    }

    @Override
    public View createView() {

        // Sets rootView here too, because the base constructor only assigns it after createView
        // returns.
        rootView = View.inflate(context, R.layout.main_pager_one, null);
        circleLayout = (RelativeLayout) rootView.findViewById(R.id.rl_main_circle_circle);
        progressBar = (RoundProgressBar) rootView.findViewById(R.id.rpb_percent_used);
        progressBar.setRamtextSize(context.getResources().getDimension(R.dimen.title));
        rotationView = (ImageView) rootView.findViewById(R.id.iv_main_rotation_bg);
        // The spinning background starts as soon as the view is built, before any data is loaded.
        startRotation(rotationView);

        circleLayout.setOnClickListener(new PagerOneClickListener(this));
        return rootView;

    }

    /**
     * Casts context to Activity to set the transition, so this pager must be built with an
     * Activity context.
     */
    final void openProcessManager() {
        Intent intent = new Intent(context, ProcessManagerActivity.class);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.center_scale_in, R.anim.hold);

    }


    @Override
    public void loadData() {

        // Memory is read after a 500 ms delay on the thread that calls loadData, which must have a
        // Looper.
        new Handler().postDelayed(new PagerOneDelayTask(this), 500);

    }

    public void refreshMemory() {
        freeMemory = CommonUtils.getAvailableMemory(context);
        totalMemory = CommonUtils.getTotalMemory(context);
        usedMemory = totalMemory - freeMemory;
        if (totalMemory > 0) {
            // Multiplies before dividing so integer division keeps precision: 3 GB used of 4 GB
            // gives 300/4 = 75.
            percent = (int) (usedMemory * 100 / totalMemory);
        }
        // Above 75 percent the ring uses the warning color; exactly 75 keeps the normal color.
        if (percent > 75) {
            progressBar.setCricleProgressColor(0xffffb502);
        } else {
            progressBar.setCricleProgressColor(0xff00e4ff);

        }

        // Animates the ring on a worker thread; progress is reset to 0 beforehand by
        // PagerOneDelayTask.
        new Thread(new PagerOneProgressRunnable(this)).start();

    }

    private void startRotation(View view) {

        rotateAnimator = ObjectAnimator.ofFloat(view, "Rotation", 0.0F, 360.0F);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setDuration(2000);
        // Repeats Integer.MAX_VALUE times, about 136 years at 2 s per turn, so in practice it
        // spins forever.
        rotateAnimator.setRepeatCount(Integer.MAX_VALUE);
        rotateAnimator.start();


    }

}
