/*
 * Settings tab whose notification and floating-window rows go through MainFragmentOne.openScreen,
 * so they get the same stop-click event and scale-in transition as the clean tab's tools; the rate
 * row passes the app's own package name to CommonUtils.startMarketApp.
 */
package com.brinedor.phonecleaner.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.PIPCleanerMainActivity;
import com.brinedor.phonecleaner.floatingwindow.FloatingSetActivity;
import com.brinedor.phonecleaner.residentnotification.NotificationSettingActivity;
import com.brinedor.phonecleaner.utils.CommonUtils;

/**
 * Settings tab: notification bar settings, floating window settings and rating the app.
 */
public class MainFragmentThree extends Fragment implements View.OnClickListener {

    private PIPCleanerMainActivity activity;

    public static MainFragmentThree newInstance(PIPCleanerMainActivity activity) {
        MainFragmentThree fragment = new MainFragmentThree();
        fragment.activity = activity;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fallback for a fragment created without newInstance; the cast fails unless the host is a
        // PIPCleanerMainActivity.
        if (activity == null) {
            activity = (PIPCleanerMainActivity) getActivity();
        }
        View view = inflater.inflate(R.layout.fragment_main_three, container, false);
        view.findViewById(R.id.rl_setting_notification).setOnClickListener(this);
        view.findViewById(R.id.rl_setting_floating_window).setOnClickListener(this);
        view.findViewById(R.id.rl_setting_rate).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here do nothing.
        switch (v.getId()) {
            case R.id.rl_setting_notification:
                MainFragmentOne.openScreen(activity, NotificationSettingActivity.class);
                break;
            case R.id.rl_setting_floating_window:
                MainFragmentOne.openScreen(activity, FloatingSetActivity.class);
                break;
            case R.id.rl_setting_rate:
                // Uses the running app's own package name, so the store page always matches the
                // build that is installed.
                CommonUtils.startMarketApp(activity.getPackageName(), activity);
                break;
            default:
                break;
        }
    }
}
