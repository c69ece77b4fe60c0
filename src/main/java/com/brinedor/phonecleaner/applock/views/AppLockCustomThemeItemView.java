/*
 * A list item for one custom lock theme: it inflates its layout and gets the thumbnail, progress
 * bar and two badge views from it. bind stores the theme info, loads the thumbnail, shows the "in
 * use" badge when the saved current id matches, and shows the download badge while the theme
 * manager lacks the theme. A tap passes the bound info and the tapped view to the registered
 * OnThemeClickListener.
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
import com.brinedor.phonecleaner.applock.model.AppLockCustomThemeInfo;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.ImageLoaderOptions;
import com.brinedor.phonecleaner.utils.PrefsUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class AppLockCustomThemeItemView extends RelativeLayout {

	private ImageView thumb;
	private NumberProgressBar progressBar;
	private ImageView useIcon;
	private ImageView downloadIcon;
	private AppLockCustomThemeInfo info;

	public interface OnThemeClickListener {
		void onThemeClick(AppLockCustomThemeInfo info, View v);
	}

	/**
	 * While null, taps are ignored.
	 */
	private OnThemeClickListener listener;

	public void setOnThemeClickListener(OnThemeClickListener l) {
		this.listener = l;
	}

	public AppLockCustomThemeItemView(final Context context) {
		super(context);
		initViews();
	}

	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.app_lock_view_theme_item, this, true);
		thumb = (ImageView) findViewById(R.id.img_thumb);
		progressBar = (NumberProgressBar) findViewById(R.id.progress);
		useIcon = (ImageView) findViewById(R.id.img_use);
		downloadIcon = (ImageView) findViewById(R.id.img_download);

		setOnClickListener(new ItemClickListener());
	}

	private class ItemClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			if (listener != null) {
				// Passes the info from the most recent bind, which can be null.
				AppLockCustomThemeInfo info = getInfo();
				listener.onThemeClick(info, v);
			}
		}
	}

	public void bind(AppLockCustomThemeInfo info) {
		this.info = info;
		if (info != null) {
			loadThumb(thumb, info);
			// -1 is returned when no id is stored, so the badge then shows only for a theme whose
			// id is -1.
			int currentUseThemeId = PrefsUtils.getInt2(PrefKeys.appLockCurrentPasswordId, -1);
			if (currentUseThemeId == info.themeId) {
				useIcon.setVisibility(View.VISIBLE);
			} else {
				useIcon.setVisibility(View.GONE);
			}

			// The download badge is hidden once the manager reports the theme as present.
			if (AppLockThemeManager2.getInstance().hasCustomTheme(info.themeId)) {
				downloadIcon.setVisibility(View.GONE);//hasCustom--下载好了
			} else {
				downloadIcon.setVisibility(View.VISIBLE);//没有就是还没下载好--下载按钮
			}

		}

	}

	private static void loadThumb(ImageView thumb, AppLockCustomThemeInfo info) {
		if (thumb == null || info == null) {
			thumb.setImageBitmap(null);
			return;
		}

		String url = "";
		if (info.fromType == 1) {
			url = info.iconUrl;
		} else {
			if (AppLockThemeManager2.getInstance().hasNumTheme(info.themeId)) {
				url = "file:///"
						+ ThemeWallpaperUtils.getThemePath(AppLockCustomThemeInfo.getFolderName(info.themeId)) + "/"
						+ info.iconUrl;
			} else {
				url = info.iconUrl;
			}

		}

		// The requested URL is kept as a tag, so rebinding with the same URL does not start
		// another image load.
		Object tagUrl = thumb.getTag(R.id.image_loader_url);
		if (tagUrl != null && tagUrl != null && tagUrl.equals(url)) {

		} else {
			thumb.setTag(R.id.image_loader_url, url);
			ImageLoader.getInstance().displayImage(url, thumb, ImageLoaderOptions.createDisplayImageOptions(), null, null);
		}

	}

	public AppLockCustomThemeInfo getInfo() {
		return info;
	}
}
