/*
 * Builds a dialog themed with R.style.Dialog from an inflated layout that holds a title, a message
 * and two optional buttons. Builder collects the texts and listeners. create then inflates the
 * layout, hides the parts that have no value and wraps each set listener in a click handler that
 * receives the Builder and the dialog.
 */
package com.brinedor.phonecleaner.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cm.clean.master.ram.du.speed.booster.R;

public class CustomStyleBigDialog extends Dialog {

	public CustomStyleBigDialog(Context context) {
		super(context);
	}

	public CustomStyleBigDialog(Context context, int theme) {
		super(context, theme);
	}

	
	public static class Builder {
		private Context context;
		private String title;
		private String message;
		private String positiveText;
		private String negativeText;
		private View customView;
		private int textColor = Color.BLACK;
		/**
		 * Applied to the message view in create when a message is present.
		 */
		private int gravity = Gravity.CENTER_VERTICAL;

		/**
		 * Package-private, unlike the other fields; the click handlers built in create receive
		 * this Builder.
		 */
		DialogInterface.OnClickListener positiveListener;
		DialogInterface.OnClickListener negativeListener;

		public Builder(Context context) {
			this.context = context;
			// Title and message start as empty strings, so create hides the title view and sets an
			// empty message text.
			this.title = "";
			this.message = "";
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		/**
		 * Set the positive button text and it's listener
		 */
		public Builder setPositiveButton(String str, DialogInterface.OnClickListener listener) {
			// A null text hides the positive button. A text with a null listener shows the button
			// but sets no click handler.
			this.positiveText = str;
			this.positiveListener = listener;
			return this;
		}

		/**
		 * Set the negative button text and it's listener
		 */
		public Builder setNegativeButton(String str, DialogInterface.OnClickListener listener) {
			this.negativeText = str;
			this.negativeListener = listener;
			return this;
		}

		/**
		 * Create the custom dialog
		 */
		public CustomStyleBigDialog create() {
			// Needs a Context that can supply a LayoutInflater. Each call inflates a new layout
			// and returns a new dialog.
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the dialog with the custom Theme
			final CustomStyleBigDialog dialog = new CustomStyleBigDialog(context,
					R.style.Dialog);
			// Inflated without a parent, so addContentView below gives it wrap-content size.
			View layout = inflater.inflate(R.layout.dialog_big_style_layout, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			// set the dialog title
			if (title.equals("")) {
				((TextView) layout.findViewById(R.id.title)).setVisibility(View.GONE);
			} else {
				((TextView) layout.findViewById(R.id.title)).setText(title);
				((TextView) layout.findViewById(R.id.title)).setVisibility(View.VISIBLE);
			}
			// set the confirm button
			if (positiveText != null) {
				((Button) layout.findViewById(R.id.positiveButton))
						.setText(positiveText);
				if (positiveListener != null) {
					((Button) layout.findViewById(R.id.positiveButton))
							.setOnClickListener(new BigDialogPositiveListener(this,dialog));
				}
			} else {
				// if no confirm button just set the visibility to GONE
				layout.findViewById(R.id.positiveButton).setVisibility(
						View.GONE);
			}
			// set the cancel button
			if (negativeText != null) {
				((Button) layout.findViewById(R.id.negativeButton))
						.setText(negativeText);
				// The negative button follows the same text and listener rules as the positive
				// one.
				if (negativeListener != null) {
					((Button) layout.findViewById(R.id.negativeButton))
							.setOnClickListener(new BigDialogNegativeListener(this,dialog));
				}
			} else {
				// if no cancel button just set the visibility to GONE
				layout.findViewById(R.id.negativeButton).setVisibility(
						View.GONE);
			}
			// set the content message
			if (message != null) {
				((TextView) layout.findViewById(R.id.message)).setText(message);
				((TextView) layout.findViewById(R.id.message)).setGravity(gravity);
			} else if (customView != null) {
			}
			// A null message, set through setMessage, leaves the message view as it was inflated;
			// otherwise its text and gravity were set above.
			dialog.setContentView(layout);
			return dialog;
		}
	}


}
