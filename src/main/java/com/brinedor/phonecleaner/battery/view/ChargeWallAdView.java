/*
 * A card view for a single NativeAd. It inflates view_charge_wall_ad, keeps handles to its text,
 * image and button views, and bindAd fills them from the ad, downloading the icon and cover image
 * with NativeAd.downloadAndDisplayImage.
 */
package com.brinedor.phonecleaner.battery.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cm.clean.master.ram.du.speed.booster.R;

import com.facebook.ads.NativeAd;

public class ChargeWallAdView extends FrameLayout {
	Button ctaButton;
	RelativeLayout contentLayout;
	TextView titleView;
	TextView bodyView;
	ImageView imageView;
	ImageView iconView;

	public ChargeWallAdView(Context context) {
		super(context);
		initViews();
	}

	/**
	 * Called from the constructor; the view fields are null until it runs.
	 */
	public void initViews() {
		String infService = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater li;
		li = (LayoutInflater) getContext().getSystemService(infService);
		View rootView = li.inflate(R.layout.view_charge_wall_ad, this, true);
		contentLayout = (RelativeLayout) rootView
				.findViewById(R.id.lin_ad_content);
		
		titleView = (TextView) rootView.findViewById(R.id.native_ad_title);
		bodyView = (TextView) rootView.findViewById(R.id.native_ad_body);
		imageView = (ImageView) rootView.findViewById(R.id.native_ad_img);
		ctaButton = (Button) rootView
				.findViewById(R.id.native_ad_call_to_action);
		iconView = (ImageView) rootView.findViewById(R.id.img_icon);
	}

	public void bindAd(NativeAd nativeAd) {
		try {
			// Clears both images first, so no old picture shows while the new ones download.
			imageView.setImageBitmap(null);
			this.iconView.setImageBitmap(null);
			// Unlike ChargeBDWallAdView, the text is set without empty checks, so a null string
			// shows as empty text.
			ctaButton.setText(nativeAd.k());
			titleView.setText(nativeAd.h());
			bodyView.setText(nativeAd.j());

			NativeAd.downloadAndDisplayImage(
					nativeAd.e(), this.iconView);

			NativeAd.downloadAndDisplayImage(nativeAd.f(),
					imageView);
		} catch (Exception e) {
			// An exception stops binding partway and leaves the fields set so far.
			e.printStackTrace();
		}
	}
}
