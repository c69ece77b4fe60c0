/*
 * An ad card for NativeAd objects built from view_ad_after_clean, the layout BDWallAdView also
 * uses. It shows an icon, main image, title, body and call-to-action button. The constructor
 * inflates into this FrameLayout and caches the children. bindData copies the text and downloads
 * both images, and registerView registers the content layout for interaction. Both images are
 * always requested, with no visibility check.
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

public class FBWallAdView extends FrameLayout {
    private final String adType = "Wall_Ad_TYPE";

    TextView titleView;
    TextView bodyView;
    ImageView imageView;
    ImageView iconView;
    Button callToActionButton;
    RelativeLayout contentLayout;
    public FBWallAdView(Context context) {
        super(context);
        initViews();
    }

    public void initViews(){
        LayoutInflater inflater = (LayoutInflater) this.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_ad_after_clean, this, true);
        contentLayout = (RelativeLayout) findViewById(R.id.lin_ad_content);
        titleView = (TextView) findViewById(R.id.native_ad_title);
        bodyView = (TextView) findViewById(R.id.native_ad_body);
        imageView = (ImageView) findViewById(R.id.native_ad_img);
        iconView = (ImageView) findViewById(R.id.native_ad_icon);
        callToActionButton = (Button) findViewById(R.id.native_ad_call_to_action);
    }

    public void bindData(NativeAd ad){
        try {
            // Clearing both bitmaps keeps a reused card from showing the previous ad's pictures
            // until the new images arrive.
            imageView.setImageBitmap(null);
            iconView.setImageBitmap(null);
            callToActionButton.setText(ad.k());
            titleView.setText(ad.h());
            bodyView.setText(ad.j());
            NativeAd.downloadAndDisplayImage(ad.f(),imageView);
            NativeAd.downloadAndDisplayImage(ad.e(),iconView);
        } catch (Exception e) {
            // The exception is only printed. Any field set before it keeps the new value.
            e.printStackTrace();
        }
    }

    public void registerView(NativeAd ad) {
        // Skipped when the inflated layout lacks lin_ad_content.
        if(contentLayout != null){
            ad.registerViewForInteraction(contentLayout);
        }
    }
}
