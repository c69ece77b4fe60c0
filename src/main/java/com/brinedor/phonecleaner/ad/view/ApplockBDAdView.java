/*
 * Inflates the wall-ad layout and fills its title, body, call-to-action button and image from an
 * ad object of type e, loading the image through Universal Image Loader. Ad2WithViewpagerView
 * wraps one of these in a pager page and calls bindAd; registerView passes the content layout to
 * the ad's a() method.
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

public class ApplockBDAdView extends FrameLayout {
    TextView titleView;
    TextView bodyView;
    ImageView imageView;
    RelativeLayout adContent;
    Button ctaButton;
    private final String adType = "Applock_Ad_TYPE";

    public ApplockBDAdView(Context context) {
        super(context);
        initViews();
    }

    public void initViews() {
        LayoutInflater mInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.view_wall_ad, this, true);
        adContent = (RelativeLayout) findViewById(R.id.lin_ad_content);
        titleView = (TextView) findViewById(R.id.native_ad_title);
        bodyView = (TextView) findViewById(R.id.native_ad_body);
        imageView = (ImageView) findViewById(R.id.native_ad_img);
        ctaButton = (Button) findViewById(R.id.native_ad_call_to_action);
    }

    public void bindAd(com.duapps.ad.e nativeAd) {


        try {
            // Clearing the bitmap first keeps a reused view from showing the previous image while
            // the new one loads. An exception stops binding at that step and leaves the fields
            // already set in place.
            imageView.setImageBitmap(null);
            ctaButton.setText(nativeAd.h());
            titleView.setText(nativeAd.d());
            bodyView.setText(nativeAd.e());
            ImageLoader.getInstance().displayImage(nativeAd.g(), imageView);

        } catch (Exception e) {
            e.printStackTrace();


        }


    }


    public RelativeLayout getAdContentView() {
        return adContent;
    }

    public ImageView getImageView() {

        return imageView;
    }

    public void registerView(com.duapps.ad.e nativeAd) {
        if (adContent != null) {
            nativeAd.a(adContent);
        }

    }
}
