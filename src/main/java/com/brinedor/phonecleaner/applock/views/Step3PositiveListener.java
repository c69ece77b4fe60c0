/*
 * Routes a click on the Step3Dialog positive button to the builder's positiveListener with -1, the
 * value of DialogInterface.BUTTON_POSITIVE.
 */
package com.brinedor.phonecleaner.applock.views;

import android.view.View;

class Step3PositiveListener implements View.OnClickListener {
	final Step3Dialog.Builder builder;
	final Step3Dialog dialog;
	
	Step3PositiveListener(Step3Dialog.Builder builder, Step3Dialog dialog)
	{
		this.builder = builder;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View arg0)
	{
		this.builder.positiveListener.onClick(this.dialog, -1);
	}
}
