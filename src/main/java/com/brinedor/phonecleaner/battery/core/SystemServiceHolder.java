/*
 * A lazily created, process-wide holder that looks up the Wi-Fi, location and audio system
 * services once, using the context passed to the first getInstance call.
 */
package com.brinedor.phonecleaner.battery.core;

import android.content.Context;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;

public class SystemServiceHolder {

	private Context context;
	private WifiManager wifiManager;
	private LocationManager locationManager;
	private final AudioManager audioManager;
	private static SystemServiceHolder instance =null;


	public static SystemServiceHolder getInstance(Context context){
		// Later calls ignore their context argument and return the first instance.
		if(instance == null){
			instance=new SystemServiceHolder(context);
		}
		return instance;
	}
	
	private SystemServiceHolder(Context context){
		// The first caller's context is kept for as long as the process holds this instance.
		this.context = context;

		this.wifiManager = (WifiManager)this.context.getSystemService(Context.WIFI_SERVICE);
		this.locationManager = (LocationManager)this.context.getSystemService(Context.LOCATION_SERVICE);
		this.audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
		

		
	}
	
}
