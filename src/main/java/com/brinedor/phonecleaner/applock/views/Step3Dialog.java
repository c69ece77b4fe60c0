/*
 * Builds the permission-step dialog from dialog_step3, in the same pattern as the other dialog
 * builders here. The Builder stores button texts and listeners; create() inflates the layout,
 * keeps its three text views in public fields and wires or hides the two buttons. Texts for the
 * title and both content lines are set by the caller through those fields after create(), and
 * before or after showing the dialog.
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
 * Permission-step dialog (title, two lines of text, two buttons), built like
 * view.CustomStyleBigDialog.
 */
public class Step3Dialog extends Dialog {

    public Step3Dialog(Context context) {
        super(context);
    }

    public static class Builder {
        private Context context;
        private String positiveText;
        private String negativeText;

        DialogInterface.OnClickListener positiveListener;
        DialogInterface.OnClickListener negativeListener;

        /**
         * All three fields are null until create(), then point at the views of the dialog made
         * last.
         */
        public TextView titleText;
        public TextView contentText;
        public TextView secondContentText;

        public Builder(Context context) {
            this.context = context;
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

        public Step3Dialog create() {
            Step3Dialog dialog = new Step3Dialog(context);
            // Has to come before setContentView, because window features cannot be requested once
            // content is in place.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_step3, null);
            // Saved rather than filled here: this Builder has no title or content setters, so
            // these views keep the layout's own text until the caller changes them.
            titleText = (TextView) layout.findViewById(R.id.tv_step3_title);
            contentText = (TextView) layout.findViewById(R.id.tv_step3_content);
            secondContentText = (TextView) layout.findViewById(R.id.tv_step3_content2);
            Button positive = (Button) layout.findViewById(R.id.btn_step3_positive);
            Button negative = (Button) layout.findViewById(R.id.btn_step3_negative);
            if (positiveText != null) {
                positive.setText(positiveText);
                // A button with text but no listener still shows, but gets no click handler; a
                // null text hides the button.
                if (positiveListener != null) {
                    positive.setOnClickListener(new Step3PositiveListener(this, dialog));
                }
            } else {
                positive.setVisibility(View.GONE);
            }
            if (negativeText != null) {
                negative.setText(negativeText);
                if (negativeListener != null) {
                    negative.setOnClickListener(new Step3NegativeListener(this, dialog));
                }
            } else {
                negative.setVisibility(View.GONE);
            }
            // Set last, once every view has been found and wired.
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
