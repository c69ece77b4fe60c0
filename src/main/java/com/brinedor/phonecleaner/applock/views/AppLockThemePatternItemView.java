/*
 * Shows one app-lock pattern theme as a clickable list item with a thumbnail, a progress bar and
 * an in-use marker, and passes item clicks on to an outside listener. setThemeInfo stores the
 * theme, loads its thumbnail through loadThumb and shows the marker when the theme matches the
 * saved current password id. A click reports whatever theme the last setThemeInfo call stored,
 * which may be null if none was set.
 */
package com.brinedor.phonecleaner.applock.views;

import com.cyroza.engine.ui.widget.NumberProgressBar;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.applock.AppLockThemeManager2;
import com.brinedor.phonecleaner.applock.ThemeWallpaperUtils;
import com.brinedor.phonecleaner.applock.model.AppLockPatternThemeInfo;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.ImageLoaderOptions;
import com.brinedor.phonecleaner.utils.PrefsUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class AppLockThemePatternItemView extends RelativeLayout {
    private ImageView thumbView;
    private AppLockPatternThemeInfo themeInfo;
    private NumberProgressBar progressBar;
    private OnThemeClickListener clickListener;
    private ImageView useView;

    public AppLockThemePatternItemView(Context context) {
        super(context);
        initViews();
    }

    public void setClickListener(OnThemeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private void initViews() {

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this view makes the layout's children its own, so the findViewById calls
        // below can find them.
        inflater.inflate(R.layout.app_lock_view_theme_item, this, true);
        thumbView = (ImageView)findViewById(R.id.img_thumb);
        progressBar = (NumberProgressBar)findViewById(R.id.progress);
        useView = (ImageView)findViewById(R.id.img_use);

        // The whole item is the click target, not just the thumbnail.
        setOnClickListener(new ItemClickListener());
    }

    public void setThemeInfo(AppLockPatternThemeInfo themeInfo){
        this.themeInfo = themeInfo;
        // A null theme leaves the thumbnail and marker as they already were.
        if(themeInfo!= null) {
            loadThumb(thumbView, themeInfo);
            // Defaults to -1 when nothing is saved; the marker shows only on an exact match with
            // themeId.
            int currentPasswordId = PrefsUtils.getInt2(PrefKeys.appLockCurrentPasswordId, -1);
            if(currentPasswordId == themeInfo.themeId)
                useView.setVisibility(View.VISIBLE);
            else
                useView.setVisibility(View.GONE);
        }
    }

    static private void loadThumb(ImageView view, AppLockPatternThemeInfo info) {
        if(view == null || info == null) {
            view.setImageBitmap(null);
            return;
        }
        String click_url;
        if(info.fromType == 1){
            click_url = info.iconUrl;
        }else {
            if(AppLockThemeManager2.getInstance().hasPatternTheme(info.themeId)){
                click_url = "file:///" + ThemeWallpaperUtils.getThemePath(AppLockPatternThemeInfo.getFolderName(info.themeId)) + "/" + info.iconUrl;
            }else{
                click_url = info.iconUrl;
            }
        }

        // Skip reloading when the view already shows this URL
        Object tagObj = view.getTag(R.id.image_loader_url);
        // Returns early only when the stored tag is non-null and equal to the new URL.
        if(tagObj != null && (tagObj == null || tagObj.equals(click_url)))
            return;
        // Recording the URL here lets a later call with the same URL skip loading again.
        view.setTag(R.id.image_loader_url, click_url);
        ImageLoader.getInstance().displayImage(click_url, view, ImageLoaderOptions.createDisplayImageOptions(), null, null);
    }

    public AppLockPatternThemeInfo getThemeInfo() {
        return themeInfo;
    }

    public static interface OnThemeClickListener {
        void onItemClick(AppLockPatternThemeInfo themeInfo, View clickedView);
    }

    private class ItemClickListener implements OnClickListener {
        /**
         * Called when a view has been clicked.
         *
         * @param v The view that was clicked.
         */
        @Override
        public void onClick(View v) {
            // Without a listener the click is dropped.
            if (clickListener != null) {
                AppLockPatternThemeInfo theme_info = getThemeInfo();
                clickListener.onItemClick(theme_info, v);
            }
        }
    }
}
