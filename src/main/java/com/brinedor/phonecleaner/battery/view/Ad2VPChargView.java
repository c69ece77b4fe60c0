/*
 * A charging-screen ad area that shows at most two native ads in a ViewPager. When an EventBus
 * event named "ChargeViewAd_FB" or "ChargeViewAd_BDU" arrives with type 0, it takes the matching
 * ad from ChargeAdLoader and wraps it in a ChargeWallAdView or ChargeBDWallAdView. It places that
 * card in firstPage or secondPage, then rebuilds the pager and dot indicator from scratch. Pages
 * are told apart only by their string tags, "wallfbviewtag" and "wallduviewtag", and these tags
 * also pick which ad object is reported as shown. On detach it logs which ad kinds ended up in the
 * pager and unregisters from EventBus.
 */
package com.brinedor.phonecleaner.battery.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cm.clean.master.ram.du.speed.booster.R;

import com.facebook.ads.NativeAd;
import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.ad.EventLogger;
import com.brinedor.phonecleaner.ad.ViewPageIndicator;
import com.brinedor.phonecleaner.ad.manager.ChargeAdLoader;
import com.brinedor.phonecleaner.model.MessageEventBus;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.brinedor.phonecleaner.utils.CommonUtils;

public class Ad2VPChargView  extends FrameLayout{
	private Context context;
	ViewPager pager;
	NativeAd nativeAd;
	com.duapps.ad.e bdNativeAd;

	public ChargeWallAdView chargeWallView;
	public ChargeBDWallAdView chargeBdWallView;
	ViewPageIndicator pageIndicator = null;

	/**
	 * Pages by pager position: fbPage is position 0 and bdPage is position 1, both set in
	 * layoutPages. With a single page, fbPage holds it whatever its kind.
	 */
	FrameLayout fbPage = null;
	FrameLayout bdPage = null;
	
	/**
	 * Pages in arrival order, each a FrameLayout tagged with the kind of ad it holds.
	 */
	FrameLayout firstPage = null;
	FrameLayout secondPage = null;
	
	/**
	 * Latches that make repeated ready events for the same ad kind do nothing; they are set even
	 * when addAdView ends up adding no page.
	 */
	boolean fbLoaded = false;
	boolean bdLoaded = false;
	
	public Ad2VPChargView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public Ad2VPChargView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public Ad2VPChargView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initView();

	}

	public void initView() {
		String infService = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater li;
		li = (LayoutInflater) getContext().getSystemService(infService);
		// Inflates the layout directly into this view, which is its parent.
		li.inflate(R.layout.view_charing_wall_ad, this, true);
		
		try{
			// Registered here and unregistered in onDetachedFromWindow; any error from registering
			// is swallowed.
			EventBus.getDefault().register(this);
		}catch(Throwable t){
			
		}
	}
	
	public void loadAds(){
		// No ad is read here; onMessageEvent fetches ads from ChargeAdLoader when a ready event
		// arrives.
		ChargeAdLoader.getInstance().init( context);
	}
	
	/**
	 * Runs on the main thread, so the view changes it triggers happen on the UI thread.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(MessageEventBus messageEvent) {
		if (!TextUtils.isEmpty(messageEvent.receiveName)) {
			if (messageEvent.receiveName.equalsIgnoreCase("ChargeViewAd_FB")) {
				if (messageEvent.type == 0&&!fbLoaded) {
					fbLoaded=true;
					nativeAd = ChargeAdLoader.getInstance().getFbNativeAd();
					addAdView(nativeAd,"wallfbviewtag");
					// After each ad is added, a type 0 event is posted under the name
					// "Ad2VPChargView", and then the current page is reported as shown.
					MessageEventBus eventBus = new MessageEventBus();
					eventBus.receiveName = "Ad2VPChargView";
					eventBus.type = 0;
					EventBus.getDefault().post(eventBus);	
					reportCurrentAd();
				}
			}
			
			if (messageEvent.receiveName.equalsIgnoreCase("ChargeViewAd_BDU")) {
				if (messageEvent.type == 0&&!bdLoaded) {
					bdLoaded=true;
					bdNativeAd = ChargeAdLoader.getInstance().getBdNativeAd();
					addAdView(bdNativeAd,"wallduviewtag");
					MessageEventBus eventBus = new MessageEventBus();
					eventBus.receiveName = "Ad2VPChargView";
					eventBus.type = 0;
					EventBus.getDefault().post(eventBus);	
					reportCurrentAd();	
				}
			}
		}
	}
	private void addAdView(Object nativeAdObj,String viewTag) {
		try{
		// Because && binds tighter than ||, the condition means: there is no first page yet, or
		// this is an FB ad and neither page already holds one. A BD ad that arrives after any page
		// exists is therefore not added.
		if(firstPage==null||!((String) firstPage.getTag()).equalsIgnoreCase("wallfbviewtag")
				&&viewTag.equalsIgnoreCase("wallfbviewtag")
				&&(secondPage==null||!((String) secondPage.getTag()).equalsIgnoreCase("wallfbviewtag"))){
			if (nativeAdObj instanceof NativeAd) {
				NativeAd theNativeAd=(NativeAd)nativeAdObj;
				ChargeWallAdView childAdView = new ChargeWallAdView(getContext());
				childAdView.bindAd(theNativeAd);
				chargeWallView = childAdView;
				if (childAdView.getParent() != null) {
					((ViewGroup) childAdView.getParent())
							.removeView(childAdView);
				}
				//添加到容器
				childAdView.setTag(viewTag);
				addToContainer(childAdView,viewTag);
			}else 
			if (nativeAdObj instanceof com.duapps.ad.e) {
				com.duapps.ad.e bdAd=(com.duapps.ad.e)nativeAdObj;
				ChargeBDWallAdView childAdView = new ChargeBDWallAdView(getContext());
				childAdView.bindAd(bdAd);
				chargeBdWallView = childAdView;
				if (childAdView.getParent() != null) {
					((ViewGroup) childAdView.getParent())
							.removeView(childAdView);
				}
				//添加到容器
				childAdView.setTag(viewTag);
				addToContainer(childAdView,viewTag);
			}
		}
		}catch(Throwable t){
			t.printStackTrace();
		}
	}
	private void addToContainer(View childAdView,String viewTag){
		try{
			// The first ad of either kind takes page one.
			if(firstPage==null){
				firstPage = new FrameLayout(getContext());
				firstPage.setTag(viewTag);
				firstPage.addView(childAdView);
				if(viewTag.equalsIgnoreCase("wallfbviewtag")){
					secondPage = null;
				}
			}else if(firstPage!=null&&viewTag.equalsIgnoreCase("wallfbviewtag")){//fb在其他广告之后添加的情况
				Object firstPageTagObj = firstPage.getTag();
				// An FB ad goes to page two only when page one holds the other kind; in every case
				// the pager is rebuilt.
				if(firstPageTagObj instanceof String&&!((String) firstPageTagObj).equalsIgnoreCase("wallfbviewtag")){
					secondPage = new FrameLayout(getContext());
					secondPage.setTag(viewTag);
					secondPage.addView(childAdView);
				}
			}
			layoutPages();
		}catch(Throwable t){
			t.printStackTrace();
		}
	}
	
	
	/**
	 * Discards the old pager and indicator and builds new ones on every call, so the new pager
	 * always starts at position 0.
	 */
	private void layoutPages(){
		try{
			if(pager!=null&&pager.getParent()!=null){
				((ViewGroup) pager.getParent()).removeView(pager);
				pager=null;
			}
			if(pageIndicator!=null&&pageIndicator.getParent()!=null){
				((ViewGroup) pageIndicator.getParent()).removeView(pageIndicator);
				pageIndicator=null;
			}
			
			// Puts the FB page at position 0. For example, if BD arrives first and FB second, then
			// firstPage is BD and secondPage is FB, which gives fbPage=secondPage and
			// bdPage=firstPage.
			fbPage = firstPage;
			if(secondPage!=null&&secondPage.getTag() instanceof String&&((String) secondPage.getTag()).equalsIgnoreCase("wallfbviewtag")){
				fbPage = secondPage;
				bdPage = firstPage;
			}else{
				bdPage = secondPage;
			}
			
			pager = createPager(getContext());
			PagerAdapter adapter = createAdapter();
			pager.setAdapter(adapter);

			FrameLayout.LayoutParams pageParams = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT
					);

			// The dot indicator (20 dp high, bottom center) and the 10 dp bottom margin on the
			// pager appear only when there is a second page.
			if (bdPage != null) {
				pageIndicator = new ViewPageIndicator(getContext());
				FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						CommonUtils.dpToPx(getContext(), 20f),
						Gravity.BOTTOM | Gravity.CENTER);
				addView(pageIndicator, layoutParams);
				// Matches the new pager's starting position.
				pageIndicator.selectDot(0);
				
				pageParams.bottomMargin = CommonUtils.dpToPx(getContext(), 10f);
			}else{
				pageParams.bottomMargin = 0;
			}
			
			pager.setLayoutParams(pageParams);
			addView(pager);
			adapter.notifyDataSetChanged();
			
		}catch(Throwable t){
			t.printStackTrace();
		}
		
	}
	
	private ViewPager createPager(Context context) {
		ViewPager viewPager = new ViewPager(context);
		viewPager.setOverScrollMode(ViewPager.OVER_SCROLL_NEVER);
		viewPager.setOnPageChangeListener(new AdPageChangeListener(this));
		return viewPager;
	}
	
	//通知当前页面上的广告已展示
	public void reportCurrentAd(){
		try{
		if(pager!=null){
			int currentItem = pager.getCurrentItem();
			// Position 0 maps to fbPage and position 1 to bdPage, the same order layoutPages sets.
			if(currentItem==0){
				notifyAdShown(fbPage);
			}else if(currentItem==1){
				notifyAdShown(bdPage);
			}
		}
		}catch(Throwable t){
			t.printStackTrace();
		}
	}
	
	void notifyAdShown(View view){
		try{
			// The view's tag decides which ad object to call; each one is called only if it is
			// non-null.
			if(view!=null&&view.getTag() instanceof String){
				if(((String) view.getTag()).equalsIgnoreCase("wallfbviewtag")){
					if (nativeAd!=null) {
						nativeAd.s();
						nativeAd.registerViewForInteraction(view);
					}
				}else if(((String) view.getTag()).equalsIgnoreCase("wallduviewtag")){
					if (bdNativeAd!=null) {
						bdNativeAd.b();
						bdNativeAd.a(view);
					}
				}
			}
		}catch(Throwable t){
			t.printStackTrace();
		}
	}

	private PagerAdapter createAdapter() {
		PagerAdapter pagerAdapter = new AdPagerAdapter(this);
		return pagerAdapter;
	}
	
	private void reportAdType(){
		try{
			// Uses the pager's child view count: 2 logs "FBAndBD", and 1 logs the kind of fbPage,
			// which is the only page.
			if(pager!=null&&pager.getChildCount()==2){
				HashMap<String,String> typeMap=new HashMap<String,String>();
				typeMap.put("value", "FBAndBD");
				FlurryAgent.logEvent("ChargingAdType", typeMap);
				EventLogger.logEventWithAttributes("ChargingAdType", typeMap);
				
			}else if(pager!=null&&pager.getChildCount()==1&&fbPage!=null&&fbPage.getTag()!=null&&fbPage.getTag() instanceof String){
				if(((String) fbPage.getTag()).equalsIgnoreCase("wallfbviewtag")){
					HashMap<String,String> typeMap=new HashMap<String,String>();
					typeMap.put("value", "FB");
					FlurryAgent.logEvent("ChargingAdType", typeMap);
					EventLogger.logEventWithAttributes("ChargingAdType", typeMap);
				}else if(((String) fbPage.getTag()).equalsIgnoreCase("wallduviewtag")){
					HashMap<String,String> typeMap=new HashMap<String,String>();
					typeMap.put("value", "BD");
					FlurryAgent.logEvent("ChargingAdType", typeMap);
					EventLogger.logEventWithAttributes("ChargingAdType", typeMap);
				}
			}

		}catch(Throwable t){
			
		}
	}
	
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Logs the ad type before unregistering; errors are swallowed so detaching always
		// completes.
		try {
			reportAdType();
			
			EventBus.getDefault().unregister(this);
		} catch (Throwable t) {
		}
	}
}
