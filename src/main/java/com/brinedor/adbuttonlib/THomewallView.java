/*
 * The screen calls addAdView for a network view, or the strategy result arrives through
 * onAdInReterund. Matching wall ads get one TGifView each and start loading, and the load callback
 * feeds showAd. showAd and the handler's message 19 then rotate loaded pictures every
 * refreshInterval ms, and the click listener opens currentAd. reset and destroy stop the rotation,
 * and showLocalAd puts a TAdIcon in place of wall ads.
 */
package com.brinedor.adbuttonlib;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.brinedor.adbuttonlib.model.FotoAdStrategy;
import com.brinedor.phonecleaner.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The ad slot of the result screens. It holds a network ad view that the screen adds, the server
 * wall ads of the strategy (pictures that take turns every refreshInterval ms), or, as the local
 * fallback, one of the built-in cross-promotion apps.
 */
public class THomewallView extends FrameLayout implements FotoAdStrategy.FotoAdStrategyListener {
    /**
     * Time each wall picture stays before the next, in milliseconds.
     */
    private static final int refreshInterval = 10000;
    /**
     * Set once wall ads are requested and cleared by destroy; refresh ignores timer ticks while it
     * is false.
     */
    boolean active = false;
    private final List<HomewallAd> ads = new ArrayList<HomewallAd>();
    private HomewallAd currentAd;
    private int adPosition = 0;
    private final HomewallHandler handler = new HomewallHandler(this);

    public THomewallView(Context context) {
        super(context);
    }

    public THomewallView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Which wall ads of the strategy belong here: those whose "position" is this one, or none. */
    public void setAdPosition(int position) {
        this.adPosition = position;
    }

    /** Shows a network ad view the screen has bound. */
    public void addAdView(View adView) {
        // A view can have only one parent, and addView throws if it still has one.
        if (adView.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) adView.getParent()).removeView(adView);
        }
        addView(adView);
    }

    /** Loads the strategy's wall ads; with none for this slot, shows the local ad. */
    @Override
    public void onAdInReterund(boolean sucess) {
        // A failed result leaves whatever the slot already shows.
        if (!sucess) {
            return;
        }
        // Clears any earlier rotation so a second result does not mix two lists or timers.
        reset();
        active = true;
        try {
            // Malformed JSON throws; the error is printed, and any ads already added are kept.
            JSONArray items = new JSONArray(FotoAdStrategy.getMadWallInfo());
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                // An item without "position" defaults to this slot and so always matches; items
                // without an image URL are skipped.
                if (item.optInt("position", adPosition) != adPosition || item.optString("imageUrl").length() == 0) {
                    continue;
                }
                HomewallAd ad = new HomewallAd(item);
                ad.view = new TGifView(getContext());
                ad.view.setOnClickListener(new HomewallClickListener(this));
                ads.add(ad);
                // The view is in the list before its load starts, so a load that completes at once
                // already finds its ad there.
                ad.view.setImageUrl(ad.imageUrl, new HomewallLoadCallback(this, ad));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (ads.isEmpty()) {
            showLocalAd();
        }
    }

    /** Shows the next loaded wall ad not shown in this round, and times the one after it. */
    void showAd() {
        HomewallAd next = null;
        for (int round = 0; round < 2 && next == null; round++) {
            for (HomewallAd ad : ads) {
                if (ad.imageLoaded && !ad.shown) {
                    next = ad;
                    break;
                }
            }
            if (next == null) {
                for (HomewallAd ad : ads) {
                    ad.shown = false;
                }
            }
        }
        if (next == null) {
            return;
        }
        removeAllViews();
        addView(next.view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        next.shown = true;
        currentAd = next;
        // An impression is reported on every display, repeats included.
        AdTracker.reportImpression(next.impressionUrl);
        // The pending tick is removed first so exactly one rotation timer is queued.
        handler.removeMessages(19);
        handler.sendEmptyMessageDelayed(19, refreshInterval);
    }

    void onRefreshTimer() {
        // The tick is turned into a posted task that runs on this view's UI thread.
        post(new HomewallRefreshTask(this));
    }

    void refresh() {
        if (active) {
            showAd();
        }
    }

    void onAdClicked() {
        // Does nothing while no wall ad has been shown or the shown one has no link.
        if (currentAd == null || TextUtils.isEmpty(currentAd.downloadUrl)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(currentAd.downloadUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        CommonUtils.safeStartActivity(getContext(), intent);
    }

    /** The local fallback: one built-in cross-promotion app, with its Download/Open button. */
    public void showLocalAd() {
        reset();
        removeAllViews();
        // Always takes the first item of ad group 0.
        AdItem item = TAdButtonGroup.getInstance(getContext().getApplicationContext()).getAdGroup(0).get(0);
        TAdIcon icon = new TAdIcon(getContext());
        icon.setAd(item);
        icon.updateView(item);
        addView(icon);
    }

    /** Stops the rotation and forgets the wall ads; the screen removes the views. */
    public void reset() {
        // Only the rotation and list are cleared; active keeps its value, so a later refresh can
        // run again.
        handler.removeMessages(19);
        ads.clear();
        currentAd = null;
    }

    public void destroy() {
        reset();
        active = false;
        removeAllViews();
    }
}
