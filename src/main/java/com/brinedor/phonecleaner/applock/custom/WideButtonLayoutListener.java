/*
 * One-shot layout callback that resizes a button to 59 by 33 dp after its first global layout
 * pass, converting dp to pixels with the activity as context.
 */
package com.brinedor.phonecleaner.applock.custom;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;

import com.brinedor.phonecleaner.utils.CommonUtils;

class WideButtonLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PasswordPhotoSelectorActivity activity;
    final Button button;

    WideButtonLayoutListener(PasswordPhotoSelectorActivity activity, Button button) {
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
            // Sizes are applied only when params exist; e.g. at density 2, the button becomes 118
            // px wide and 66 px high.
            if (layoutParams != null) {
                layoutParams.height = CommonUtils.dpToPx(this.activity, 33.0f);
                layoutParams.width = CommonUtils.dpToPx(this.activity, 59.0f);
                this.button.setLayoutParams(layoutParams);
            }
        }
    }
}
