/*
 * Builds the process dialog from a layout. The Builder stores three click listeners, inflates the
 * dialog layout in create() and wires each of the three buttons to a listener object that receives
 * both the builder and the new dialog.
 */
package com.brinedor.phonecleaner.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import cm.clean.master.ram.du.speed.booster.R;

/**
 * Dialog of a running process with three buttons: add (first), clean (second) and cancel.
 */
public class ProcessDialog extends Dialog {

    public ProcessDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private final Context context;
        /**
         * Package-private, so classes in this package can reach these listeners through the
         * builder passed to them.
         */
        DialogInterface.OnClickListener addListener;
        DialogInterface.OnClickListener cleanListener;
        DialogInterface.OnClickListener cancelListener;

        public Builder(Context context, DialogInterface.OnClickListener addListener,
                       DialogInterface.OnClickListener cleanListener, DialogInterface.OnClickListener cancelListener) {
            this.context = context;
            this.addListener = addListener;
            this.cleanListener = cleanListener;
            this.cancelListener = cancelListener;
        }

        public ProcessDialog create() {
            // R.style.Dialog sets the window theme; the layout is inflated without a parent
            // because setContentView attaches it.
            ProcessDialog dialog = new ProcessDialog(context, R.style.Dialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_process, null);
            layout.findViewById(R.id.btn_process_add).setOnClickListener(new ProcessDialogFirstButtonListener(this, dialog));
            layout.findViewById(R.id.btn_process_clean).setOnClickListener(new ProcessDialogSecondButtonListener(this, dialog));
            layout.findViewById(R.id.btn_process_cancel).setOnClickListener(new ProcessDialogCancelListener(this, dialog));
            // The buttons are wired before setContentView, and each create() call yields a
            // separate dialog with its own button listeners.
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
