/*
 * Builds a themed dialog from an inflated layout that has an open button and a close image.
 * Builder stores two listeners. create inflates the layout, attaches click handlers built from the
 * Builder and the dialog only for the listeners that are set, and turns off dismissal by outside
 * touches. show creates and shows the dialog in one call.
 */
package com.brinedor.phonecleaner.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import cm.clean.master.ram.du.speed.booster.R;

public class OpenFloatWindowDialog extends Dialog{



    public OpenFloatWindowDialog(Context context, int theme) {
        super(context, theme);
    }

    public OpenFloatWindowDialog(Context context) {
        super(context);
    }


    /**
     * Helper class for creating a custom dialog
     */
    public static class Builder {

        private Context context;


        /**
         * Set through the two setters; create checks each one for null before wiring its view.
         */
        DialogInterface.OnClickListener openListener;
        DialogInterface.OnClickListener closeListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Set the open button listener
         */
        public Builder setOpenListener(int positiveButtonText, DialogInterface.OnClickListener listener) {
            openListener = listener;
            return this;
        }


        public Builder setCloseListener(int negativeButtonText, DialogInterface.OnClickListener listener) {
            closeListener = listener;
            return this;
        }

        /**
         * Create the custom dialog
         */
        public OpenFloatWindowDialog create() {
            // Each call inflates a fresh layout and builds a new dialog, so one Builder can
            // produce several dialogs that share the same listeners.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final OpenFloatWindowDialog dialog = new OpenFloatWindowDialog(context, R.style.Dialog);
            View layout = inflater.inflate(R.layout.open_float_tip_fotoalert, null);
            // The layout was inflated without a parent, so these wrap-content params give it its
            // size.
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // open button
            if (openListener != null) {
                ((Button) layout.findViewById(R.id.bt_float_tip_open)).setOnClickListener(new OpenFloatWindowPositiveListener(this, dialog));
            }

            // close button
            if (closeListener != null) {
                ((ImageView) layout.findViewById(R.id.btn_close)).setOnClickListener(new OpenFloatWindowNegativeListener(this, dialog));
            }


            dialog.setContentView(layout);
            // Touches outside the dialog do not dismiss it; the back key still cancels, as Dialog
            // does by default.
            dialog.setCanceledOnTouchOutside(false);

            return dialog;
        }



        /**
         * Returns the shown dialog so the caller can dismiss it later.
         */
        public OpenFloatWindowDialog show() {
            final OpenFloatWindowDialog dialog = create();
            dialog.show();
            return dialog;
        }



    }

}
