/*
 * Keeps the photo-clean list in memory and mirrors it to the theme cache as one JSON string under
 * a fixed key. The shared instance loads the stored JSON once, when it is built.
 * setPhotoCleanInfos replaces the list contents and writes the whole list back.
 */
package com.brinedor.phonecleaner.model;

import android.util.Log;

import com.brinedor.phonecleaner.applock.ThemeWallpaperUtils;
import com.brinedor.phonecleaner.applock.theme.ThemeFiles;
import com.brinedor.phonecleaner.utils.storage.ObjectSerializer;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 照片清理数据的缓存管理
 */
public class PhotoCleanManager {

	private static final String TAG = "PhotoCleanManager";
	private static PhotoCleanManager instance = null;
	private final static String kPhotoCleanFileName = "kPhotoCleanFileName";
	private List<PhotoCleanInfo> items = null;

	/**
	 * Starts from an empty list, so a missing or unreadable cache still leaves a usable list.
	 */
	public PhotoCleanManager() {
		this.items = new ArrayList<PhotoCleanInfo>();
		unArchiveIntruderModels();
	}

	public static PhotoCleanManager instance() {
		if (null == instance) {
			synchronized (PhotoCleanManager.class) {
				if (null == instance) {
					instance = new PhotoCleanManager();
				}
			}

		}
		return instance;
	}

	public List<PhotoCleanInfo> getAllPhotoCleans() {
		return this.items;
	}

	/**
	 * A null argument is ignored. Otherwise the items are copied into the existing list object, so
	 * a list obtained earlier from getAllPhotoCleans shows them, and then the cache is rewritten.
	 */
	public void setPhotoCleanInfos(List<PhotoCleanInfo> items) {
		if (items != null) {
			this.items.clear();
			this.items.addAll(items);
			saveIntruderModelsToDataFile();
		}
	}

	@SuppressWarnings("unchecked")
	private void unArchiveIntruderModels() {
		Object kMagThemeArrayCacheName = deserializeInfoByCacheObject(kPhotoCleanFileName);

		if (kMagThemeArrayCacheName != null) {
			try {
				String jsonString = (String) kMagThemeArrayCacheName;
				Gson gson = new Gson();

				// Stored JSON of "null" makes Gson return null, which falls back to an empty list
				// below.
				this.items = gson.fromJson(jsonString, new TypeToken<ArrayList<PhotoCleanInfo>>() {
				}.getType());

				if (this.items != null) {
					Log.e(TAG, "PhotoCleanManagerunArchiveMagThemeInfos size:" + this.items.size());
				} else {
					this.items = new ArrayList<PhotoCleanInfo>();
				}
			} catch (JsonSyntaxException ijsonError) {
				Log.e(TAG, "PhotoCleanManagerunarchive error:" + ijsonError.toString());
			}

		}
	}

	private void saveIntruderModelsToDataFile() {
		// Nothing is written while the theme cache is unavailable.
		if ((this.items == null) || (ThemeWallpaperUtils.getThemeCache() == null)) {
			return;
		}
		try {
			Log.e(TAG, "保存数据");
			Gson gson = new Gson();
			String jsonString = gson.toJson(this.items);
			ThemeWallpaperUtils.getThemeCache().write(kPhotoCleanFileName, jsonString, new ObjectSerializer());
		} catch (Exception ae) {
			Log.e(TAG, "saveIntruderModelsToDataFile: " + ae);
			ae.printStackTrace();
		}
	}

	/**
	 * Returns null for an empty key, an absent cache or a read error; the caller treats null as
	 * nothing stored.
	 */
	private Object deserializeInfoByCacheObject(String offlineKey) {
		if (offlineKey == null || offlineKey.length() == 0) {
			return null;
		}
		Object valueObj = null;
		try {
			if (ThemeFiles.getThemeCache() != null) {
				valueObj = ThemeWallpaperUtils.getThemeCache().read(offlineKey, new ObjectSerializer());
			}
		} catch (Exception e) {
			Log.v(TAG, "PhotoCleanManagerdeserializeAblumCacheObject error:" + e.toString());
		}
		if (valueObj == null) {
			Log.v(TAG, "PhotoCleanManagerdeserializeAblumCacheObject is null");
		}
		return valueObj;
	}
}
