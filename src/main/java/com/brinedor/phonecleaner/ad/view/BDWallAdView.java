/*
 * An ad card for com.duapps.ad.e objects built from view_ad_after_clean. It shows an icon, main
 * image, title, body and call-to-action button. The constructor inflates the layout into this
 * FrameLayout and caches each child. bindData fills them from the object, and registerView passes
 * the content layout to it. Unlike the remind item, both images are always requested, with no
 * visibility toggle.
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

public class BDWallAdView extends FrameLayout {
    private final String adType = "Wall_Ad_TYPE";

    TextView titleView;
    TextView bodyView;
    ImageView imageView;
    ImageView iconView;
    Button callToActionButton;
    RelativeLayout contentLayout;
    public BDWallAdView(Context context) {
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

    public void bindData(com.duapps.ad.e ad){
        try {
            // Both bitmaps are cleared before loading, so a reused card does not show the previous
            // pictures while ImageLoader fetches the new ones.
            imageView.setImageBitmap(null);
            iconView.setImageBitmap(null);
            callToActionButton.setText(ad.h());
            titleView.setText(ad.d());
            bodyView.setText(ad.e());
            ImageLoader.getInstance().displayImage(ad.g(),imageView);
            ImageLoader.getInstance().displayImage(ad.f(),iconView);
        } catch (Exception e) {
            // An exception partway through leaves earlier fields set and later ones unchanged. It
            // is only printed.
            e.printStackTrace();
        }
    }

    public void registerView(com.duapps.ad.e ad) {
        // No registration happens when lin_ad_content is missing from the layout.
        if(contentLayout != null){
            ad.a(contentLayout);
        }
    }
}
