/*
 * Builds a two-page ViewPager from PagerOne and PagerTwo, swaps the pager's scroller through
 * reflection, and wires the three tool rows to openScreen. The fragment is registered on EventBus
 * from onCreateView to onDestroyView, and a PagerTwo_over event moves the pager to the second
 * page. onResume asks the first page to reload every time the tab returns.
 */
package com.brinedor.phonecleaner.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.PIPCleanerMainActivity;
import com.brinedor.phonecleaner.cpucool.CpuCoolActivity;
import com.brinedor.phonecleaner.junkclean.JunkCleanActivity;
import com.brinedor.phonecleaner.model.MessageEventBus;
import com.brinedor.phonecleaner.pager.BasePager;
import com.brinedor.phonecleaner.pager.FixedSpeedScroller;
import com.brinedor.phonecleaner.pager.PagerOne;
import com.brinedor.phonecleaner.pager.PagerTwo;
import com.brinedor.phonecleaner.process.ProcessManagerActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Clean tab: the RAM ring page (and the ad page beside it) over the entries to junk clean, phone
 * boost and CPU cool.
 */
public class MainFragmentOne extends Fragment implements View.OnClickListener {

    private PIPCleanerMainActivity activity;
    private ViewPager viewPager;
    /**
     * Pages in display order; the adapter takes its count and views from this list, and index 0 is
     * the page reloaded in onResume.
     */
    private final List<BasePager> pagers = new ArrayList<BasePager>();

    public static MainFragmentOne newInstance(PIPCleanerMainActivity activity) {
        MainFragmentOne fragment = new MainFragmentOne();
        fragment.activity = activity;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (activity == null) {
            activity = (PIPCleanerMainActivity) getActivity();
        }
        View view = inflater.inflate(R.layout.fragment_main_one, container, false);
        viewPager = (ViewPager) view.findViewById(R.id.vp_main_one);
        // onCreateView can run again on the same fragment instance, and without the clear it would
        // add a second pair of pages.
        pagers.clear();
        pagers.add(new PagerOne(activity));
        pagers.add(new PagerTwo(activity));
        viewPager.setAdapter(new MainPagerAdapter());
        setSlowScroller();
        view.findViewById(R.id.rl_main_junk_clean).setOnClickListener(this);
        view.findViewById(R.id.rl_main_phone_boost).setOnClickListener(this);
        view.findViewById(R.id.rl_main_cpu_cool).setOnClickListener(this);
        // Any failure here, including registering twice, is swallowed, so the view still appears
        // even without event delivery.
        try {
            EventBus.getDefault().register(this);
        } catch (Throwable e) {
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the first page is reloaded after the user
        // comes back from a tool screen.
        pagers.get(0).loadData();
    }

    @Override
    public void onDestroyView() {
        try {
            EventBus.getDefault().unregister(this);
        } catch (Throwable e) {
        }
        super.onDestroyView();
    }

    /** The ad page slides in slowly once PagerTwo has shown its ad. */
    private void setSlowScroller() {
        try {
            // mScroller is ViewPager's private scroller field; replacing it with
            // FixedSpeedScroller changes how long page changes take, including setCurrentItem(1).
            // If the field is missing, the exception is logged and the default scroller stays.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, new FixedSpeedScroller(activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventBus event) {
        // The isEmpty check also covers a null name; the match ignores case, and all other event
        // names are ignored here.
        if (!TextUtils.isEmpty(event.receiveName) && event.receiveName.equalsIgnoreCase("PagerTwo_over")) {
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public void onClick(View v) {
        // Stays null for any other id, so unlisted views open nothing.
        Class<?> screen = null;
        switch (v.getId()) {
            case R.id.rl_main_junk_clean:
                screen = JunkCleanActivity.class;
                break;
            case R.id.rl_main_phone_boost:
                screen = ProcessManagerActivity.class;
                break;
            case R.id.rl_main_cpu_cool:
                screen = CpuCoolActivity.class;
                break;
            default:
                break;
        }
        if (screen != null) {
            openScreen(activity, screen);
        }
    }

    /** Opens a tool screen; the main screen ignores taps for a second meanwhile. */
    static void openScreen(PIPCleanerMainActivity activity, Class<?> screen) {
        MessageEventBus event = new MessageEventBus();
        event.receiveName = "main_stop_click";
        EventBus.getDefault().post(event);
        activity.startActivity(new Intent(activity, screen));
        // overridePendingTransition must come right after startActivity to apply to this
        // transition.
        activity.overridePendingTransition(R.anim.center_scale_in, R.anim.hold);
    }

    /**
     * The pages' root views serve directly as page keys, so isViewFromObject is an identity check.
     */
    class MainPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pagers.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = pagers.get(position).getRootView();
            // Each root view is added when its page is built and removed in destroyItem, so it
            // sits in the container only while the page exists.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
