/*
 * Inflates view_ad_item, fills the title, body and button text from an ad object of type e, and
 * loads an icon into the icon view through Universal Image Loader. registerView hands the content
 * layout to the ad's a() method when the layout has one.
 */
package com.brinedor.phonecleaner.ad.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cm.clean.master.ram.du.speed.booster.R;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * BD item广告view
 */
public class BDItemAdView extends FrameLayout {
    TextView titleView;
    TextView bodyView;
    ImageView iconView;
    RelativeLayout adContent;
    Button ctaButton;
    private final String adType = "Item_Ad_TYPE";

    public BDItemAdView(Context context) {
        super(context);
        initViews();
    }

    public void initViews() {
        LayoutInflater mInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.view_ad_item, this, true);
        adContent = (RelativeLayout) findViewById(R.id.lin_ad_content);
        titleView = (TextView) findViewById(R.id.native_ad_title);
        bodyView = (TextView) findViewById(R.id.native_ad_body);
        iconView = (ImageView) findViewById(R.id.native_ad_icon);
        ctaButton = (Button) findViewById(R.id.native_ad_call_to_action);
    }

    /**
     * Unlike ApplockBDAdView, this takes the image URL from f() rather than g(). The icon is
     * cleared first so a reused row does not show an old icon while the new one loads.
     */
    public void bindAd(com.duapps.ad.e nativeAd) {

        try {
            iconView.setImageBitmap(null);
            ctaButton.setText(nativeAd.h());
            titleView.setText(nativeAd.d());
            bodyView.setText(nativeAd.e());
            ImageLoader.getInstance().displayImage(nativeAd.f(), iconView);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    public void registerView(com.duapps.ad.e nativeAd) {
        if (adContent != null) {
            nativeAd.a(adContent);
        }

    }
}
