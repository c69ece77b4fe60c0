/*
 * Routes a click on the Step3Dialog negative button to the builder's negativeListener with -2, the
 * value of DialogInterface.BUTTON_NEGATIVE.
 */
package com.brinedor.phonecleaner.applock.views;

import android.view.View;

class Step3NegativeListener implements View.OnClickListener {
	final Step3Dialog.Builder builder;
	final Step3Dialog dialog;
	
	Step3NegativeListener(Step3Dialog.Builder builder, Step3Dialog dialog)
	{
		this.builder = builder;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View arg0)
	{
		this.builder.negativeListener.onClick(this.dialog, -2);
	}
}
