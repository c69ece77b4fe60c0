/*
 * Serializable look of one number button: background images, font, text color and size, scale,
 * frame and label, plus the theme id whose folder images load from.
 */
package com.brinedor.phonecleaner.applock.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.text.TextUtils;

import com.brinedor.phonecleaner.applock.theme.ThemeFiles;

import java.io.Serializable;

public class ThemeNumberInfo implements Serializable {
	private static final long serialVersionUID = -2979954883058106521L;

	/**
	 * Same loading as ThemeIndicatorInfo: null for an empty name, else a file from
	 * theme_<themeid>.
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
	public String textFontPath;
	public int textColor = Color.WHITE;
	public float textSize;
	public boolean isDrawText;
	public float scaleValue;
	public RectF frame;
	public String textValue;
	public boolean isColorFilter;
	public int themeid;
}
