/*
 * A list-item ad card for com.duapps.ad.e objects built from remind_view_ad_item. It shows an
 * icon, title, body, call-to-action button and an optional large image. The constructor inflates
 * into this FrameLayout and caches the children. bindData copies the text and loads the images
 * through ImageLoader, and registerView passes the content layout to the object. Call both after
 * construction.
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

public class BDRemindItemAdView extends FrameLayout {
    private final String adType = "Item_Ad_TYPE";

    TextView titleView;
    TextView bodyView;
    ImageView imageView;

    ImageView iconView;
    Button callToActionButton;
    RelativeLayout contentLayout;
    public BDRemindItemAdView(Context context) {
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

    public void bindData(com.duapps.ad.e ad){
        try {
            // Only the icon is cleared up front. The large image is either replaced or hidden
            // below.
            iconView.setImageBitmap(null);
            callToActionButton.setText(ad.h());
            titleView.setText(ad.d());
            bodyView.setText(ad.e());

            // A null image URL hides the large image with GONE so it takes no layout space. A
            // non-null URL sets it VISIBLE again, which matters when this view is reused after a
            // bind that hid it.
            if(ad.g() != null){
                imageView.setVisibility(VISIBLE);
                ImageLoader.getInstance().displayImage(ad.g(),imageView);
            } else {
                imageView.setVisibility(GONE);
            }

            ImageLoader.getInstance().displayImage(ad.f(),iconView);
        } catch (Exception e) {
            // The exception is only printed, so the card may show a mix of new and old content.
            e.printStackTrace();
        }
    }

    public void registerView(com.duapps.ad.e ad) {
        // Registration is skipped when the layout has no content layout.
        if(contentLayout != null){
            ad.a(contentLayout);
        }
    }
}
