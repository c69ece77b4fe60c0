/*
 * Manages one shared set of ad buttons and native icons, sized by the host app's package name, and
 * fills them with built-in promotion entries and with configuration from the server. getInstance
 * creates the shared instance once and makes sure the icons exist. bindActivity or bindButton then
 * create the placeholder buttons. register subscribes to FotoAdStrategy, so that onAdInReterund
 * can parse the per-button JSON and apply entry i to button i through applyAdConfig.
 * refreshButtons copies loaded icons onto the buttons at the same index, and dispatchMessage
 * passes an app id to every button. Separately, parseAdGroups and getAdGroup build ad lists that
 * are padded with random built-in entries.
 */
package com.brinedor.adbuttonlib;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import cm.clean.master.ram.du.speed.booster.R;

import com.crashlytics.android.Crashlytics;
import com.brinedor.adbuttonlib.model.FotoAdStrategy;
import com.brinedor.comlib.TCommUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;
import com.brinedor.phonecleaner.utils.CommonUtils;

public class TAdButtonGroup implements FotoAdStrategy.FotoAdStrategyListener {
    /**
     * Shared instance set by getInstance; while it is null, dispatchMessage does nothing.
     */
    static TAdButtonGroup instance;
    private static String TAG = "TAdButtonGroup";
    List<TAdButton> buttons = new ArrayList();
    /**
     * Per-button JSON configs from the last successful strategy callback; entry i belongs to
     * buttons.get(i).
     */
    List<JSONObject> buttonInfos = new ArrayList();
    List<FotoNativeIcon> icons = new ArrayList();

    public ArrayList<ArrayList<AdItem>> adGroups = new ArrayList();

    /**
     * These defaults are replaced in the constructor by computeIconCount and computeButtonCount.
     */
    int iconCount = 1;
    int buttonCount = 6;
    private Activity activity;
    private Context context;
    private ButtonListener listener = null;
    private String appPackageNames = "";

    public interface ButtonListener {
        void onResult(String str);
    }

    public void setListener(ButtonListener listener) {
        this.listener = listener;
    }

    public ButtonListener getListener() {
        return this.listener;
    }

    public TAdButtonGroup(Context context) {
        this.context = context;
        // Must run before the two compute calls, because both read appPackageNames.
        this.appPackageNames = CommonUtils.getPackageName2(context);
        this.iconCount = computeIconCount(context);
        this.buttonCount = computeButtonCount(context);
    }

    /**
     * Only the context of the first call is kept; later context arguments are ignored. initIcons
     * runs on every call but only fills the icon list while it is empty.
     */
    public static TAdButtonGroup getInstance(Context context) {
        if (instance == null) {
            instance = new TAdButtonGroup(context);
        }
        instance.initIcons();
        return instance;
    }

    public void initIcons() {
        try {
            int i;
            // The empty check keeps repeated calls from adding duplicate icons; with iconCount 0,
            // no icons are created.
            if (this.icons.size() == 0 && this.iconCount > 0) {
                for (i = 0; i < this.iconCount; i++) {
                    FotoNativeIcon icon = new FotoNativeIconImpl(this.context);
                    icon.index = i;
                    this.icons.add(icon);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives every existing icon the activity, then creates buttonCount placeholder buttons, but
     * only on the first bind.
     */
    public void bindActivity(Activity activity) {
        this.activity = activity;
        for (int i = 0; i < this.icons.size(); i++) {
            this.icons.get(i).activity = this.activity;
        }
        int i2;
        if (this.buttons.size() == 0) {
            for (i2 = 0; i2 < this.buttonCount; i2++) {
                this.buttons.add(new TAdButton(this.context));
            }
        }
    }

    /**
     * An index at or past buttons.size() is ignored; with buttonCount 3, index 3 changes nothing.
     * Otherwise the steps run in this order: put the button in place, push native icons, set the
     * built-in default from getAd, then apply any config already received. applyAdConfig runs last
     * and starts with clearAds on the button.
     */
    public void bindButton(TAdButton button, int index) {
        int i;
        if (this.buttons.size() == 0) {
            for (i = 0; i < this.buttonCount; i++) {
                this.buttons.add(new TAdButton(this.context));
            }
        }
        if (index < this.buttons.size()) {
            this.buttons.set(index, button);
            refreshButtons();
            AdItem ad = getAd(index);
            if (!(ad == null || button == null)) {
                button.setDefaultAd(ad);
                button.refreshView();
            }
            if (this.buttonInfos.size() > index) {
                applyAdConfig(button, this.buttonInfos.get(index));
            }
        }
    }

    public void stopAll() {
        for (TAdButton b : this.buttons) {
            b.stop();
        }
    }

    public void startAll() {
        for (TAdButton b : this.buttons) {
            b.start();
        }
    }

    /**
     * Subscribing here lets later strategy results reach onAdInReterund; the refresh pushes any
     * icons that are already loaded.
     */
    public void register() {
        try {
            FotoAdStrategy.addListener(this);
            refreshButtons();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks the icon list and also stays within the button list; only icons with isLoaded set are
     * pushed. Any exception ends the whole walk, so the remaining pairs are skipped.
     */
    public void refreshButtons() {
        int i = 0;
        while (i < this.icons.size()) {
            try {
                if (i < this.buttons.size()) {
                    TAdButton button = this.buttons.get(i);
                    FotoNativeIcon icon = this.icons.get(i);
                    if (icon.isLoaded && button != null) {
                        button.setNativeIcon(icon);
                        button.refreshView();
                    }
                }
                i++;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
    }

    /**
     * Static entry point; every Exception and Error is swallowed, so callers never see a failure.
     */
    public static void dispatchMessage(String appId) {
        try {
            if (instance != null) {
                instance.applyToButtons(appId);
            }
        } catch (Exception e) {
        } catch (Error e2) {
        }
    }

    private void applyToButtons(String appId) {
        try {
            // Does nothing when there are no buttons or when appId is null or empty.
            if (this.buttons == null || this.buttons.size() <= 0 || appId == null || appId.length() <= 0) {
                return;
            }
            for (int i = 0; i < this.buttons.size(); i++) {
                TAdButton button = this.buttons.get(i);
                if (button != null) {
                    button.handleMessage(appId);
                }
            }
        } catch (Exception e) {
        } catch (Error e2) {
        }
    }

    /**
     * Rebuilds a button's ads from one config object. Example: "ti":"5" gives tl = 5000 ms; a
     * missing ti keeps 3000; a non-numeric ti is logged and also keeps 3000. If an ads entry fails
     * to parse, the ads added before it stay and refreshView is skipped.
     */
    private void applyAdConfig(TAdButton theButton, JSONObject configData) {
        try {
            theButton.clearAds();
            int tl = 3000;
            try {
                if (!configData.isNull("ti")) {
                    tl = Integer.parseInt(configData.getString("ti")) * 1000;
                }
            } catch (Exception e) {
                Crashlytics.logException(e);
            }
            theButton.setTl(tl);
            if (!configData.isNull("ads")) {
                JSONArray adsArray = configData.getJSONArray("ads");
                for (int i = 0; i < adsArray.length(); i++) {
                    JSONObject itemObj = adsArray.getJSONObject(i);
                    theButton.addAd(AdItem.fromJson(this.activity, itemObj));
                }
                if (adsArray.length() <= 0) {
                }
            }
            theButton.refreshView();
        } catch (Exception e2) {
            e2.printStackTrace();
            Crashlytics.logException(e2);
        }
    }

    /**
     * Only indices 0 to 2 have built-in defaults; any other index returns null.
     */
    public AdItem getAd(int index) {
        AdItem ad = null;
        switch (index) {
            case 0:
                return createLockScreenAd();
            case 1:
                return createEditorAd();
            case 2:
                return createPipCameraAd();
            default:
                return ad;
        }
    }

    /**
     * Built-in lock screen entry, marked isLocal, with its package used for both install and
     * launch.
     */
    private AdItem createLockScreenAd() {
        AdItem ad = new AdItem(this.activity, null);
        ad.appId = "lock_screen";
        ad.setIconResId(R.drawable.recomm_icon_lockscreen_round);
        if (TCommUtil.WTIsSimpleChinese()) {
            ad.downloadUrl = "https://ad.apps.fm/Oqw-e5ekXOBy0xZ4Aeu5WK5px440Px0vtrw1ww5B54yL-eJ9bboyZZseuEDBa3i-WikA4USUUobRU91w-Ei-r7yKCeOjfUTOCL7T0QsN-1E";
        } else {
            ad.downloadUrl = "https://ad.apps.fm/Oqw-e5ekXOBy0xZ4Aeu5WK5px440Px0vtrw1ww5B54yL-eJ9bboyZZseuEDBa3i-WikA4USUUobRU91w-Ei-r7yKCeOjfUTOCL7T0QsN-1E";
        }
        ad.setPackageName(AdConfig.lockScreenPackage);
        ad.setLaunchPackageName(AdConfig.lockScreenPackage);
        ad.nameCn = "PIP锁屏";
        ad.nameEn = "Lock Screen";
        ad.nameTw = "Lock Screen";
        ad.isLocal = true;
        return ad;
    }

    private AdItem createEditorAd() {
        AdItem ad = new AdItem(this.activity, null);
        // The host package, matched case-insensitively, selects the variant. If neither host
        // matches, the returned item carries only what the AdItem constructor sets.
        if (this.appPackageNames.equalsIgnoreCase(AdConfig.editorHostPackage)) {
            ad.appId = "ideov_editor";
            ad.setIconResId(R.drawable.superclean_icon);
            ad.downloadUrl = "httpL:";
            ad.setPackageName(AdConfig.videoEditorPackage);
            ad.setLaunchPackageName(AdConfig.videoEditorPackage);
            ad.nameCn = "酷V视频";
            ad.nameEn = "Video Editor";
            ad.nameTw = "酷V視頻";
            ad.isLocal = true;
        } else if (this.appPackageNames.equalsIgnoreCase(AdConfig.cameraHostPackage)) {
            ad.appId = "ideov_editor";
            ad.setIconResId(R.drawable.superclean_icon);
            ad.downloadUrl = "https://ad.apps.fm/lhu0SoT24FID32vkAEX42a5px440Px0vtrw1ww5B54xOo5hN7oifMFJV1CrIlUKXb1PKFAopPxW_VzAnWc79cEXK2ROBxXsyuN1uNIdXrFzwmGoCp43dyUyi8sCzsPeK";
            ad.setPackageName(AdConfig.videoEditorPackage);
            ad.setLaunchPackageName(AdConfig.videoEditorPackage);
            ad.nameCn = "酷V视频";
            ad.nameEn = "Video Editor";
            ad.nameTw = "酷V視頻";
            ad.isLocal = true;
        }
        return ad;
    }

    private AdItem createPipCameraAd() {
        AdItem ad = new AdItem(this.activity, null);
        // Same host selection as createEditorAd; for the editor host this slot also uses the video
        // editor package.
        if (this.appPackageNames.equalsIgnoreCase(AdConfig.editorHostPackage)) {
            ad.appId = "ideov_editor";
            ad.setIconResId(R.drawable.superclean_icon);
            ad.downloadUrl = "https://ad.apps.fm/gRLXSCg57Qu6KVYMRXCEEq5px440Px0vtrw1ww5B54xNK9z491D6XdiiT2B2I3T787PjNKIubRwlFQEd8r_frqWNqLLFRiaCwYxbplI77XI";
            ad.setPackageName(AdConfig.videoEditorPackage);
            ad.setLaunchPackageName(AdConfig.videoEditorPackage);
            ad.nameCn = "酷V视频";
            ad.nameEn = "Video Editor";
            ad.nameTw = "酷V視頻";
            ad.isLocal = true;
        } else if (this.appPackageNames.equalsIgnoreCase(AdConfig.cameraHostPackage)) {
            ad.appId = "pip_camera";
            ad.setIconResId(R.drawable.superclean_icon);
            ad.downloadUrl = "https://ad.apps.fm/gRLXSCg57Qu6KVYMRXCEEq5px440Px0vtrw1ww5B54xNK9z491D6XdiiT2B2I3T787PjNKIubRwlFQEd8r_frqWNqLLFRiaCwYxbplI77XI";
            ad.setPackageName(AdConfig.pipCameraPackage);
            ad.setLaunchPackageName(AdConfig.pipCameraPackage);
            ad.nameCn = "画中画";
            ad.nameEn = "PIP Camera";
            ad.nameTw = "畫中畫";
            ad.isLocal = true;
        }
        return ad;
    }

    @Override
    public void onAdInReterund(boolean sucess) {
        if (sucess) {
            try {
                this.buttonInfos.clear();
                JSONArray configDatas = new JSONArray(FotoAdStrategy.getMadBtnInfo());
                for (int i = 0; i < configDatas.length(); i++) {
                    this.buttonInfos.add(configDatas.getJSONObject(i));
                }
                for (int j = 0; j < this.buttonInfos.size(); j++) {
                    if (this.buttons.size() - 1 >= j) {
                        applyAdConfig(this.buttons.get(j), this.buttonInfos.get(j));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Crashlytics.logException(e);
            }
        }
    }

    /**
     * Returns 1 for any of the seven listed hosts and 0 otherwise; the last three comparisons are
     * case-sensitive.
     */
    public int computeIconCount(Context context) {
        if (this.appPackageNames.equalsIgnoreCase(AdConfig.threeButtonHostPackage) || this.appPackageNames.equalsIgnoreCase(AdConfig.otherSixButtonHostPackage) || this.appPackageNames.equalsIgnoreCase(AdConfig.sixButtonHostPackage) || this.appPackageNames.equalsIgnoreCase(AdConfig.pipCameraPackage) || this.appPackageNames.equals(AdConfig.editorHostPackage) || this.appPackageNames.equals(AdConfig.cameraHostPackage) || this.appPackageNames.equals(AdConfig.singleButtonHostPackage)) {
            return 1;
        }
        return 0;
    }

    /**
     * The first matching host decides. For example, cameraHostPackage gives 3, and an unlisted
     * package gives 2.
     */
    public int computeButtonCount(Context context) {
        if (this.appPackageNames.equalsIgnoreCase(AdConfig.threeButtonHostPackage)) {
            return 3;
        }
        if (this.appPackageNames.equalsIgnoreCase(AdConfig.otherSixButtonHostPackage)) {
            return 6;
        }
        if (this.appPackageNames.equalsIgnoreCase(AdConfig.sixButtonHostPackage)) {
            return 6;
        }
        if (this.appPackageNames.equalsIgnoreCase(AdConfig.pipCameraPackage)) {
            return 6;
        }
        if (this.appPackageNames.equalsIgnoreCase(AdConfig.editorHostPackage)) {
            return 1;
        }
        if (this.appPackageNames.equalsIgnoreCase(AdConfig.cameraHostPackage)) {
            return 3;
        }
        if (this.appPackageNames.equalsIgnoreCase(AdConfig.singleButtonHostPackage)) {
            return 1;
        }
        return 2;
    }

    /**
     * Null or empty input leaves adGroups unchanged. A group without an "ads" key becomes an empty
     * list. Because the clear runs after the catch, invalid JSON clears adGroups, and a failure
     * partway keeps the groups parsed before it.
     */
    public void parseAdGroups(String datas) {
        if (!TextUtils.isEmpty(datas)) {
            ArrayList<ArrayList<AdItem>> ads = new ArrayList();
            try {
                JSONArray groups = new JSONArray(datas);
                for (int i = 0; i < groups.length(); i++) {
                    JSONObject itemData = groups.getJSONObject(i);
                    ArrayList<AdItem> groupItems = new ArrayList();
                    if (!itemData.isNull("ads")) {
                        JSONArray adsArray = itemData.getJSONArray("ads");
                        for (int j = 0; j < adsArray.length(); j++) {
                            groupItems.add(AdItem.fromJson(this.activity, adsArray.getJSONObject(j)));
                        }
                    }
                    ads.add(groupItems);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.adGroups.clear();
            this.adGroups.addAll(ads);
        }
    }

    /**
     * An index outside adGroups, or an empty group, yields three random built-in ads.
     */
    public ArrayList<AdItem> getAdGroup(int index) {
        ArrayList<AdItem> result = null;
        if (this.adGroups.size() != 0 && index < this.adGroups.size()) {
            return this.adGroups.get(index).size() == 0 ? pickAds(null) : pickAds(this.adGroups.get(index));
        } else {
            return pickAds(result);
        }
    }

    /**
     * Builds four fresh entries from resources on every call; each icon drawable is cast to
     * BitmapDrawable.
     */
    private ArrayList<AdItem> buildDefaultAds() {
        ArrayList<AdItem> ads = new ArrayList();
        AdItem pipLock = new AdItem(this.context, null);
        pipLock.iconDrawable = (BitmapDrawable) this.context.getResources().getDrawable(R.drawable.pip_lock_screen);
        pipLock.nameEn = "PIP Lock Screen";
        pipLock.nameCn = "PIP锁屏";
        pipLock.description = this.context.getResources().getString(R.string.pip_lock_screen_content);
        pipLock.setPackageName("com.brinedor.locker");
        pipLock.downloadUrl = "https://ad.apps.fm/rk36ooM9vJ5Nw-4lfByMfK5px440Px0vtrw1ww5B54zzaJGp_y2DaR0W9h3aR69AJldDuyHyIfoX9WCxPOzGeGVPtYWVO6DE1yjlbqR-K-o";
        pipLock.isLocal = true;
        ads.add(pipLock);
        AdItem keyboard = new AdItem(this.context, null);
        keyboard.iconDrawable = (BitmapDrawable) this.context.getResources().getDrawable(R.drawable.keyboard);
        keyboard.nameEn = "Emoji Keyboard";
        keyboard.nameCn = "GIF输入法";
        keyboard.description = this.context.getResources().getString(R.string.keyboard_content);
        keyboard.setPackageName("com.emoji.input.gif.theme.keyboard");
        keyboard.downloadUrl = "https://ad.apps.fm/pu9sgxZZi5M63t_IoeAHYa5px440Px0vtrw1ww5B54zY4NlYw3LGXK8XrIj9oRON2VCGUH1OIW0SlVNfiBZeGWGWOjWWgkbyw4FVDqf2dtAnDqY7zaOmQxdTnEpEnv7y";
        keyboard.isLocal = true;
        ads.add(keyboard);
        AdItem photoCollage = new AdItem(this.context, null);
        photoCollage.iconDrawable = (BitmapDrawable) this.context.getResources().getDrawable(R.drawable.photo_collage_2);
        photoCollage.nameEn = "Photo Collage";
        photoCollage.nameCn = "爱拼图";
        photoCollage.description = this.context.getResources().getString(R.string.photo_collage_content);
        photoCollage.setPackageName("com.brinedor.photocollage");
        photoCollage.downloadUrl = "https://ad.apps.fm/WdZEjiDBTw6SxYQREqJYZa5px440Px0vtrw1ww5B54xMdNYf0g5ugOfbg4esnqCW8WUkixKapolmhhA2gxBmFD70WtSgfVxHpKNz4mTxwg0";
        photoCollage.isLocal = true;
        ads.add(photoCollage);
        AdItem wallpaper = new AdItem(this.context, null);
        wallpaper.iconDrawable = (BitmapDrawable) this.context.getResources().getDrawable(R.drawable.wallpaper_96);
        wallpaper.nameEn = "Wallpaper";
        wallpaper.nameCn = "高清壁纸";
        wallpaper.description = "Your desktop can be a work of art.";
        wallpaper.setPackageName("zedge.pinterest.images.background.hd.gallery");
        wallpaper.downloadUrl = "https://ad.apps.fm/swtrkKErqbkx_mdu19llnNWSR4yge3d4grw__Z6z6thqMGKnNId7xRH8Z-s60FMi7nmt93xm6DqglWmJGhei-ddWDssEWPI-V2H26Cery5u0C44w2aYjqradJBXtNHKt";
        wallpaper.isLocal = true;
        ads.add(wallpaper);
        return ads;
    }

    /**
     * Returns at least three items: built-in ones first, then the given list in full.
     */
    private ArrayList<AdItem> pickAds(ArrayList<AdItem> existsItems) {
        ArrayList<AdItem> defaultAds = buildDefaultAds();
        ArrayList<AdItem> result = new ArrayList();
        Random rd = new Random();
        int length = defaultAds.size();
        // Picks three consecutive indices that wrap at the end. With length 4 and one = 3, two = 0
        // and three = 1.
        int one = rd.nextInt(length);
        int two = one + 1 >= length ? 0 : one + 1;
        int three = two + 1 >= length ? 0 : two + 1;
        // Fill up to three entries with built-in ads, the given ones come after them
        if (existsItems == null || existsItems.size() == 0) {
            result.add(defaultAds.get(one));
            result.add(defaultAds.get(two));
            result.add(defaultAds.get(three));
        } else if (existsItems.size() == 1) {
            result.add(defaultAds.get(one));
            result.add(defaultAds.get(two));
        } else if (existsItems.size() == 2) {
            result.add(defaultAds.get(one));
        }
        if (existsItems != null) {
            result.addAll(existsItems);
        }
        return result;
    }
}
