/*
 * A process-wide singleton that holds fixed ratio constants and two capacity bounds, 800 and 1600,
 * together with the SystemServiceHolder singleton it fetches when it is constructed.
 */
package com.brinedor.phonecleaner.battery.core;

import android.content.Context;

public class ChargeThresholds {

	final double fullRatio=0.75;
	final double quarterRatio=0.25;
	final double midRatio=0.65;
	
	final double threeQuarterRatio=0.75;
	final double sixtyFivePercentRatio=0.65;
	final double fortyEightPercentRatio=0.48;
	final double fortyOnePercentRatio=0.41;
	
	private final int  lowCapacity=800;
	private final int highCapacity=1600;
	private static Context appContext;
	
	private SystemServiceHolder systemServices;
	private static ChargeThresholds instance=null;
	
	public static ChargeThresholds getInstance(Context appContext){
		// Each call replaces the static context, but only the first call's context reaches the
		// constructor and SystemServiceHolder.
		ChargeThresholds.appContext=appContext;
		
		if(instance == null){
			instance = new ChargeThresholds(ChargeThresholds.appContext);
		}
		return instance;
	}

	private ChargeThresholds(Context context) {
		super();
		systemServices=SystemServiceHolder.getInstance(context);
	}
	
}
