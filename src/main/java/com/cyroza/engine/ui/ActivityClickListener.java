package com.cyroza.engine.ui;

import android.view.View;

/**
 * Shared click handler for {@link AVLActivity} and its subclasses —
 * the back button finishes, the more button opens the overflow menu.
 */
final class ActivityClickListener implements View.OnClickListener {

	private final AVLActivity activity;

	ActivityClickListener(AVLActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Buttons are matched by identity with the activity's fields, which initTitleBar sets.
		if (v == this.activity.backButton) {
			this.activity.finish();
		} else if (v == this.activity.moreButton) {
			// The dialog is created in onCreate before the layout, so it is never null here.
			this.activity.dialog.show(v);
		}
	}

}
