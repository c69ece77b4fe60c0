/*
 * A card view for a single com.duapps.ad.e ad. It inflates view_chargebd_wall_ad and keeps handles
 * to the title, body, cover image, icon and call-to-action button views. bindAd fills those views
 * from the ad: text from h(), d() and e(), and images from the URLs g() and f(). A text view keeps
 * its layout default when the ad's string is empty, and both images load asynchronously through
 * the shared ImageLoader.
 */
package com.brinedor.phonecleaner.battery.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.utils.ImageLoaderOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ChargeBDWallAdView extends FrameLayout {
	Button ctaButton;
	RelativeLayout contentLayout;
	TextView titleView;
	TextView bodyView;
	ImageView imageView;
	ImageView iconView;

	public ChargeBDWallAdView(Context context) {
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
		View rootView = li.inflate(R.layout.view_chargebd_wall_ad, this, true);
		contentLayout = (RelativeLayout) rootView.findViewById(R.id.lin_ad_content);
		titleView = (TextView) rootView.findViewById(R.id.native_ad_title);
		bodyView = (TextView) rootView.findViewById(R.id.native_ad_body);
		imageView = (ImageView) rootView.findViewById(R.id.native_ad_img);
		ctaButton = (Button) rootView.findViewById(R.id.native_ad_call_to_action);
		iconView = (ImageView) rootView.findViewById(R.id.img_icon);
	}

	public void bindAd(com.duapps.ad.e nativeAd) {
		try {
			// Clears both images first, so no old picture shows while the new ones load.
			imageView.setImageBitmap(null);
			iconView.setImageBitmap(null);
			// TextUtils.isEmpty treats null as empty, so both null and "" leave the existing text
			// in place.
			if (!TextUtils.isEmpty(nativeAd.h())) {
				ctaButton.setText(nativeAd.h());
			}
			if (!TextUtils.isEmpty(nativeAd.d())) {
				titleView.setText(nativeAd.d());
			}
			if (!TextUtils.isEmpty(nativeAd.e())) {
				bodyView.setText(nativeAd.e());
			}

			// Passing null for both listeners means nothing is notified when a load finishes or
			// fails.
			ImageLoader.getInstance().displayImage(nativeAd.g(), imageView,
					ImageLoaderOptions.createDisplayImageOptions(), null, null);// 封面

			ImageLoader.getInstance().displayImage(nativeAd.f(), iconView,
					ImageLoaderOptions.createDisplayImageOptions(), null, null);// icon
		} catch (Exception e) {
			// A failure, such as a null ad, stops binding partway and leaves the fields set so
			// far.
			e.printStackTrace();
		}
	}
}
