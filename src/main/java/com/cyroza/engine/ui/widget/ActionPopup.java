/*
 * Wraps a PopupWindow whose content is inflated once in the constructor; the two TextViews found
 * there are the menu items. Each listener set later is wrapped in ItemClick, so the popup closes
 * before the caller's code runs. Calling prepare before show makes a tap outside the menu close
 * it.
 */
package com.cyroza.engine.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyroza.engine.ui.UiHelper;
import com.cyroza.res.AppResources;

/**
 * A small drop-down menu of two items shown under an anchor view. Its items read "ignore" and
 * "false positive" unless set otherwise; tapping an item runs its listener and closes the menu.
 */
public class ActionPopup extends PopupWindow {

    private final TextView firstItem;
    private final TextView secondItem;

    public ActionPopup(Context context) {
        // Inflated with a null parent, as a popup has none; the final true makes the window
        // focusable, so it takes key events such as Back.
        super(LayoutInflater.from(context).inflate(AppResources.LayoutIds.avl_action_popup, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View content = getContentView();
        firstItem = (TextView) content.findViewById(AppResources.ResourceIds.popup_item_one);
        secondItem = (TextView) content.findViewById(AppResources.ResourceIds.popup_item_two);
        // The default labels come from UiHelper, so UiHelper.init has to run before the first
        // popup is built.
        firstItem.setText(UiHelper.getInstance().getString(AppResources.StringIds.avl_ignore));
        secondItem.setText(UiHelper.getInstance().getString(AppResources.StringIds.avl_misinformation));
    }

    public void setFirstItemText(String text) {
        firstItem.setText(text);
    }

    public void setSecondItemText(String text) {
        secondItem.setText(text);
    }

    /** Lets a tap outside the menu close it. */
    public void prepare() {
        setOutsideTouchable(true);
        // A background drawable, here the fully transparent colour 0, is what lets older platform
        // versions close a PopupWindow on an outside touch.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setFirstItemListener(View.OnClickListener listener) {
        firstItem.setOnClickListener(new ItemClick(listener));
    }

    public void setSecondItemListener(View.OnClickListener listener) {
        secondItem.setOnClickListener(new ItemClick(listener));
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }

    /**
     * Shows below the anchor, aligned with its left edge and moved down by yOffset pixels; a
     * negative value moves it up.
     */
    public void show(View anchor, int yOffset) {
        showAsDropDown(anchor, 0, yOffset);
    }

    private final class ItemClick implements View.OnClickListener {

        private final View.OnClickListener listener;

        ItemClick(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            // The menu closes before the caller's listener runs, so a dialog opened from that
            // listener appears with the menu already gone; a null listener throws here once the
            // menu is closed.
            dismiss();
            listener.onClick(v);
        }
    }
}
