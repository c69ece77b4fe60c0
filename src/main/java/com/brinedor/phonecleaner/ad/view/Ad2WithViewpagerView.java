/*
 * Shows up to two native ads, one per source, as pages of a ViewPager, filling them in as each
 * source announces a loaded ad over the default EventBus. Each load event runs onMessageEvent,
 * then showAd, addAdContainer and rebuildPager, which discards the old pager and builds a new one.
 * refreshCurrentAd then registers the page now showing with its ad. primaryContainer and
 * secondaryContainer hold the pages by tag, visibleContainer and hiddenContainer hold them in
 * pager order, and fbLoaded and bdLoaded let each source in once. On detach the view logs which ad
 * types it ended up showing and unregisters from the bus.
 */
package com.brinedor.phonecleaner.ad.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cm.clean.master.ram.du.speed.booster.R;

import com.facebook.ads.NativeAd;
import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.ad.EventLogger;
import com.brinedor.phonecleaner.ad.manager.LockViewAdManager;
import com.brinedor.phonecleaner.model.MessageEventBus;
import com.brinedor.phonecleaner.utils.CommonUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Ad2WithViewpagerView extends FrameLayout {
    ViewPager pager;
    public ApplockFBAdView fbAdView;
    public ApplockBDAdView bdAdView;
    NativeAd nativeAd;
    com.duapps.ad.e bdNativeAd;
    /**
     * Page 0 and page 1 of the pager as last assigned by rebuildPager; hiddenContainer stays null
     * while only one ad is shown.
     */
    FrameLayout visibleContainer = null;
    FrameLayout hiddenContainer = null;
    /**
     * First page ever created; it is never replaced, because addAdContainer creates it only when
     * it is null.
     */
    FrameLayout primaryContainer = null;

    /**
     * Set only for an FB page added after a non-FB primary, so at most one of the two pages is
     * ever FB.
     */
    FrameLayout secondaryContainer = null;
    /**
     * Each flag is set before the ad is shown, so a repeated load event for the same source is
     * ignored even if showAd skipped or failed to show the ad.
     */
    boolean fbLoaded = false;
    boolean bdLoaded = false;

    public Ad2WithViewpagerView(Context context) {
        super(context);
        initView();
    }

    public void initView() {
        LayoutInflater mInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.view_wall_2_ad, this, true);

        // A failed registration is swallowed, so the view still inflates, but it then receives no
        // load events.
        try {
            EventBus.getDefault().register(this);

        } catch (Throwable t) {

        }

    }

    /**
     * Runs on the main thread, as the view work in showAd requires. Handles only type-0 events
     * named LockViewAd_FB or LockViewAd_BD, matched case-insensitively; the event this method
     * posts comes back here too, but it matches neither name and is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventBus event) {


        Log.i("aaa", "ad2Viewpager eventbus receiveName:" + event.receiveName + "//type:" + event.type);
        if (!TextUtils.isEmpty(event.receiveName) && event.receiveName.equalsIgnoreCase("LockViewAd_FB")) {

            if (event.type == 0) {

                if (!fbLoaded) {
                    fbLoaded = true;
                    nativeAd = LockViewAdManager.getInstance().getLockViewNativeAd();
                    showAd(nativeAd, "wallfbviewtag");
                    // Announces that this view took an ad, then registers whichever page is
                    // current; both steps run even when showAd returned without adding a page.
                    MessageEventBus e = new MessageEventBus();
                    e.receiveName = "Ad2WithViewpagerView";
                    e.type = 0;
                    EventBus.getDefault().post(e);
                    refreshCurrentAd();
                }

            }
        }

        if (!TextUtils.isEmpty(event.receiveName) && event.receiveName.equalsIgnoreCase("LockViewAd_BD")) {

            if (event.type == 0) {

                if (!bdLoaded) {
                    bdLoaded = true;
                    bdNativeAd = LockViewAdManager.getInstance().getBaiduAd();
                    showAd(bdNativeAd, "wallduviewtag");
                    MessageEventBus e = new MessageEventBus();
                    e.receiveName = "Ad2WithViewpagerView";
                    e.type = 0;
                    EventBus.getDefault().post(e);
                    refreshCurrentAd();
                }

            }
        }
    }


    private void showAd(Object ad, String tag) {
        // Example: a BD ad arriving first becomes the primary page, and a later FB ad passes this
        // check and becomes the secondary page. If FB arrives first, a later BD ad returns here
        // and is never shown.
        try {
            // Show only into an empty pager, or an FB ad beside a non-FB one when no FB page exists yet
            if (primaryContainer != null && (((String) primaryContainer.getTag()).equalsIgnoreCase("wallfbviewtag") || tag.equalsIgnoreCase("wallfbviewtag") == false ||
                    secondaryContainer != null && ((String) secondaryContainer.getTag()).equalsIgnoreCase("wallfbviewtag")))
                return;

            if (ad instanceof NativeAd) {
                if (this.fbAdView == null) {
                    fbAdView = new ApplockFBAdView(getContext());
                }
                fbAdView.bindAd((NativeAd) ad);

                // A view can have only one parent, so the reused ad view is detached from its
                // previous container before it is wrapped in a new one.
                if (fbAdView.getParent() != null) {
                    ((ViewGroup) fbAdView.getParent()).removeView(fbAdView);
                }
                fbAdView.setTag("wallfbviewtag");
                addAdContainer(fbAdView, tag);

            } else if (ad instanceof com.duapps.ad.e) {
                if (this.bdAdView == null) {
                    bdAdView = new ApplockBDAdView(getContext());
                }
                bdAdView.bindAd((com.duapps.ad.e) ad);
                if (bdAdView.getParent() != null) {
                    ((ViewGroup) bdAdView.getParent()).removeView(bdAdView);
                }
                bdAdView.setTag("wallduviewtag");
                addAdContainer(bdAdView, tag);

            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * The first ad from either source creates the primary page, and an FB primary clears
     * secondaryContainer. A second page is added only for an FB ad after a non-FB primary; any
     * other call leaves the containers unchanged but still rebuilds the pager.
     */
    private void addAdContainer(View view, String tag) {
        try {
            if (primaryContainer == null) {
                primaryContainer = new FrameLayout(getContext());
                primaryContainer.setTag(tag);
                primaryContainer.addView(view);
                if (tag.equalsIgnoreCase("wallfbviewtag"))
                    secondaryContainer = null;

            } else if (primaryContainer != null && tag.equalsIgnoreCase("wallfbviewtag") && primaryContainer.getTag() instanceof String && ((String) primaryContainer.getTag()).equalsIgnoreCase("wallfbviewtag") == false) {
                secondaryContainer = new FrameLayout(getContext());
                secondaryContainer.setTag(tag);
                secondaryContainer.addView(view);
            }

            rebuildPager();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private void rebuildPager() {
        try {
            // Detaches the old pager; the field is overwritten by createPager below whether or not
            // the old pager had a parent.
            if (pager != null) {

                if (pager.getParent() != null) {
                    ((ViewGroup) pager.getParent()).removeView(pager);
                    pager = null;
                }
            }
            visibleContainer = primaryContainer;

            // Puts the FB page first whenever one exists. Example: a BD primary plus an FB
            // secondary gives visible = FB (page 0) and hidden = BD (page 1); a lone primary gives
            // visible = primary and hidden = null.
            if (secondaryContainer != null && secondaryContainer.getTag() instanceof String && ((String) secondaryContainer.getTag()).equalsIgnoreCase("wallfbviewtag")) {
                visibleContainer = secondaryContainer;
                hiddenContainer = primaryContainer;
            } else {
                hiddenContainer = secondaryContainer;
            }

            pager = createPager(getContext());
            PagerAdapter adapter = createAdapter();
            pager.setAdapter(adapter);
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // The 40 dp side margins, with clipChildren turned off, leave room beside the pager
            // where neighbouring pages can draw instead of being clipped; pages sit 2 dp apart.
            lp.rightMargin = CommonUtils.dpToPx(getContext(), 40.0F);
            lp.leftMargin = CommonUtils.dpToPx(getContext(), 40.0F);
            pager.setLayoutParams(lp);
            pager.setPageMargin(CommonUtils.dpToPx(getContext(), 2.0F));
            this.setClipChildren(false);
            this.setLayerType(LAYER_TYPE_SOFTWARE, null);
            addView(pager);
            this.setOnTouchListener(new AdTouchForwarder(this));

            adapter.notifyDataSetChanged();
        } catch (Throwable throwable) {

            throwable.printStackTrace();
        }
    }

    /**
     * An offscreen limit of 3 is more than the two pages that can exist, so neither page is
     * destroyed while scrolling.
     */
    private ViewPager createPager(Context ctx) {
        ViewPager p = new ViewPager(ctx);
        p.setOffscreenPageLimit(3);
        p.setOverScrollMode(OVER_SCROLL_NEVER);
        p.setOnPageChangeListener(new AdPageChangeListener(this));

        return p;
    }

    /**
     * Treats page 0 as visibleContainer and page 1 as hiddenContainer, the order rebuildPager
     * assigns; it does nothing when there is no pager.
     */
    public void refreshCurrentAd() {

        try {
            if (pager != null && pager.getCurrentItem() == 0) {

                registerAdView(visibleContainer);
            } else if (pager != null && pager.getCurrentItem() == 1) {

                registerAdView(hiddenContainer);
            }
        } catch (Throwable t) {
            t.printStackTrace();

        }
    }

    /**
     * Chooses by the container's tag: an FB page gets s() and then registerViewForInteraction on
     * the whole container, and a BD page gets b() and then a(container). Untagged or null views
     * are skipped.
     */
    void registerAdView(View adView) {
        try {
            if (adView != null && adView.getTag() instanceof String) {
                if (((String) adView.getTag()).equalsIgnoreCase("wallfbviewtag")) {

                    if (nativeAd != null) {
                        nativeAd.s();
                        nativeAd.registerViewForInteraction(adView);
                    }

                } else if (((String) adView.getTag()).equalsIgnoreCase("wallduviewtag")) {
                    if (bdNativeAd != null) {
                        bdNativeAd.b();
                        bdNativeAd.a(adView);
                    }
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private PagerAdapter createAdapter() {
        AdPagerAdapter adapter = new AdPagerAdapter(this);
        return adapter;
    }

    /**
     * Logs one LockWallAdType event to both Flurry and EventLogger: FBAndBD when the pager has two
     * child views, otherwise FB or BD taken from the tag of page 0. Nothing is logged when there
     * is no pager or it has no child, and errors are dropped silently.
     */
    private void reportAdType() {
        try {

            if (pager != null && pager.getChildCount() == 2) {
                HashMap<String, String> parameters = new HashMap<String, String>();
                parameters.put("value", "FBAndBD");

                FlurryAgent.logEvent("LockWallAdType", parameters);

                EventLogger.logEventWithAttributes("LockWallAdType", parameters);
            } else if (pager != null && pager.getChildCount() == 1) {


                if (visibleContainer != null && visibleContainer.getTag() != null && visibleContainer.getTag() instanceof String) {
                    if (((String) visibleContainer.getTag()).equalsIgnoreCase("wallfbviewtag")) {
                        HashMap<String, String> parameters = new HashMap<String, String>();
                        parameters.put("value", "FB");

                        FlurryAgent.logEvent("LockWallAdType", parameters);

                        EventLogger.logEventWithAttributes("LockWallAdType", parameters);
                    } else if (((String) visibleContainer.getTag()).equalsIgnoreCase("wallduviewtag")) {
                        HashMap<String, String> parameters = new HashMap<String, String>();
                        parameters.put("value", "BD");

                        FlurryAgent.logEvent("LockWallAdType", parameters);

                        EventLogger.logEventWithAttributes("LockWallAdType", parameters);
                    }

                }
            }
        } catch (Throwable t) {

        }
    }

    /**
     * Reports the ad types while the pager and containers still hold their final state, then
     * unregisters so no further load events reach a detached view.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            reportAdType();
            EventBus.getDefault().unregister(this);
        } catch (Throwable e) {

        }
    }


}
