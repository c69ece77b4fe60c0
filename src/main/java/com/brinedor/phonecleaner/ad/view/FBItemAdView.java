/*
 * A list-item ad card for NativeAd objects, inflated from view_ad_item with an icon, title, body
 * and call-to-action button. The constructor inflates into this FrameLayout and caches the
 * children. bindData copies the ad's text and starts the icon download through
 * NativeAd.downloadAndDisplayImage. registerView calls registerViewForInteraction on the content
 * layout. Bind and register the same ad after construction.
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

public class FBItemAdView extends FrameLayout {
    private final String adType = "Item_Ad_TYPE";

    TextView titleView;
    TextView bodyView;
    ImageView iconView;
    Button callToActionButton;
    RelativeLayout contentLayout;
    public FBItemAdView(Context context) {
        super(context);
        initViews();
    }

    public void initViews(){
        LayoutInflater inflater = (LayoutInflater) this.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_ad_item, this, true);
        contentLayout = (RelativeLayout) findViewById(R.id.lin_ad_content);
        titleView = (TextView) findViewById(R.id.native_ad_title);
        bodyView = (TextView) findViewById(R.id.native_ad_body);
        iconView = (ImageView) findViewById(R.id.native_ad_icon);
        callToActionButton = (Button) findViewById(R.id.native_ad_call_to_action);
    }

    public void bindData(NativeAd ad){
        try {
            // Clearing the icon first stops a reused card from showing the previous ad's icon
            // until the new one arrives.
            iconView.setImageBitmap(null);
            callToActionButton.setText(ad.k());
            titleView.setText(ad.h());
            bodyView.setText(ad.j());
            NativeAd.downloadAndDisplayImage(ad.e(),iconView);
        } catch (Exception e) {
            // Failures are only printed, so fields set before the exception keep the new ad's
            // values.
            e.printStackTrace();
        }
    }

    public void registerView(NativeAd ad) {
        // Only the content layout is registered, so the ad's interaction handling attaches to that
        // layout. If the layout is missing, registration is skipped.
        if(contentLayout != null){
            ad.registerViewForInteraction(contentLayout);
        }
    }
}
