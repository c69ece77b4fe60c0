/*
 * Draws the fill of a progress bar with rounded corners; the shared bar behaviour comes from
 * BaseRoundCornerProgressBar. The attribute, view and layout-ready hooks are empty here, and
 * getLayoutId supplies the layout resource. The work is in updateProgressLayout: it gives the
 * progress layout a rounded background in the progress colour, then sets its width to the progress
 * share of the bar's inner width.
 */
package com.brinedor.phonecleaner.roundcornerprogressbar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.roundcornerprogressbar.common.BaseRoundCornerProgressBar;

/**
 * A progress bar with rounded corners.
 */

public class RoundCornerProgressBar extends BaseRoundCornerProgressBar {

  public RoundCornerProgressBar(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public RoundCornerProgressBar(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void initAttributes(Context context, AttributeSet attrs) {

  }

  @Override
  protected void initViews() {
  }

  @Override
  protected void onLayoutReady() {

  }

  @Override
  @SuppressLint("NewApi")
  protected void updateProgressLayout(LinearLayout layout, float total, float progress,
      float rogressBarWidth, int radius, int strokeWidth, int progressColor,
      boolean indicatorVisibility) {

	    GradientDrawable drawableProgress = createDrawable(progressColor);
	    // Takes half the stroke off the outer radius so the fill's corners sit inside the rounded
	    // border; radius 10 with stroke 5 gives 10 - 2 = 8, because of integer division.
	    int corner_progress_radius = radius - strokeWidth / 2;
		// Eight values give the x and y radius of each of the four corners, so all corners get the
		// same rounding.
		drawableProgress.setCornerRadii(new float[] { corner_progress_radius, corner_progress_radius,
	        corner_progress_radius, corner_progress_radius, corner_progress_radius,
	        corner_progress_radius, corner_progress_radius, corner_progress_radius });
	    // setBackground exists only from API 16, so older devices use setBackgroundDrawable.
	    if (Build.VERSION.SDK_INT >= 16) {
	      layout.setBackground(drawableProgress);
	    } else {
	      layout.setBackgroundDrawable(drawableProgress);
	    }
	    // Inner width times progress/total, written as division by total/progress. Width 200,
	    // stroke 5, total 100 and progress 25 give 190 / 4 = 47.5, cut to 47. Progress 0 makes the
	    // divisor infinite in float maths, so the width is 0.
	    int progressWidth = (int) (((rogressBarWidth - 2 * strokeWidth) / (total / progress)));

	    // Changes the width on the layout's existing params and sets them back, so the view is
	    // laid out again.
	    ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
	    layoutParams.width = progressWidth;
	    layout.setLayoutParams(layoutParams);
  }

  @Override
  public int getLayoutId() {
    return R.layout.layout_round_corner_progress_bar;
  }

}
