/*
 * Holds a rotating list of AdItems plus an optional default and native icon; start posts itself on
 * its handler every tl ms, and each tick advances current and calls refreshView. handleMessage
 * prunes ads by app id and redraws, and clicks open the download link of whichever ad currentAd
 * returns.
 */
package com.brinedor.adbuttonlib;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.brinedor.phonecleaner.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A cross-promotion button: shows the icon of one of its ads and moves to the next every tl ms
 * while started; a click opens the shown ad's link. A loaded native icon takes the click instead.
 */
public class TAdButton extends ImageView implements View.OnClickListener, Runnable {
    private final List<AdItem> ads = new ArrayList<AdItem>();
    /**
     * A no-argument Handler binds to the creating thread's Looper, so the button must be created
     * on a thread with a looper, normally the UI thread.
     */
    private final Handler handler = new Handler();
    private AdItem defaultAd;
    private FotoNativeIcon nativeIcon;
    /**
     * Rotation period in milliseconds; setTl only takes effect on the next scheduled tick.
     */
    private int tl = 3000;
    /**
     * Grows without a bound and is reduced modulo the list size when read.
     */
    private int current = 0;
    private boolean started = false;

    public TAdButton(Context context) {
        super(context);
        setOnClickListener(this);
    }

    public void setDefaultAd(AdItem ad) {
        this.defaultAd = ad;
    }

    public void setNativeIcon(FotoNativeIcon icon) {
        this.nativeIcon = icon;
    }

    public void setTl(int tl) {
        this.tl = tl;
    }

    public void addAd(AdItem ad) {
        ads.add(ad);
    }

    public void clearAds() {
        ads.clear();
        current = 0;
    }

    /** The ad being shown: the configured ones in turn, else the default. */
    AdItem currentAd() {
        if (ads.size() > 0) {
            // With 3 ads and current 7, this shows ads.get(7 % 3) = ads.get(1).
            return ads.get(current % ads.size());
        }
        return defaultAd;
    }

    public void refreshView() {
        AdItem ad = currentAd();
        if (nativeIcon != null && nativeIcon.isLoaded) {
            // The native binder is handed this view on every refresh; the ad's own picture below
            // is still set afterwards.
            nativeIcon.getBinder().registerView(this);
        }
        if (ad != null && ad.getImageDrawable() != null) {
            setImageDrawable(ad.getImageDrawable());
        } else if (ad != null && ad.getIconResId() > 0) {
            setImageResource(ad.getIconResId());
        }
    }

    /** An app that was opened or installed: its ads leave this button. */
    public void handleMessage(String appId) {
        // Walking backward keeps unvisited indices stable while removing. current is not reset, so
        // after removal current % size may pick a different ad. appId must not be null.
        for (int i = ads.size() - 1; i >= 0; i--) {
            if (appId.equalsIgnoreCase(ads.get(i).appId)) {
                ads.remove(i);
            }
        }
        refreshView();
    }

    public void start() {
        // The guard prevents two timer chains, which would double the rotation speed.
        if (!started) {
            started = true;
            handler.postDelayed(this, tl);
        }
    }

    public void stop() {
        started = false;
        // Removing the pending callback stops the chain; the started check in run covers a tick
        // already dispatched.
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        if (started) {
            current++;
            refreshView();
            handler.postDelayed(this, tl);
        }
    }

    @Override
    public void onClick(View v) {
        AdItem ad = currentAd();
        if (ad != null && !TextUtils.isEmpty(ad.downloadUrl)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ad.downloadUrl));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            CommonUtils.safeStartActivity(getContext(), intent);
        }
    }
}
