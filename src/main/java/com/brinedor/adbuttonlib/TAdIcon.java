/*
 * A FrameLayout view that shows one AdItem, inflating a layout with an image, a title, a
 * description and a download button. The caller sets the item with setAd and then calls bindAd.
 * The icon either loads through the AdItem callbacks, where onLoaded leads to showAd and then
 * AdListener2, or comes directly from a local resource. App ids clicked earlier are read from the
 * "config" preferences at construction, and they decide which of those two paths is taken.
 * updateView fills the text by country code and labels the button by whether the package is
 * installed.
 */
package com.brinedor.adbuttonlib;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cm.clean.master.ram.du.speed.booster.R;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import com.brinedor.phonecleaner.utils.CommonUtils;

public class TAdIcon extends FrameLayout implements AdItem.AdEventListener {
    /**
     * Sentinel app id that is never reported as an impression.
     */
    public static String noAppId = "-19999";
    AdItem ad;
    private AdItem currentAd;
    private String excludedId = "-1";
    private int adIndex = 0;
    private ArrayList<String> clickedAppIds = new ArrayList();
    private boolean locked = false;
    private AdListener2 listener = null;
    private String logTag = "TAdIcon";
    private AdMarker marker = null;
    Context context;
    boolean installed = false;
    private Button downloadButton;
    private ImageView imageView;
    private TextView descView;
    private TextView titleView;

    public interface AdMarker {
    }

    /**
     * Wraps a drawable so that it reacts to the view's pressed and enabled states.
     */
    protected class StateDrawable extends LayerDrawable {
        protected int disabledAlpha = 100;
        protected int enabledAlpha = 255;
        protected ColorFilter pressedFilter = new LightingColorFilter(-3355444, 1);

        public StateDrawable(Drawable drawable) {
            super(new Drawable[]{drawable});
        }

        @Override
        protected boolean onStateChange(int[] states) {
            int length = states.length;
            boolean pressed = false;
            int i = 0;
            boolean enabled = false;
            while (i < length) {
                if (states[i] == android.R.attr.state_enabled) {
                    enabled = true;
                } else {
                    if (states[i] == android.R.attr.state_pressed) {
                        pressed = true;
                    }
                }
                i++;
            }
            // mutate is called so the filter and alpha changes don't affect other drawables that
            // share the same constant state.
            mutate();
            // A press counts only while the view is enabled; a disabled view draws at alpha 100 of
            // 255.
            if (enabled && pressed) {
                setColorFilter(this.pressedFilter);
            } else if (enabled) {
                setColorFilter(null);
                setAlpha(this.enabledAlpha);
            } else {
                setColorFilter(null);
                setAlpha(this.disabledAlpha);
            }
            invalidateSelf();
            return super.onStateChange(states);
        }

        @Override
        public boolean isStateful() {
            return true;
        }
    }

    public interface AdListener2 {
        void onAdReady(AdItem adItem);
    }

    public TAdIcon(Context context) {
        super(context);
        this.context = context;
        findViews();
        getLastClickedAppIds();
    }

    public void setListener(AdListener2 listener) {
        this.listener = listener;
    }

    public void findViews() {
        this.imageView = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.adicon_view, this).findViewById(R.id.ivAdIcon);
        this.titleView = (TextView) findViewById(R.id.tvAdName);
        this.descView = (TextView) findViewById(R.id.tvAdDesc);
        this.downloadButton = (Button) findViewById(R.id.btnAdDownload);
        setOnClickListener(new AdClickListener(this));
    }

    /**
     * If the app id was clicked before and the ad uses a local icon, the resource icon is shown
     * and the listener is told directly. That happens only when not locked and the resource id is
     * above 0. Otherwise this view registers as the event listener and starts loading the image
     * unless locked.
     */
    public void bindAd() {
        int i;
        boolean hasSurvived = false;
        if (isClicked(this.ad.appId) && this.ad.useLocalIcon) {
            i = 1;
        } else {
            i = 0;
        }
        if (i == 0) {
            this.ad.setEventListener(this);
            if (!this.locked) {
                this.ad.loadImage();
            }
            hasSurvived = true;
        }
        if (!hasSurvived && this.ad != null && !this.locked && this.ad.getIconResId() > 0) {
            try {
                Drawable drawable = this.context.getResources().getDrawable(this.ad.getIconResId());
                if (drawable != null) {
                    this.imageView.setImageDrawable(new StateDrawable(drawable));
                }
                this.currentAd = this.ad;
                if (this.listener != null) {
                    this.listener.onAdReady(this.ad);
                }
            } catch (Exception e) {
            } catch (OutOfMemoryError e2) {
                Crashlytics.logException(e2);
            }
        }
    }

    /**
     * The image is shown only when the ad has one. While locked, currentAd is set even without an
     * image. The listener is notified every time, even with null.
     */
    private void showAd(AdItem ad) {
        if (!(ad == null || ad.image == null)) {
            this.imageView.setImageDrawable(ad.getImageDrawable());
            ad.isShown = true;
            this.currentAd = ad;
        }
        if (this.locked) {
            this.currentAd = ad;
        }
        if (this.listener != null) {
            this.listener.onAdReady(ad);
        }
    }

    @Override
    public void onError(Exception ex) {
    }

    @Override
    public void onLoaded(AdItem ad) {
        clearAd();
        if (ad != null) {
            showAd(ad);
        }
    }

    @Override
    public void onImpression(AdItem ad) {
        // The flag is cleared before reporting, so each item is reported once. Ids equal to
        // excludedId or noAppId are skipped.
        if (ad != null && !ad.appId.equalsIgnoreCase(this.excludedId) && !ad.appId.equalsIgnoreCase(noAppId) && ad.needReportImpression) {
            ad.needReportImpression = false;
            AdTracker.reportImpression(ad.impressionUrl);
        }
    }

    public void getLastClickedAppIds() {
        // Reads a comma-separated list, so "a,b" gives ["a","b"]. An empty value keeps the current
        // list.
        String lastUpdateString = this.context.getSharedPreferences("config", 0).getString("clickAdappIds", "");
        Log.v(this.logTag, this.logTag + " lastUpdateString :" + lastUpdateString);
        if (lastUpdateString.length() > 0) {
            this.clickedAppIds.clear();
            for (String appId : lastUpdateString.split(",")) {
                this.clickedAppIds.add(appId);
            }
        }
    }

    private void clearAd() {
    }

    /**
     * Case-insensitive match.
     */
    private boolean isClicked(String appId) {
        boolean clicked = false;
        for (int i = 0; i < this.clickedAppIds.size(); i++) {
            if (this.clickedAppIds.get(i).equalsIgnoreCase(appId)) {
                clicked = true;
            }
        }
        return clicked;
    }

    public void updateView(AdItem mAdItem) {
        this.imageView.setImageDrawable(mAdItem.iconDrawable);
        // "cn" selects nameCn, "tw" selects nameTw, and any other country selects nameEn.
        if (CommonUtils.getCountryCode().equalsIgnoreCase("cn")) {
            this.titleView.setText(mAdItem.nameCn);
        } else if (CommonUtils.getCountryCode().equalsIgnoreCase("tw")) {
            this.titleView.setText(mAdItem.nameTw);
        } else {
            this.titleView.setText(mAdItem.nameEn);
        }
        this.descView.setText(mAdItem.description);
        // The button shows "open" when the package is installed and "download" otherwise.
        this.installed = CommonUtils.isPackageInstalled(this.context, mAdItem.getPackageName());
        if (this.installed) {
            this.downloadButton.setText(getResources().getString(R.string.open));
        } else {
            this.downloadButton.setText(getResources().getString(R.string.download));
        }
    }

    public void setAd(AdItem ad) {
        this.ad = ad;
    }
}
