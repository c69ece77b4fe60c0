/*
 * Shows a row of four passcode indicator dots. A custom GridLayout with four columns is given an
 * IndicatorFactory, which creates each AppLockNumberIndicator, binds it to the matching info when
 * at least four infos are set, and records it in indicators by position. selectIndicator,
 * clearIndicator and clearAll reach the dots through that list, and animateIndicators shakes the
 * first four sideways. setInfos replaces the info list and empties the grid.
 */
package com.brinedor.phonecleaner.applock.views;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.applock.model.AppLockNumberIndicatorInfo;
import com.brinedor.phonecleaner.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;
import com.brinedor.phonecleaner.utils.CommonUtils;

public class AppLockNumberIndicatorView extends FrameLayout {

	
	
	/**
	 * Dots in the positions the factory gave them; index lookups check the size first, except
	 * animateIndicators, which needs four entries.
	 */
	private ArrayList<AppLockNumberIndicator> indicators = null;

	
	class IndicatorFactory implements GridLayout.GridItemFactory {

		@Override
		public View createView(int position) {
			
			AppLockNumberIndicator appLockNumberIndicator = new AppLockNumberIndicator(
					getContext());
			// Infos are bound only when there are at least four, so a shorter list leaves the dots
			// with their default look.
			if (infos != null && infos.size() >= 4) {
				appLockNumberIndicator.bind(infos.get(position));
			}
			// Inserting at position needs position to be no larger than the current list size.
			if (!indicators.contains(appLockNumberIndicator)) {
				indicators.add(position, appLockNumberIndicator);
			}
			return appLockNumberIndicator;
		}

		@Override
		public int getCount() {
			// Four dots, matching the four grid columns.
			return 4;
		}

	}

	public AppLockNumberIndicatorView(Context context) {
		super(context);
		setupGrid();
	}
	
	
	
	
	public AppLockNumberIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupGrid();
	}




	public AppLockNumberIndicatorView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		setupGrid();
	}



	

	/**
	 * Called from every constructor; the grid fills the width at a fixed 30 dp height, with
	 * spacing set to 2 between cells.
	 */
	private void setupGrid() {
		indicators = new ArrayList<AppLockNumberIndicator>();
		gridLayout = new GridLayout(getContext());
		gridLayout.setItemFactory(new IndicatorFactory());
		gridLayout.columnCount = 4;
		gridLayout.spacing = 2;
		int height = CommonUtils.dpToPx(getContext(), 30);
		LayoutParams p = new LayoutParams(LayoutParams.MATCH_PARENT, height);
		p.gravity = Gravity.NO_GRAVITY;
		addView(gridLayout, p);
	}
	
	/**
	 * Recycles bitmaps of indicator children only; the dots stay attached and fall back to plain
	 * circles, since their bitmaps are nulled.
	 */
	public void recycleIndicators() {
		if (gridLayout != null) {
			int count = gridLayout.getChildCount();
			for (int i = 0; i < count; i++) {
				View view = gridLayout.getChildAt(i);
				if (view instanceof AppLockNumberIndicator) {
					AppLockNumberIndicator numberIndicator = (AppLockNumberIndicator) view;
					numberIndicator.recycleBitmaps();
				}
			}
		}
	}
	private GridLayout gridLayout;
	
	private List<AppLockNumberIndicatorInfo> infos;

	/**
	 * Does not clear indicators; dots created after this call are bound through the factory, which
	 * reads the infos field at creation time.
	 */
	public void setInfos(List<AppLockNumberIndicatorInfo> infos) {
		if (gridLayout == null) return;
		this.infos = infos;
		gridLayout.removeAllViews();
		gridLayout.setItemFactory(new IndicatorFactory());
	}

	/**
	 * Each dot gets its own one-shot animator, so all four shake at once; fewer than four recorded
	 * dots throws IndexOutOfBoundsException.
	 */
	@SuppressLint("NewApi")
	public void animateIndicators() {
		ObjectAnimator shakeAnimation = shakeAnimation(indicators.get(0));
		shakeAnimation.setRepeatCount(0);
		shakeAnimation.start();
		ObjectAnimator shakeAnimation2 = shakeAnimation(indicators.get(1));
		shakeAnimation2.setRepeatCount(0);
		shakeAnimation2.start();
		ObjectAnimator shakeAnimation3 = shakeAnimation(indicators.get(2));
		shakeAnimation3.setRepeatCount(0);
		shakeAnimation3.start();
		ObjectAnimator shakeAnimation4 = shakeAnimation(indicators.get(3));
		shakeAnimation4.setRepeatCount(0);
		shakeAnimation4.start();

	}

	/**
	 * An index past the end of the list is ignored.
	 */
	public void selectIndicator(int i, String number, int color) {
		if (indicators != null && indicators.size() > i) {
			indicators.get(i).select(number, color);
		}
	}

	public void clearIndicator(int i) {
		if (indicators != null && indicators.size() > i) {
			indicators.get(i).clearSelection();
		}
	}

	public void clearAll() {
		if (indicators != null) {
			for (int i = 0; i < indicators.size(); i++) {
				indicators.get(i).clearSelection();
			}
		}
	}

	/**
	 * 摆动动画
	 */
	@SuppressLint("NewApi")
	public static ObjectAnimator shakeAnimation(View view) {
		Resources resources = view.getResources();
		int shakeDelta = resources.getDimensionPixelOffset(R.dimen.spacing_medium);
		// Alternates between minus and plus the spacing_medium offset at fractions 0.1 to 0.9,
		// spaced 0.16 apart, and starts and ends at zero so the view returns to its place; over
		// 250 ms that is about 40 ms per swing.
		PropertyValuesHolder pvhTranslateX = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X,
			Keyframe.ofFloat(0f, 0f),
			Keyframe.ofFloat(.1f, -shakeDelta),
			Keyframe.ofFloat(.26f, shakeDelta),
			Keyframe.ofFloat(.42f, -shakeDelta),
			Keyframe.ofFloat(.58f, shakeDelta),
			Keyframe.ofFloat(.74f, -shakeDelta),
			Keyframe.ofFloat(.9f, shakeDelta),
			Keyframe.ofFloat(1f, 0f)
		);//X轴水平方向的平移动画

		return ObjectAnimator.ofPropertyValuesHolder(view, pvhTranslateX).setDuration(250);

	}
}
