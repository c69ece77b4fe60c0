/*
 * Inflates the same wall-ad layout as ApplockBDAdView and fills title, body, button text and image
 * from a Facebook NativeAd, downloading the image with the SDK's static downloadAndDisplayImage.
 * registerView registers only the inner content layout, whereas Ad2WithViewpagerView registers the
 * whole page container.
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

import com.facebook.ads.NativeAd;

public class ApplockFBAdView extends FrameLayout {
    TextView titleView;
    TextView bodyView;
    ImageView imageView;
    private final String adType = "Applock_Ad_TYPE";
    RelativeLayout adContent;
    Button ctaButton;

    public ApplockFBAdView(Context context) {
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


    public void bindAd(final NativeAd nativeAd) {


        try {
            // Clearing the bitmap first keeps a reused view from showing the old image while the
            // new one downloads. Any exception is printed and stops binding at that step.
            imageView.setImageBitmap(null);
            ctaButton.setText(nativeAd.k());
            titleView.setText(nativeAd.h());
            bodyView.setText(nativeAd.j());
            com.facebook.ads.NativeAd.downloadAndDisplayImage(nativeAd.f(), imageView);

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

    public void registerView(NativeAd nativeAd) {
        // Does nothing when inflation found no lin_ad_content layout.
        if (adContent != null) {
            nativeAd.registerViewForInteraction(adContent);
        }
    }
}
