/*
 * A settings panel with a back button and a single switch bound to the "showLockScreen" battery
 * option. The switch starts from BatteryPrefs.isBatteryOptionEnabled, so it shows off whenever the
 * charge-lock flag is false, even if the stored value is true. The back button gets a
 * SettingClickListener and the switch a CheckedChangeListener, each given this view. notifyBack
 * forwards to whatever listener was passed to setBackListener.
 */
package com.brinedor.phonecleaner.battery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.battery.core.BatteryPrefs;
import com.brinedor.phonecleaner.view.CustomStyleBigDialog;
import com.brinedor.phonecleaner.view.switchbutton.SwitchButton;

public class BatterySettingView extends FrameLayout{
	private CustomStyleBigDialog dialog;
	FrameLayout adContainer;
	SwitchButton switchButton;
	public BatterySettingView(Context context) {
		super(context);
		initView(context);
	}

	public BatterySettingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context mcontext) {
		LayoutInflater factory = LayoutInflater.from(mcontext);
		View rootView = factory.inflate(R.layout.battery_setting_view, this);

		ImageView back = (ImageView) rootView.findViewById(R.id.btn_back);
		back.setOnClickListener(new SettingClickListener(this));
		adContainer=(FrameLayout)rootView.findViewById(R.id.adcontainer);
		
		switchButton = (SwitchButton) rootView.findViewById(R.id.btn_switch);
		switchButton.setOnCheckedChangeListener(new CheckedChangeListener(this,mcontext));
		// The initial state comes from the combined check, not from the raw stored switch value.
		boolean optionEnabled = BatteryPrefs.isBatteryOptionEnabled(mcontext, "showLockScreen");
		switchButton.setChecked(optionEnabled);
	}
 
	public static interface OnSettingsBackListener{
		public void onBack();
	}
	
	OnSettingsBackListener backListener=null;
	public void setBackListener(OnSettingsBackListener backListener){
		this.backListener=backListener;
	}
	final void notifyBack(){
		// Does nothing when no listener has been set.
		if(backListener!=null) backListener.onBack();
	}
	
	   protected void onDetachedFromWindow() {
	        // Closes a showing dialog before the view leaves its window, so the dialog does not
	        // outlive that window.
	        if(dialog != null && dialog.isShowing()) {
	            dialog.dismiss();
	        }

	        super.onDetachedFromWindow();
	    }
}
