/*
 * A wall ad card for NativeAd objects built from view_main_wall_ad, the same layout
 * BDMainWallAdView uses. It shows a main image, title, body and call-to-action button, with no
 * icon. The constructor inflates the layout into this FrameLayout and caches the children.
 * bindData fills them from the ad and downloads the main image, and registerView registers the
 * content layout with the ad for interaction.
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

public class FBMainWallAdView extends FrameLayout {
    private final String adType = "Wall_Ad_TYPE";

    TextView titleView;
    TextView bodyView;
    ImageView mainImageView;

    Button callToActionButton;
    RelativeLayout contentLayout;
    public FBMainWallAdView(Context context) {
        super(context);
        initViews();
    }

    public void initViews(){
        LayoutInflater inflater = (LayoutInflater) this.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_main_wall_ad, this, true);
        contentLayout = (RelativeLayout) findViewById(R.id.lin_ad_content);
        titleView = (TextView) findViewById(R.id.native_ad_title);
        bodyView = (TextView) findViewById(R.id.native_ad_body);

        mainImageView = (ImageView) findViewById(R.id.native_ad_img);

        callToActionButton = (Button) findViewById(R.id.native_ad_call_to_action);
    }

    public void bindData(NativeAd ad){
        try {
            // Clearing the image before the download keeps a reused card from briefly showing the
            // previous ad's picture.
            mainImageView.setImageBitmap(null);
            callToActionButton.setText(ad.k());
            titleView.setText(ad.h());
            bodyView.setText(ad.j());
            NativeAd.downloadAndDisplayImage(ad.f(),mainImageView);
        } catch (Exception e) {
            // Exceptions are only printed. Fields set before the failure keep the new ad's values.
            e.printStackTrace();
        }
    }

    public void registerView(NativeAd ad) {
        // Nothing is registered when the content layout is absent.
        if(contentLayout != null){
            ad.registerViewForInteraction(contentLayout);
        }
    }
}
