/*
 * One-shot layout callback that resizes a button to a 36 dp square after its first global layout
 * pass, converting dp to pixels with the activity as context.
 */
package com.brinedor.phonecleaner.applock.custom;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;

import com.brinedor.phonecleaner.utils.CommonUtils;

class SquareButtonLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PasswordPhotoSelectorActivity activity;
    final Button button;

    SquareButtonLayoutListener(PasswordPhotoSelectorActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public void onGlobalLayout() {
        // Unregisters itself first, because setLayoutParams starts a new layout pass that would
        // otherwise call this again.
        this.button.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        if (this.button != null) {
            ViewGroup.LayoutParams layoutParams = this.button.getLayoutParams();
            // Sizes are applied only when params exist; e.g. at density 3, 36 dp becomes 108 px on
            // each side.
            if (layoutParams != null) {
                layoutParams.height = CommonUtils.dpToPx(this.activity, 36.0f);
                layoutParams.width = CommonUtils.dpToPx(this.activity, 36.0f);
                this.button.setLayoutParams(layoutParams);
            }
        }
    }
}
