/*
 * Lazily created singleton that supplies the remote configuration (ad placement IDs, cache
 * lifetimes in minutes, a country list) as a CleanerConfigInfo. The constructor calls loadConfig.
 * When its guard passes, loadConfig parses the JSON saved in preferences, and only if that yields
 * nothing does it start an HTTP fetch handled by ConfigResponseHandler. That handler stores the
 * parsed result in config and saves the raw JSON and fetch time for later calls. getConfig returns
 * null until a parse succeeds, and CpuAdManager uses its own defaults in that case.
 */
package com.brinedor.phonecleaner.ad.manager;

import android.text.TextUtils;

import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.config.ServerSettings;
import com.brinedor.phonecleaner.model.CleanerConfigInfo;
import com.brinedor.phonecleaner.utils.CommonUtils;
import com.brinedor.phonecleaner.utils.JsonDefaults;
import com.brinedor.phonecleaner.utils.NetworkUtils;
import com.brinedor.phonecleaner.utils.PrefsUtils;
import com.brinedor.phonecleaner.utils.SafeJsonUtils;
import com.loopj.android.http.AsyncHttpClient;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CleanerConfig
{
    private static CleanerConfig instance = null;
    /**
     * Holds whatever was last assigned from parseConfig, which can be null.
     */
    CleanerConfigInfo config;
    /**
     * Optional callback; every place that notifies it checks it for null first.
     */
    ConfigListener listener;
    /**
     * Read once when the instance is built; it selects the host in getConfigUrl.
     */
    String country = CommonUtils.getCountryCode();

    /**
     * The second check inside the lock stops two threads that both passed the first test from
     * creating two instances.
     */
    public static CleanerConfig getInstance()
    {
        if (instance == null)
            synchronized (CleanerConfig.class)
            {
                if (instance == null)
                {
                    instance = new CleanerConfig();
                }
            }
        return instance;
    }

    public CleanerConfigInfo getConfig()
    {
        return config;
    }

    /**
     * listener is still null while the constructor runs, so a config parsed here notifies no one.
     * The first getInstance call can therefore read preferences and start a network request.
     */
    public CleanerConfig()
    {
        loadConfig();
    }

    public void loadConfig()
    {

        // The body runs only when CommonUtils.isWithinMinutes returns true for the saved fetch
        // time and 30, or when nothing has been parsed yet. Otherwise the call does nothing.
        if (CommonUtils.isWithinMinutes(PrefKeys.lastTimeConfigJsonKey, 30, null) || config == null)
        {

            boolean needUpdate = true;
            // With no saved JSON the empty default fails the isEmpty check below, jsonObject stays
            // null and a fetch follows.
            String json_content = PrefsUtils.getString(PrefKeys.configJson, "");

            JSONObject jsonObject = null;

            // Saved JSON that fails to parse is ignored rather than thrown, which also leads to a
            // fetch.
            try
            {
                if (!TextUtils.isEmpty(json_content))
                    jsonObject = new JSONObject(json_content);
            }
            catch (Throwable e)
            {
            }
            if (jsonObject != null)
            {
                this.config = parseConfig(jsonObject);
                // parseConfig returns null when status is not 1 or data is missing, so a saved
                // body of that kind still triggers a network refresh.
                if (this.config != null)
                {
                    // This cached path passes null as the JSON argument; the network path passes
                    // the response object.
                    if (this.listener != null)
                        this.listener.onConfigLoaded(true, this.config, null);
                    needUpdate = false;
                }

            }

            if (!needUpdate)
                return;
            AsyncHttpClient client = new AsyncHttpClient();
            // Timeout in milliseconds, here 20 seconds.
            client.setTimeout(20000);
            // The response arrives asynchronously, so config still holds its old value (or null)
            // when loadConfig returns.
            client.get(getConfigUrl(), null, new ConfigResponseHandler(this));

        }

    }

    public String getConfigUrl()
    {
        String domain = "dl.configsite.example";
        // The comparison ignores case: "cn" or "CN" selects the first domain, and any other code,
        // for example "US", selects the global one.
        if (!country.equalsIgnoreCase("CN"))
            domain = "dl.configsite-global.example";
        // Both domains get the cdn. prefix before being placed into the format string.
        domain = "cdn." + domain;
        String url = String.format("https://%s/androidtools/bigpipcleaner_config.json", new Object[] { domain });
        // The returned URL is whatever ServerSettings.url produces from this string.
        return ServerSettings.url(url);
    }

    /**
     * Maps the server envelope to a CleanerConfigInfo. It needs status 1 and a data object, and
     * reads each field from data through JsonDefaults with its own default argument. For example,
     * a_fb_cpu_cache_time is read with default 10, while CpuAdManager uses 5 only when no config
     * exists at all.
     */
    public CleanerConfigInfo parseConfig(JSONObject jsonObject){

        CleanerConfigInfo configInfo = null;
        try {
            int status = SafeJsonUtils.getInt(jsonObject,"status");
            if (status == 1){
                JSONObject data = SafeJsonUtils.getJsonObject(jsonObject,"data");
                if (data != null){
                    configInfo = new CleanerConfigInfo();

                    ArrayList<String> countrys = new ArrayList();
                    String latestVersion = JsonDefaults.optString(data, "latest_version", "");
                    JSONArray jsonCountrys = JsonDefaults.optJSONArray(data,"countrys",new JSONArray());
                    // Keeps each entry's country value in order; duplicates are kept as they are.
                    for(int i = 0; i<jsonCountrys.length();i++){
                        // An entry that is not a JSONObject throws ClassCastException here, which
                        // the catch below absorbs.
                        JSONObject configJson = (JSONObject)jsonCountrys.get(i);
                        String cs = JsonDefaults.optString(configJson,"country","");
                        countrys.add(cs);
                    }

                    // Of these cache times, CpuAdManager passes the cpu and home values to
                    // CommonUtils.isWithinMinutes as minute counts.
                    int fbAppCacheTime = JsonDefaults.optInt(data,"a_fb_applock_cache_time",10);
                    int bdAppCacheTime = JsonDefaults.optInt(data,"a_bd_applock_cache_time",10);
                    int showFbNum = JsonDefaults.optInt(data,"show_fb_num",5);
                    int homeCacheTime = JsonDefaults.optInt(data,"a_home_cache_time",30);
                    int fbCleanCacheTime = JsonDefaults.optInt(data,"a_fb_clean_cache_time",10);
                    int bdCleanCacheTime = JsonDefaults.optInt(data,"a_bd_clean_cache_time",10);
                    int fbCpuCacheTime = JsonDefaults.optInt(data,"a_fb_cpu_cache_time",10);
                    int bdCpuCacheTime = JsonDefaults.optInt(data,"a_bd_cpu_cache_time",10);
                    int fbBatteryCacheTime = JsonDefaults.optInt(data,"a_fb_battery_cache_time",10);
                    int bdBatteryCacheTime = JsonDefaults.optInt(data,"a_bd_battery_cache_time",10);
                    int giftNumber = JsonDefaults.optInt(data,"gift_number",-1);
                    int themeNumber = JsonDefaults.optInt(data,"theme_number",-1);
                    // The keys are read with the spelling cacge; a server sending any other
                    // spelling gets the default 3.
                    int fbCGCacheTime = JsonDefaults.optInt(data,"a_fbcg_cacge_time",3);
                    int bdCGCacheTime = JsonDefaults.optInt(data,"a_bdcg_cacge_time",3);

                    String FB_CLEAN_AD_ID = JsonDefaults.optString(data,"FB_CLEAN_AD_ID","YOUR_FB_CLEAN_PLACEMENT_ID");
                    String FB_CLEAN_AD_ID_RandomA = JsonDefaults.optString(data,"FB_CLEAN_AD_ID_RandomA","YOUR_FB_CLEAN_RANDOM_A_PLACEMENT_ID");
                    String FB_CLEAN_AD_ID_RandomB = JsonDefaults.optString(data,"FB_CLEAN_AD_ID_RandomB","YOUR_FB_CLEAN_RANDOM_B_PLACEMENT_ID");
                    String FB_CHARGE_AD_ID = JsonDefaults.optString(data,"FB_CHARGE_AD_ID","YOUR_FB_CHARGE_PLACEMENT_ID");
                    String FB_APPLOCK_AD_ID = JsonDefaults.optString(data,"FB_APPLOCK_AD_ID","YOUR_FB_APPLOCK_PLACEMENT_ID");
                    String FB_CPU_AD_ID = JsonDefaults.optString(data,"FB_CPU_AD_ID","YOUR_FB_CPU_PLACEMENT_ID");
                    String FB_BATTERY_AD_ID = JsonDefaults.optString(data,"FB_BATTERY_AD_ID","YOUR_FB_BATTERY_PLACEMENT_ID");
                    String FB_FLOAT_AD_ID = JsonDefaults.optString(data,"FB_FLOAT_AD_ID","YOUR_FB_FLOAT_PLACEMENT_ID");
                    String FB_TOOLS_AD_ID = JsonDefaults.optString(data,"FB_TOOLS_AD_ID","YOUR_FB_TOOLS_PLACEMENT_ID");
                    String FB_REMIND_AD_ID = JsonDefaults.optString(data,"FB_REMIND_AD_ID","YOUR_FB_REMIND_PLACEMENT_ID");
                    String FB_PagerTwo_AD_ID = JsonDefaults.optString(data,"FB_PagerTwo_AD_ID","YOUR_FB_PAGER_TWO_PLACEMENT_ID");
                    String FB_RESULT_BACK_AD_ID = JsonDefaults.optString(data,"FB_RESULT_BACK_AD_ID","YOUR_FB_RESULT_BACK_PLACEMENT_ID");


                    configInfo.setConfig_FB_CLEAN_AD_ID(FB_CLEAN_AD_ID);
                    configInfo.setConfig_FB_CLEAN_AD_ID_RandomA(FB_CLEAN_AD_ID_RandomA);
                    configInfo.setConfig_FB_CLEAN_AD_ID_RandomB(FB_CLEAN_AD_ID_RandomB);
                    configInfo.setConfig_FB_CHARGE_AD_ID(FB_CHARGE_AD_ID);
                    configInfo.setConfig_FB_APPLOCK_AD_ID(FB_APPLOCK_AD_ID);
                    configInfo.setConfig_FB_CPU_AD_ID(FB_CPU_AD_ID);
                    configInfo.setConfig_FB_BATTERY_AD_ID(FB_BATTERY_AD_ID);
                    configInfo.setConfig_FB_FLOAT_AD_ID(FB_FLOAT_AD_ID);
                    configInfo.setConfig_FB_TOOLS_AD_ID(FB_TOOLS_AD_ID);
                    configInfo.setConfig_FB_REMIND_AD_ID(FB_REMIND_AD_ID);
                    configInfo.setConfig_FB_PagerTwo_AD_ID(FB_PagerTwo_AD_ID);
                    configInfo.setConfig_FB_RESULT_BACK_AD_ID(FB_RESULT_BACK_AD_ID);

                    configInfo.setaFBCgCacheTime(fbCGCacheTime);
                    configInfo.setaBDCgCacheTime(bdCGCacheTime);
                    configInfo.setaGiftNumber(giftNumber);
                    configInfo.setaThemeNumber(themeNumber);
                    configInfo.setaBDBatteryCacheTime(bdBatteryCacheTime);
                    configInfo.setaFBBatteryCacheTime(fbBatteryCacheTime);
                    configInfo.setaBDCpuCacheTime(bdCpuCacheTime);
                    configInfo.setaFBCpuCacheTime(fbCpuCacheTime);
                    configInfo.setaBDCleanCacheTime(bdCleanCacheTime);
                    configInfo.setaFBCleanCacheTime(fbCleanCacheTime);
                    configInfo.setaHomeCacheTime(homeCacheTime);

                    configInfo.setShowFBNum(showFbNum);
                    configInfo.set3GAdCountry(countrys);
                    configInfo.setLatestVersion(latestVersion);
                    configInfo.setaFBApplockCacheTime(fbAppCacheTime);
                    configInfo.setaBDApplockCacheTime(bdAppCacheTime);
                }
            }
        }catch (Exception e){

        }
        // If something throws after the CleanerConfigInfo was created, the catch still returns
        // that object with none of its setters applied. null comes back only when status is not 1,
        // data is absent, or the throw happens before creation.
        return configInfo;
    }


    /**
     * Called from loadConfig with the parsed config and null JSON when the saved copy parses.
     * ConfigResponseHandler calls it with the raw response on fetch success, or with (false, null,
     * null) on failure.
     */
    public static abstract interface ConfigListener
    {
        public abstract void onConfigLoaded(boolean success, CleanerConfigInfo configInfo,JSONObject configJson);
    }
}
