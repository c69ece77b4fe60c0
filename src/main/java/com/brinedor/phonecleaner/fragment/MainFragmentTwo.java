/*
 * Builds the tools tab and turns a tap on any of its seven rows into opening a screen from the
 * host activity. onCreateView inflates the layout and makes the fragment the click listener for
 * every row. onClick maps the tapped row's id to an activity class and passes that class, with the
 * host activity, to MainFragmentOne.openScreen. The app lock row also writes a preference before
 * opening, and it picks between two screens depending on whether the lock has been set up.
 */
package com.brinedor.phonecleaner.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.AppsRecommActivity;
import com.brinedor.phonecleaner.CleanPhotoActivity;
import com.brinedor.phonecleaner.CleanSpacesActivity;
import com.brinedor.phonecleaner.PIPCleanerMainActivity;
import com.brinedor.phonecleaner.Software.SoftManagerActivity;
import com.brinedor.phonecleaner.antivirus.AntivirusActivity;
import com.brinedor.phonecleaner.applock.activity.AppLockedActivity;
import com.brinedor.phonecleaner.applock.activity.GuideSetupPasswordActivity;
import com.brinedor.phonecleaner.batterysaver.activity.BatteryUsageActivity;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.PrefsUtils;

/**
 * Tools tab: app lock, antivirus, battery saver, photo clean, app manager, big files and
 * recommended apps.
 */
public class MainFragmentTwo extends Fragment implements View.OnClickListener {

    /**
     * Host activity passed to openScreen. newInstance sets it. When the system re-creates the
     * fragment with its no-argument constructor, the field is null, so onCreateView fills it from
     * getActivity instead.
     */
    private PIPCleanerMainActivity activity;

    /**
     * The activity is stored in a plain field rather than in the arguments, so it does not survive
     * re-creation; the null check in onCreateView covers that case.
     */
    public static MainFragmentTwo newInstance(PIPCleanerMainActivity activity) {
        MainFragmentTwo fragment = new MainFragmentTwo();
        fragment.activity = activity;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (activity == null) {
            activity = (PIPCleanerMainActivity) getActivity();
        }
        View view = inflater.inflate(R.layout.fragment_main_two, container, false);
        // Every id here must exist in fragment_main_two. If findViewById returns null for one, the
        // setOnClickListener call throws and the tab fails to build.
        int[] ids = {R.id.rl_tool_app_lock, R.id.rl_tool_antivirus, R.id.rl_tool_battery_saver,
                R.id.rl_tool_photo_clean, R.id.rl_tool_app_manager, R.id.rl_tool_big_files,
                R.id.rl_tool_apps_recomm};
        for (int id : ids) {
            view.findViewById(id).setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // Stays null for any id the switch does not list, and then the click opens nothing.
        Class<?> screen = null;
        switch (v.getId()) {
            case R.id.rl_tool_app_lock:
                // The Tools red dot stays off once the app lock has been opened.
                PrefsUtils.putBoolean(PrefKeys.haveUseAppLock, false);
                // Reads false when the key is absent. A fresh install therefore goes to
                // GuideSetupPasswordActivity first, and only a stored true leads to
                // AppLockedActivity.
                if (PrefsUtils.getBoolean2(PrefKeys.applockInitSet, false)) {
                    screen = AppLockedActivity.class;
                } else {
                    screen = GuideSetupPasswordActivity.class;
                }
                break;
            case R.id.rl_tool_antivirus:
                screen = AntivirusActivity.class;
                break;
            case R.id.rl_tool_battery_saver:
                screen = BatteryUsageActivity.class;
                break;
            case R.id.rl_tool_photo_clean:
                screen = CleanPhotoActivity.class;
                break;
            case R.id.rl_tool_app_manager:
                screen = SoftManagerActivity.class;
                break;
            case R.id.rl_tool_big_files:
                screen = CleanSpacesActivity.class;
                break;
            case R.id.rl_tool_apps_recomm:
                screen = AppsRecommActivity.class;
                break;
            default:
                break;
        }
        // Guards the default branch, so an unmapped view never reaches openScreen with a null
        // class.
        if (screen != null) {
            MainFragmentOne.openScreen(activity, screen);
        }
    }
}
