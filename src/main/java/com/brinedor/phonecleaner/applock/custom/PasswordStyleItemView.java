/*
 * Shows one password style as a thumbnail tile, with a marker when the style's id equals the
 * password mode stored in preferences (default 0). Clicking the thumbnail passes the tile's
 * current style to the registered StyleSelectListener; without a listener, the click is ignored.
 */
package com.brinedor.phonecleaner.applock.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.ImageLoaderOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PasswordStyleItemView extends RelativeLayout {
    private ImageView thumbView;
    private PasswordStyleData style;
    private StyleSelectListener listener;
    private ImageView selectedIcon;

    public PasswordStyleItemView(Context context) {
        super(context);
        initViews();
    }

    public void setSelectListener(StyleSelectListener _listener) {
        this.listener = _listener;
    }

    private void initViews() {
        ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(R.layout.view_cus_password_style_item, this, true);
        this.thumbView = (ImageView) findViewById(R.id.img_thumb);
        this.selectedIcon = (ImageView) findViewById(R.id.img_use);

        this.thumbView.setOnClickListener(new ThumbClickListener());
    }

    /**
     * A null style leaves the previous thumbnail and marker unchanged.
     */
    public void setStyle(PasswordStyleData style1) {
        this.style = style1;
        if (this.style != null) {
            loadThumb(this.thumbView, this.style);
            if (com.brinedor.phonecleaner.utils.PrefsUtils.getInt2(PrefKeys.currentPasswordMode, 0) == this.style.styleId) {
                selectedIcon.setVisibility(View.VISIBLE);
            } else {
                selectedIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The style's label string serves as the image URL. The view's tag remembers the last
     * requested URL, so setting the same label again skips a new ImageLoader request.
     */
    private static void loadThumb(ImageView mThumbView, PasswordStyleData mStyleItem) {
        if (mThumbView == null || mStyleItem == null) {
            mThumbView.setImageBitmap(null);
            return;
        }
        Object currentUrl = mThumbView.getTag(R.id.image_loader_url);
        if (currentUrl == null || (currentUrl != null && !currentUrl.equals(mStyleItem.label))) {
            mThumbView.setTag(R.id.image_loader_url, mStyleItem.label);
            ImageLoader.getInstance().displayImage(mStyleItem.label, mThumbView, ImageLoaderOptions.createDisplayImageOptions(), null, null);
        }
    }

    public PasswordStyleData getStyle() {
        return this.style;
    }

    public interface StyleSelectListener {
        void onStyleSelected(PasswordStyleData passwordStyleData);
    }

    private class ThumbClickListener implements View.OnClickListener {
        private ThumbClickListener() {
        }

        @Override
        public void onClick(View v) {
            if (PasswordStyleItemView.this.listener != null) {
                PasswordStyleData tStyle = PasswordStyleItemView.this.getStyle();
                PasswordStyleItemView.this.listener.onStyleSelected(tStyle);
            }
        }
    }
}
