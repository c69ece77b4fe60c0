/*
 * Serializable look of one theme indicator: background image names, default color, color-filter
 * flag and owning theme id.
 */
package com.brinedor.phonecleaner.applock.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.brinedor.phonecleaner.applock.theme.ThemeFiles;

import java.io.Serializable;

public class ThemeIndicatorInfo implements Serializable {
	private static final long serialVersionUID = -8706709571703034081L;
	/**
	 * Returns null for a null or empty name; otherwise loads from folder theme_<themeid>, so
	 * themeid 12 reads from theme_12.
	 */
	public Bitmap getBitmapByFileName(Context context,String filename){
		Bitmap bmp = null;
		if (!TextUtils.isEmpty(filename)) {
			bmp = ThemeFiles.loadThemeBitmap(context, "theme_" + String.valueOf(themeid), filename);
		}
		return bmp;
	}
	public String defaultbgfilePath;
	public String selectedbgfilePath;
	public int defaultColor = Color.argb(0x26, 0xff, 0xff, 0xff);
	public boolean isColorFilter;
	public int themeid;
}
