/*
 * Builds a dialog with a title, a message and up to two buttons from values gathered on a Builder.
 * The Builder only stores strings and listeners until create(), which inflates
 * dialog_custom_style, fills it and hides whatever was left unset. Each button's tap goes to a
 * small listener class that gets both the Builder and the new dialog, so it can reach the caller's
 * DialogInterface listener stored here. Setters may be called in any order, but only values set
 * before create() are used.
 */
package com.brinedor.phonecleaner.applock.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import cm.clean.master.ram.du.speed.booster.R;

/**
 * Confirm dialog of the theme screens (title, message, two buttons), built like
 * view.CustomStyleBigDialog.
 */
public class CustomStyleDialog extends Dialog {

    public CustomStyleDialog(Context context) {
        super(context);
    }

    /**
     * Every setter returns the same Builder so calls can be chained; one Builder can create
     * several dialogs, each from its current values.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;

        /**
         * Package-private so the button listener classes can read the caller's callbacks from the
         * Builder they are given.
         */
        DialogInterface.OnClickListener positiveListener;
        DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String str, DialogInterface.OnClickListener listener) {
            this.positiveText = str;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String str, DialogInterface.OnClickListener listener) {
            this.negativeText = str;
            this.negativeListener = listener;
            return this;
        }

        /**
         * A null title hides the title view, and a null button text hides that button; the message
         * is always set, even when null.
         */
        public CustomStyleDialog create() {
            CustomStyleDialog dialog = new CustomStyleDialog(context);
            // The feature request has to come before setContentView, because Android rejects
            // window features requested once content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Inflated with no parent, so the layout root's own layout attributes are not applied
            // until setContentView places it.
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_custom_style, null);
            TextView titleView = (TextView) layout.findViewById(R.id.tv_dialog_title);
            if (title == null) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setText(title);
            }
            ((TextView) layout.findViewById(R.id.tv_dialog_message)).setText(message);
            Button positive = (Button) layout.findViewById(R.id.btn_dialog_positive);
            Button negative = (Button) layout.findViewById(R.id.btn_dialog_negative);
            if (positiveText != null) {
                positive.setText(positiveText);
                // A button that has text but no listener still shows; it simply gets no click
                // handler from this code.
                if (positiveListener != null) {
                    // The listener gets the Builder, not the callback itself, so it reads
                    // positiveListener when tapped rather than when the dialog is built.
                    positive.setOnClickListener(new CustomStyleDialogPositiveListener(this, dialog));
                }
            } else {
                positive.setVisibility(View.GONE);
            }
            if (negativeText != null) {
                negative.setText(negativeText);
                if (negativeListener != null) {
                    negative.setOnClickListener(new CustomStyleDialogNegativeListener(this, dialog));
                }
            } else {
                negative.setVisibility(View.GONE);
            }
            // The layout goes in only after every view is filled and wired, so the dialog never
            // shows half-built content.
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
