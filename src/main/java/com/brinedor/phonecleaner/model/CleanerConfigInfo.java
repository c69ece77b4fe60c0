/*
 * Serializable settings bean that is filled through setters and read back through getters. It
 * carries a latest-version string, a country list, integer cache times and counters with built-in
 * defaults, and a set of ad ID strings. Every accessor is a plain field read or write with no
 * checks, so any int, including zero or a negative number, and any null String or list is kept
 * exactly as passed.
 */
package com.brinedor.phonecleaner.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CleanerConfigInfo implements Serializable{
	/**
	 * Fixed version ID, so serialized instances stay readable after edits that keep the field
	 * layout compatible; changing it makes earlier serialized data fail to load.
	 */
	private static final long serialVersionUID = 8394908213058971501L;
	/**
	 * Null until setLatestVersion is called; there is no default value.
	 */
	private String latestVersion;
	/**
	 * Reached only through set3GAdCountry and get3GAdCountry, which store and return this same
	 * list reference. A caller that edits the list after setting or getting it therefore changes
	 * what this object holds.
	 */
	private ArrayList<String> country;
	
	/**
	 * Cache-time defaults that hold until a setter replaces them: 10 for each applock, clean, CPU
	 * and battery pair, 30 for the home value, and 3 for the Cg pair further down.
	 */
	private int aFBApplockCacheTime = 10;
    private int aBDApplockCacheTime = 10;
    /**
     * Defaults to 5 if setShowFBNum is never called.
     */
    private int showFBNum = 5;
    private int aHomeCacheTime = 30;
    private int aFBCleanCacheTime = 10;
    private int aBDCleanCacheTime = 10;
    private int aFBCpuCacheTime = 10;
    private int aBDCpuCacheTime = 10;
    private int aFBBatteryCacheTime = 10;
    private int aBDBatteryCacheTime = 10;

    /**
     * Both counters start at -1 rather than 0, so an object whose setter was never called can be
     * told apart from one set to zero.
     */
    private int aGiftNumber=-1;
    private int aThemeNumber=-1;

    private int aFBCgCacheTime=3;//FB
    private int aBDCgCacheTime=3;//BD


    /**
     * Every ad ID starts as null and has one setter and one getter. RandomA and RandomB are two
     * more IDs kept beside the main clean ID, not derived from it.
     */
    private String config_FB_APPLOCK_AD_ID;
    private String config_FB_BATTERY_AD_ID;
    private String config_FB_CHARGE_AD_ID;
    private String config_FB_CLEAN_AD_ID;
    private String config_FB_CPU_AD_ID;
    private String config_FB_FLOAT_AD_ID;
    private String config_FB_PagerTwo_AD_ID;
    private String config_FB_REMIND_AD_ID;
    private String config_FB_RESULT_BACK_AD_ID;
    private String config_FB_TOOLS_AD_ID;
    private String config_FB_CLEAN_AD_ID_RandomA;
    private String config_FB_CLEAN_AD_ID_RandomB;

	/**
	 * Each cache-time setter overwrites the default given at its field, and the matching getter
	 * returns the current value, so a read before any write gives the default. For example,
	 * getaHomeCacheTime returns 30 and getaFBCgCacheTime returns 3.
	 */
	public void setaFBApplockCacheTime(int aFBApplockCacheTime) {
		this.aFBApplockCacheTime = aFBApplockCacheTime;
	}



	public int getaFBApplockCacheTime() {
		return aFBApplockCacheTime;
	}



	public void setaBDApplockCacheTime(int aBDApplockCacheTime) {
		this.aBDApplockCacheTime = aBDApplockCacheTime;
	}



	public int getaBDApplockCacheTime() {
		return aBDApplockCacheTime;
	}



	
	public String getLatestVersion() {
		return latestVersion;
	}
	
	public void setLatestVersion(String latestVersion) {
		this.latestVersion = latestVersion;
	}
	/**
	 * The method name differs from the field it reads, country; the list itself is returned, not a
	 * copy.
	 */
	public ArrayList<String> get3GAdCountry() {
		return country;
	}
	
	public void set3GAdCountry(ArrayList<String> country) {
		this.country = country;
	}



	public void setShowFBNum(int showFBNum) {
		this.showFBNum = showFBNum;
	}



	public int getShowFBNum() {
		return showFBNum;
	}



	public void setaHomeCacheTime(int aHomeCacheTime) {
		this.aHomeCacheTime = aHomeCacheTime;
	}



	public int getaHomeCacheTime() {
		return aHomeCacheTime;
	}



	public void setaFBCleanCacheTime(int aFBCleanCacheTime) {
		this.aFBCleanCacheTime = aFBCleanCacheTime;
	}



	public int getaFBCleanCacheTime() {
		return aFBCleanCacheTime;
	}



	public void setaBDCleanCacheTime(int aBDCleanCacheTime) {
		this.aBDCleanCacheTime = aBDCleanCacheTime;
	}



	public int getaBDCleanCacheTime() {
		return aBDCleanCacheTime;
	}

    /**
     * Passing -1 leaves the object in the same state as never calling this setter.
     */
    public void setaGiftNumber(int aGiftNumber) {
        this.aGiftNumber = aGiftNumber;
    }

    public void setaThemeNumber(int aThemeNumber) {
        this.aThemeNumber = aThemeNumber;
    }

    public int getaThemeNumber() {
        return aThemeNumber;
    }

    public int getaGiftNumber() {
        return aGiftNumber;
    }

    public void setaBDCgCacheTime(int aBDCgCacheTime) {
        this.aBDCgCacheTime = aBDCgCacheTime;
    }

    public void setaFBCgCacheTime(int aFBCgCacheTime) {
        this.aFBCgCacheTime = aFBCgCacheTime;
    }

    public int getaBDCgCacheTime() {
        return aBDCgCacheTime;
    }

    public int getaFBCgCacheTime() {
        return aFBCgCacheTime;
    }

    public void setaFBCpuCacheTime(int aFBCpuCacheTime) {
        this.aFBCpuCacheTime = aFBCpuCacheTime;
    }

    public int getaFBCpuCacheTime() {
        return aFBCpuCacheTime;
    }

    public void setaBDCpuCacheTime(int aBDCpuCacheTime) {
        this.aBDCpuCacheTime = aBDCpuCacheTime;
    }

    public int getaBDCpuCacheTime() {
        return aBDCpuCacheTime;
    }

    public void setaFBBatteryCacheTime(int aFBBatteryCacheTime) {
        this.aFBBatteryCacheTime = aFBBatteryCacheTime;
    }

    public int getaFBBatteryCacheTime() {
        return aFBBatteryCacheTime;
    }

    public void setaBDBatteryCacheTime(int aBDBatteryCacheTime) {
        this.aBDBatteryCacheTime = aBDBatteryCacheTime;
    }

    public int getaBDBatteryCacheTime() {
        return aBDBatteryCacheTime;
    }

    /**
     * Accepts null, which puts the field back in its initial state.
     */
    public void setConfig_FB_APPLOCK_AD_ID(String config_FB_APPLOCK_AD_ID) {
        this.config_FB_APPLOCK_AD_ID = config_FB_APPLOCK_AD_ID;
    }

    public void setConfig_FB_BATTERY_AD_ID(String config_FB_BATTERY_AD_ID) {
        this.config_FB_BATTERY_AD_ID = config_FB_BATTERY_AD_ID;
    }

    public void setConfig_FB_CHARGE_AD_ID(String config_FB_CHARGE_AD_ID) {
        this.config_FB_CHARGE_AD_ID = config_FB_CHARGE_AD_ID;
    }

    public void setConfig_FB_CLEAN_AD_ID(String config_FB_CLEAN_AD_ID) {
        this.config_FB_CLEAN_AD_ID = config_FB_CLEAN_AD_ID;
    }

    public void setConfig_FB_CPU_AD_ID(String config_FB_CPU_AD_ID) {
        this.config_FB_CPU_AD_ID = config_FB_CPU_AD_ID;
    }

    public void setConfig_FB_FLOAT_AD_ID(String config_FB_FLOAT_AD_ID) {
        this.config_FB_FLOAT_AD_ID = config_FB_FLOAT_AD_ID;
    }

    public void setConfig_FB_PagerTwo_AD_ID(String config_FB_PagerTwo_AD_ID) {
        this.config_FB_PagerTwo_AD_ID = config_FB_PagerTwo_AD_ID;
    }

    public void setConfig_FB_REMIND_AD_ID(String config_FB_REMIND_AD_ID) {
        this.config_FB_REMIND_AD_ID = config_FB_REMIND_AD_ID;
    }

    public void setConfig_FB_RESULT_BACK_AD_ID(String config_FB_RESULT_BACK_AD_ID) {
        this.config_FB_RESULT_BACK_AD_ID = config_FB_RESULT_BACK_AD_ID;
    }

    public void setConfig_FB_TOOLS_AD_ID(String config_FB_TOOLS_AD_ID) {
        this.config_FB_TOOLS_AD_ID = config_FB_TOOLS_AD_ID;
    }

    public String getConfig_FB_CLEAN_AD_ID_RandomA() {
        return config_FB_CLEAN_AD_ID_RandomA;
    }

    public void setConfig_FB_CLEAN_AD_ID_RandomA(String config_FB_CLEAN_AD_ID_RandomA) {
        this.config_FB_CLEAN_AD_ID_RandomA = config_FB_CLEAN_AD_ID_RandomA;
    }

    public String getConfig_FB_CLEAN_AD_ID_RandomB() {
        return config_FB_CLEAN_AD_ID_RandomB;
    }

    public void setConfig_FB_CLEAN_AD_ID_RandomB(String config_FB_CLEAN_AD_ID_RandomB) {
        this.config_FB_CLEAN_AD_ID_RandomB = config_FB_CLEAN_AD_ID_RandomB;
    }

    public String getConfig_FB_APPLOCK_AD_ID() {
        return config_FB_APPLOCK_AD_ID;
    }

    public String getConfig_FB_BATTERY_AD_ID() {
        return config_FB_BATTERY_AD_ID;
    }

    public String getConfig_FB_CHARGE_AD_ID() {
        return config_FB_CHARGE_AD_ID;
    }

    public String getConfig_FB_CLEAN_AD_ID() {
        return config_FB_CLEAN_AD_ID;
    }

    public String getConfig_FB_CPU_AD_ID() {
        return config_FB_CPU_AD_ID;
    }

    public String getConfig_FB_FLOAT_AD_ID() {
        return config_FB_FLOAT_AD_ID;
    }

    public String getConfig_FB_PagerTwo_AD_ID() {
        return config_FB_PagerTwo_AD_ID;
    }

    public String getConfig_FB_REMIND_AD_ID() {
        return config_FB_REMIND_AD_ID;
    }

    public String getConfig_FB_RESULT_BACK_AD_ID() {
        return config_FB_RESULT_BACK_AD_ID;
    }

    public String getConfig_FB_TOOLS_AD_ID() {
        return config_FB_TOOLS_AD_ID;
    }

}
