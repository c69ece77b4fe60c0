/*
 * A list-item ad card for NativeAd objects built from remind_view_ad_item, the layout
 * BDRemindItemAdView also uses. It has an icon, title, body, button and an optional large image.
 * The constructor inflates into this FrameLayout and caches the children. bindData fills them from
 * the ad, and registerView ties the content layout to the ad for interaction. Bind and register
 * after construction.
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

public class FBRemindItemAdView extends FrameLayout {
    private final String adType = "Item_Ad_TYPE";

    TextView titleView;
    TextView bodyView;
    ImageView imageView;

    ImageView iconView;
    Button callToActionButton;
    RelativeLayout contentLayout;
    public FBRemindItemAdView(Context context) {
        super(context);
        initViews();
    }

    public void initViews(){
        LayoutInflater inflater = (LayoutInflater) this.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.remind_view_ad_item, this, true);
        contentLayout = (RelativeLayout) findViewById(R.id.lin_ad_content);
        titleView = (TextView) findViewById(R.id.native_ad_title);
        bodyView = (TextView) findViewById(R.id.native_ad_body);

        imageView = (ImageView) findViewById(R.id.native_ad_img);

        iconView = (ImageView) findViewById(R.id.native_ad_icon);
        callToActionButton = (Button) findViewById(R.id.native_ad_call_to_action);
    }

    public void bindData(NativeAd ad){
        try {
            // Only the icon is cleared here. The large image is either downloaded or hidden below.
            iconView.setImageBitmap(null);
            callToActionButton.setText(ad.k());
            titleView.setText(ad.h());
            bodyView.setText(ad.j());

            // A null image hides the large image with GONE so it takes no space. A non-null one
            // also resets visibility to VISIBLE, which is needed when this view was earlier bound
            // to an ad without an image.
            NativeAd.Image image = ad.f();
            if(image != null){
                imageView.setVisibility(VISIBLE);
                NativeAd.downloadAndDisplayImage(image,imageView);
            } else {
                imageView.setVisibility(GONE);
            }

            NativeAd.downloadAndDisplayImage(ad.e(),iconView);
        } catch (Exception e) {
            // Failures are only printed, so the card may show a mix of new and old content.
            e.printStackTrace();
        }
    }

    public void registerView(NativeAd ad) {
        // Without a content layout, the ad is not registered.
        if(contentLayout != null){
            ad.registerViewForInteraction(contentLayout);
        }
    }
}
