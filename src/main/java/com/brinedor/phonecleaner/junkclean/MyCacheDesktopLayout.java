/*
 * A full-screen layer that shows which app's cache is being cleaned, with its icon, a shortened
 * name and a "cleaned/total" count. The count is the size of JunkCleanActivity.cacheList minus the
 * size of MyAccessibilityService.cacheList, so both static lists must be set before showCleaning
 * runs. Callers use playRemoveAnimation to drop the icon out and fadeContainer to fade the whole
 * layer. CacheInfoAnimListener and FadeEndListener get this layout so they can continue the
 * sequence, with CleanFinishListener as the callback to signal the end.
 */
package com.brinedor.phonecleaner.junkclean;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.model.SystemCacheInfo;
import com.brinedor.phonecleaner.process.MyAccessibilityService;

public class MyCacheDesktopLayout extends FrameLayout {

    private Context context;
    private PackageManager packageManager;
    private View layoutView;
    private RelativeLayout layoutContainer;

    public interface CleanFinishListener {
        public void onFinished();
    }

    CleanFinishListener callback;
    public void setCallback(CleanFinishListener callback) {
        this.callback = callback;
    }

    ImageView coverIcon;
    private TextView cleaningText;
    TextView progressText;
    public static long totalCount = 0;
    int cleanedCount = 0;

    public MyCacheDesktopLayout(Context context) {
        super(context);
        this.context = context;
        packageManager = context.getPackageManager();
        initViews();
    }

    public void initViews() {
        LayoutInflater mLayoutInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true the layout is added to this FrameLayout, and inflate returns this
        // view.
        layoutView = mLayoutInflater.inflate(
                R.layout.view_mycachedesktop, this,
                true);

        layoutContainer = (RelativeLayout)layoutView.findViewById(R.id.rl_my_cache_layout);
        coverIcon = (ImageView) layoutView
                .findViewById(R.id.iv_cache_cover_icon);
        cleaningText = (TextView) layoutView.findViewById(R.id.tv_cache_cleaning);
        progressText = (TextView) layoutView.findViewById(R.id.tv_cache_cleaning_progress);
        cleanedCount = 0;
    }

    public void showCleaning(final SystemCacheInfo systemCacheInfo) {
        coverIcon.setVisibility(View.VISIBLE);
        progressText.setVisibility(View.VISIBLE);
        String applicationName = systemCacheInfo.applicationname;
        // Names longer than 10 characters keep 7 and get "..": "Calculator Plus" becomes
        // "Calcula..".
        String displayName = applicationName.length()>10 ? (applicationName.substring(0,7)+"..") : applicationName;

        cleaningText.setText(String.format(context.getResources().getString(R.string.system_cache_cleaning),displayName));

        coverIcon.setImageDrawable(systemCacheInfo.icon);

        // Apps no longer in the service's list count as cleaned: 12 in the activity's list and 5
        // still in the service's list show "7/12".
        cleanedCount = JunkCleanActivity.cacheList.size() - MyAccessibilityService.cacheList.size();

        progressText.setText(cleanedCount+"/"+JunkCleanActivity.cacheList.size());
        progressText.setVisibility(View.VISIBLE);
    }

    public void playRemoveAnimation(final SystemCacheInfo systemCacheInfo) {
        // The fade and the downward slide of 1.5 times the icon's height run together for 400ms
        // and share one interpolator.
        AnimationSet animationSet = new AnimationSet(true);
        Animation alphaAnimation = new AlphaAnimation(1f, 0);
        alphaAnimation.setDuration(400);
        animationSet.addAnimation(alphaAnimation);

        Animation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1.5f);
        translateAnimation.setDuration(400);
        animationSet.addAnimation(translateAnimation);

        animationSet.setAnimationListener(new CacheInfoAnimListener(this, systemCacheInfo));
        coverIcon.startAnimation(animationSet);
    }

    @Override
    public View getRootView() {
        return layoutView;
    }

    /**
     * 容器的透明度渐变动画
     */
    public void fadeContainer(long duration, float fromVal, float toVal) {
        Animation fadeAnimation = new AlphaAnimation(fromVal, toVal);
        fadeAnimation.setDuration(duration);
        fadeAnimation.setAnimationListener(new FadeEndListener(this));
        layoutContainer.startAnimation(fadeAnimation);
    }

}
