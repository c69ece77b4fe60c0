/*
 * Shows four AppLockCustomIndicator dots inside a GridLayout and keeps them in `indicators` so
 * callers can reach a dot by its position. The grid gets its children from IndicatorFactory, which
 * creates a dot for an index, applies the matching theme info and records the dot. setInfos stores
 * new infos, empties the grid and hands it a fresh factory. The text methods forward to single
 * dots, and playShakeAnimations shakes the first four dots sideways at the same time.
 */
package com.brinedor.phonecleaner.applock.views;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.applock.model.AppLockCustomIndicatorInfo;
import com.brinedor.phonecleaner.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;
import com.brinedor.phonecleaner.utils.CommonUtils;

public class AppLockCustomIndicatorView extends FrameLayout {

	/**
	 * Filled by IndicatorFactory.createView, each dot inserted at the index it was created for.
	 */
	private ArrayList<AppLockCustomIndicator> indicators = null;
	private GridLayout grid;
	private List<AppLockCustomIndicatorInfo> infos;

	public AppLockCustomIndicatorView(Context ctx) {
		super(ctx);
		init();
	}

	public AppLockCustomIndicatorView(Context ctx, AttributeSet as, int i) {
		super(ctx, as, i);
		init();
	}

	public AppLockCustomIndicatorView(Context ctx, AttributeSet as) {
		super(ctx, as);
		init();
	}

	private void init() {

		indicators = new ArrayList<AppLockCustomIndicator>();

		grid = new GridLayout(getContext());
		grid.setItemFactory(new IndicatorFactory());
		grid.columnCount = 4;
		grid.rowCount = 2;

		// The grid fills the width and is 30 dp tall.
		int height = CommonUtils.dpToPx(getContext(), 30);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);

		lp.gravity = Gravity.NO_GRAVITY;
		addView(grid, lp);
	}

	// 重置子View
	public void resetChildren() {
		if (grid != null) {
			int count = grid.getChildCount();
			for (int i = 0; i < count; i++) {
				View cc = grid.getChildAt(i);
				if (cc instanceof AppLockNumberIndicator) {
					((AppLockNumberIndicator) cc).recycleBitmaps();
				}

			}
		}
	}

	class IndicatorFactory implements GridLayout.GridItemFactory {

		@Override
		public int getCount() {
			// The grid is always told there are 4 items.
			return 4;
		}

		@Override
		public View createView(int index) {
			AppLockCustomIndicator iv = new AppLockCustomIndicator(getContext());
			// Infos are applied only when there are at least four; otherwise each dot keeps its
			// default look.
			if (infos != null && infos.size() >= 4) {
				iv.setInfo(infos.get(index));
			}

			// iv was just created, so it is not in the list yet and is inserted at index, which
			// shifts any later entries one place right.
			if (!indicators.contains(iv)) {
				indicators.add(index, iv);
			}

			return iv;
		}

	}

	public void setInfos(List<AppLockCustomIndicatorInfo> infos) {

		if (grid != null) {
			// The infos are stored only when the grid exists.
			this.infos = infos;
			grid.removeAllViews();
			grid.setItemFactory(new IndicatorFactory());
		}

	}

	@SuppressLint("NewApi")
	public void playShakeAnimations() {
		// Reads indices 0 to 3 directly, so `indicators` must already hold at least four dots.
		ObjectAnimator animltor1 = createShakeAnimator(indicators.get(0));
		animltor1.setRepeatCount(0);
		animltor1.start();

		ObjectAnimator animltor2 = createShakeAnimator(indicators.get(1));
		animltor2.setRepeatCount(0);
		animltor2.start();

		ObjectAnimator animltor3 = createShakeAnimator(indicators.get(2));
		animltor3.setRepeatCount(0);
		animltor3.start();

		ObjectAnimator animltor4 = createShakeAnimator(indicators.get(3));
		animltor4.setRepeatCount(0);
		animltor4.start();

	}

	public void setIndicatorText(int index, String text, int textColor) {
		if (indicators != null && indicators.size() > index) {
			indicators.get(index).startAnimation(text, textColor);
		}

	}

	public void clearIndicatorText(int index) {
		if (indicators != null && indicators.size() > index) {
			indicators.get(index).clearText();
		}

	}

	public void clearAllTexts() {
		if (indicators != null) {

			for (int i = 0; i < indicators.size(); i++) {
				indicators.get(i).clearText();
			}
		}
	}

	@SuppressLint("NewApi")
	public static ObjectAnimator createShakeAnimator(View t) {

		// The shake amplitude is the spacing_medium dimension, in pixels.
		int xDelta = t.getResources().getDimensionPixelOffset(R.dimen.spacing_medium);

		// Fractions of the 250 ms run: the dot swings out and back three times, 16% of the run per
		// swing, and it starts and ends at offset 0. For example, it reaches -xDelta at 25 ms and
		// +xDelta at 65 ms.
		Keyframe kf0 = Keyframe.ofFloat(0, 0);
		Keyframe kf1 = Keyframe.ofFloat(.10f, -xDelta);
		Keyframe kf2 = Keyframe.ofFloat(.26f, xDelta);
		Keyframe kf3 = Keyframe.ofFloat(.42f, -xDelta);
		Keyframe kf4 = Keyframe.ofFloat(.58f, xDelta);
		Keyframe kf5 = Keyframe.ofFloat(.74f, -xDelta);
		Keyframe kf6 = Keyframe.ofFloat(.90f, xDelta);
		Keyframe kf7 = Keyframe.ofFloat(1f, 0);

		// TRANSLATION_X moves only where the view is drawn, so its layout position and the grid
		// layout stay the same.
		PropertyValuesHolder pvhTranslateX = PropertyValuesHolder.ofKeyframe(TRANSLATION_X, kf0, kf1, kf2, kf3, kf4,
				kf5, kf6, kf7);

		return ObjectAnimator.ofPropertyValuesHolder(t, pvhTranslateX).setDuration(250);

	}

}
