/*
 * A wall ad card for com.duapps.ad.e objects. The constructor inflates view_main_wall_ad into this
 * FrameLayout and caches its child views. bindData fills the button, title, body and main image
 * from values the object returns, and registerView hands the content layout to it. Call bindData
 * and registerView after construction. The view keeps no reference to the object.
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

public class BDMainWallAdView extends FrameLayout {
    private final String adType = "Wall_Ad_TYPE";

    TextView titleView;
    TextView bodyView;
    ImageView mainImageView;

    Button callToActionButton;
    RelativeLayout contentLayout;
    public BDMainWallAdView(Context context) {
        super(context);
        initViews();
    }

    public void initViews(){
        LayoutInflater inflater = (LayoutInflater) this.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this FrameLayout (third argument true) makes the findViewById calls below
        // search the inflated layout.
        inflater.inflate(R.layout.view_main_wall_ad, this, true);
        contentLayout = (RelativeLayout) findViewById(R.id.lin_ad_content);
        titleView = (TextView) findViewById(R.id.native_ad_title);
        bodyView = (TextView) findViewById(R.id.native_ad_body);

        mainImageView = (ImageView) findViewById(R.id.native_ad_img);

        callToActionButton = (Button) findViewById(R.id.native_ad_call_to_action);
    }

    public void bindData(com.duapps.ad.e ad){
        try {
            // Clearing the old bitmap first keeps a reused card from showing the previous image
            // while ImageLoader loads the new one.
            mainImageView.setImageBitmap(null);
            callToActionButton.setText(ad.h());
            titleView.setText(ad.d());
            bodyView.setText(ad.e());
            ImageLoader.getInstance().displayImage(ad.g(), mainImageView);
        } catch (Exception e) {
            // The exception is only printed. Fields set before the failure keep their new values
            // and the rest keep the old ones.
            e.printStackTrace();
        }
    }

    public void registerView(com.duapps.ad.e ad) {
        // If the inflated layout has no lin_ad_content, nothing is registered.
        if(contentLayout != null){
            ad.a(contentLayout);
        }
    }
}
