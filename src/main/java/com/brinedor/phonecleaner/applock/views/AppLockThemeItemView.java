/*
 * Draws one number-lock theme row: the thumbnail, a mark when this theme is the one in use, and a
 * click that reports the bound theme to ThemeItemClickListener. bind can be called again on the
 * same view, and loadThumb skips reloading when the image address has not changed.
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
import com.brinedor.phonecleaner.applock.model.AppLockNumThemeInfo;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.ImageLoaderOptions;
import com.brinedor.phonecleaner.utils.PrefsUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class AppLockThemeItemView extends RelativeLayout {

    public interface ThemeItemClickListener {
        void onItemClick(AppLockNumThemeInfo theme, View view);
    }

    private AppLockNumThemeInfo themeInfo;
    private ImageView thumbView;
    private NumberProgressBar progressBar;
    private ImageView useIcon;
    private ImageView downloadIcon;
    private ThemeItemClickListener clickCallback;
    public void setClickCallback(ThemeItemClickListener callback) {
        this.clickCallback = callback;
    }

    public AppLockThemeItemView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.app_lock_view_theme_item, this, true);

        thumbView = (ImageView) findViewById(R.id.img_thumb);
        progressBar = (NumberProgressBar) findViewById(R.id.progress);
        useIcon = (ImageView) findViewById(R.id.img_use);
        downloadIcon = (ImageView)findViewById(R.id.img_download);

        this.setOnClickListener(new ItemClickHandler());
    }

    /**
     * A null theme only clears the stored theme; the views keep what they showed before.
     */
    public void bind(AppLockNumThemeInfo theme) {
        themeInfo = theme;
        if(theme!=null){
            loadThumb(thumbView, theme);

            // The current theme id is read from preferences on each bind, with -1 when it was
            // never set.
            int nowTheme =  PrefsUtils.getInt2(PrefKeys.appLockCurrentPasswordId,-1);
            if(nowTheme==theme.themeId){
                useIcon.setVisibility(VISIBLE);
            }
            else {
                useIcon.setVisibility(GONE);
            }
        }
    }

    /**
     * Picks the image address. fromType 1 uses iconUrl as given. Other themes use a file URI under
     * the theme folder once AppLockThemeManager2 has them locally, and iconUrl otherwise.
     */
    private static void loadThumb(ImageView imageView, AppLockNumThemeInfo theme) {
        if (imageView != null && theme != null) {
            String uri = null;
            if (theme.fromType == 1) {
                uri = theme.iconUrl;
            }
            else {
                if (AppLockThemeManager2.getInstance().hasNumTheme(theme.themeId)) {
                    uri = "file:///" + ThemeWallpaperUtils.getThemePath(AppLockNumThemeInfo.getFolderName(theme.themeId)) + "/" + theme.iconUrl;
                }
                else {
                    uri = theme.iconUrl;
                }
            }

            // The last requested address is kept as a tag, so rebinding with the same theme does
            // not start a second load.
            Object urlTag = imageView.getTag(R.id.image_loader_url);
            if (urlTag == null || (urlTag != null && !urlTag.equals(uri))) {
                imageView.setTag(R.id.image_loader_url, uri);
                DisplayImageOptions options = ImageLoaderOptions.createDisplayImageOptions();
                ImageLoader.getInstance().displayImage(uri,imageView, options,null,null);
            }
        }
        else {
            imageView.setImageBitmap(null);
        }
    }

    public AppLockNumThemeInfo getThemeInfo() {
        return themeInfo;
    }

    private class ItemClickHandler implements OnClickListener {

        @Override
        public void onClick(View view) {
            if (AppLockThemeItemView.this.clickCallback != null) {
                // The theme is read at click time, so a reused row reports its latest bind, which
                // may be null.
                AppLockNumThemeInfo info = getThemeInfo();
                AppLockThemeItemView.this.clickCallback.onItemClick(info, view);
            }
        }
    }
}
