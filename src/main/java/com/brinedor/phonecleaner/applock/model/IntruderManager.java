/*
 * Keeps the list of recorded intruder events in memory and mirrors it to the theme cache as one
 * JSON string. A single shared instance is created lazily under a class lock; its constructor
 * reloads the list from the cache, and every add or replace rewrites the whole JSON entry. The
 * list is held oldest first and handed out newest first, so setIntruderModels expects that
 * reversed order. Adding also raises a new-intruder flag and a break-in counter in preferences.
 */
package com.brinedor.phonecleaner.applock.model;

import android.util.Log;

import com.brinedor.phonecleaner.applock.ThemeWallpaperUtils;
import com.brinedor.phonecleaner.applock.theme.ThemeFiles;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.PrefsUtils;
import com.brinedor.phonecleaner.utils.storage.ObjectSerializer;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class IntruderManager {

    private final static String TAG = "IntruderManager";
    private static IntruderManager instance = null;

    /**
     * The empty list is assigned first so a missing cache entry or unparsable JSON leaves an empty
     * list; the field's null initializer has already run by then.
     */
    public IntruderManager() {
        items = new ArrayList<>();
        unArchiveIntruderModels();
    }

    public static IntruderManager instance() {
        if (null == instance) {
            synchronized (IntruderManager.class) {
                if (null == instance) {
                    instance = new IntruderManager();
                }
            }
        }
        return instance;
    }
	
	
	/**
	 * IntruderModel
	 */
    private ArrayList<IntruderModel> items = null;

    /**
     * Appends at the end, so the newest event is last in storage and first in getAllIntruderModel.
     * The preference counter is kept apart from the list and is not reset by setIntruderModels.
     */
    public void addIntruderModel(IntruderModel model) {
        PrefsUtils.putBoolean(PrefKeys.isNewIntruder, true);
        //入侵次数加一
        int breakInCount = PrefsUtils.getInt(PrefKeys.breakInCount, PrefKeys.intZero);
        breakInCount += 1;
        PrefsUtils.putInt(PrefKeys.breakInCount, breakInCount);
        items.add(model);
        saveIntruderModelsToDataFile();
    }

    /**
     * Reverses the given newest-first list back into storage order: for stored [A, B, C],
     * getAllIntruderModel gives [C, B, A], and passing that back rebuilds [A, B, C]. A null or
     * empty list stores an empty one.
     */
    public void setIntruderModels(ArrayList<IntruderModel> list) {
        items.clear();
        if (list != null && list.size() > 0) {
            for (int i = list.size() - 1; i >= 0; i--) {
                items.add(list.get(i));
            }
        }
        saveIntruderModelsToDataFile();
    }

    /**
     * Builds a fresh reversed list, so callers can change it without touching the stored items.
     */
    public ArrayList<IntruderModel> getAllIntruderModel() {
        ArrayList<IntruderModel> list = new ArrayList<>();
        for (int i = items.size() - 1; i >= 0; i--) {
            list.add(items.get(i));
        }
        return list;
    }

    /**
     * 从本地提取IntruderModel
     */
    private void unArchiveIntruderModels() {
        Object info = deserializeInfoByCacheObject(kIntruderFileName);
        if (info != null) {
            try {
                String items_jsonStr = (String) info;
                Gson gson = new Gson();

                ArrayList<IntruderModel> items = gson.fromJson(items_jsonStr, new TypeToken<ArrayList<IntruderModel>>() {
                }.getType());
                // Gson yields null for empty input, which is replaced by an empty list below.
                this.items = items;
                if (this.items != null)
                    Log.e(TAG, "IntruderManagerunArchiveMagThemeInfos size:" + this.items.size());
                else
                    this.items = new ArrayList<>();
            } catch (JsonSyntaxException e) {
                Log.e(TAG, "IntruderManagerunarchive error:" + e.toString());
            }
        }
    }

    private static final String kIntruderFileName = "kIntruderFileName";

    /**
     * 存储 IntruderModel 在本地
     */
    private void saveIntruderModelsToDataFile() {
        // With no cache available the save is skipped and changes live only in memory.
        if (this.items != null && ThemeWallpaperUtils.getThemeCache() != null) {
            try {
                Log.e(TAG, "保存数据");
                Gson gson = new Gson();
                String items_jsonStr = gson.toJson(this.items);
                ThemeWallpaperUtils.getThemeCache().write(kIntruderFileName, items_jsonStr, new ObjectSerializer());
            } catch (Exception e) {
                Log.e(TAG, "saveIntruderModelsToDataFile: " + e);
                e.printStackTrace();
            }
        }
    }


    private Object deserializeInfoByCacheObject(String objKeyName) {
        Object infoObject = null;
        if (objKeyName == null || objKeyName.length() == 0) {
            return infoObject;
        }

        try {

            // The check goes through ThemeFiles, but the load through ThemeWallpaperUtils; any
            // exception from it is logged and null is returned.
            if (ThemeFiles.getThemeCache() != null) {
                ObjectSerializer ser = new ObjectSerializer();
                infoObject = ThemeWallpaperUtils.getThemeCache().read(objKeyName, ser);
            }

        } catch (Exception e) {
            Log.v(TAG, "IntruderManagerdeserializeAblumCacheObject error:" + e.toString());
        }
        if (infoObject == null) {
            Log.v(TAG, "IntruderManagerdeserializeAblumCacheObject is null");
        }
        return infoObject;

    }


}
