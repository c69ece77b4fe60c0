/*
 * Second guide step, where the user picks which apps to lock. It reuses
 * AppLockedActivity.loadLaunchableApps with nothing preselected, sorts the list, and shares the
 * same AppInfo objects with AppSelectAdapter, so each tick updates apps directly. The selection
 * callback refreshes the confirm button's count. completeSetup writes selectedPackages unchanged,
 * so that string has to be filled in before it is called.
 */
package com.brinedor.phonecleaner.applock.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.FullscreenActivity;
import com.brinedor.phonecleaner.applock.AppSelectAdapter;
import com.brinedor.phonecleaner.applock.model.AppInfo;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.PrefsUtils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Second guide step: tick the apps to lock. Confirm stores them as ";a;b;" in selectedToLocked and
 * goes on to the permission step (AppLockNotificationActivity).
 */
public class DefaultToSelectActivity extends FullscreenActivity {

    public static DefaultToSelectActivity instance;

    /** Number of apps ticked when confirm was pressed. */
    public int selectMode = 0;
    /**
     * Starts as ";", the empty form of ";a;b;"; completeSetup stores whatever it holds at that
     * moment.
     */
    String selectedPackages = ";";
    ArrayList<AppInfo> apps = new ArrayList<AppInfo>();
    AppSelectAdapter adapter;
    Button confirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_default_to_select);
        instance = this;

        // The empty selected string leaves every app unticked.
        AppLockedActivity.loadLaunchableApps(this, "", apps);
        // Both sorts are stable, so the second keeps the order set by the first within each group.
        Collections.sort(apps, new DefaultToSelectIndexComparator(this));
        Collections.sort(apps, new DefaultToSelectCheckedComparator(this));

        adapter = new AppSelectAdapter(this, apps);
        // The adapter holds its own list of the same AppInfo objects, so ticks show in apps.
        adapter.setSelectionListener(new DefaultSelectCallback(this));
        ((ListView) findViewById(R.id.lv_default_select)).setAdapter(adapter);

        confirmButton = (Button) findViewById(R.id.btn_default_select_confirm);
        confirmButton.setOnClickListener(new DefaultSelectConfirmClickListener(this));
        updateNextButtonText();
    }

    /**
     * Counts the ticked apps in apps; the call at the end of onCreate shows the starting count,
     * which is 0.
     */
    final void updateNextButtonText() {
        int count = 0;
        for (AppInfo appInfo : apps) {
            if (appInfo.isSelectState()) {
                count++;
            }
        }
        confirmButton.setText(getString(R.string.lock_selected_apps_lock, count));
    }

    final void completeSetup() {
        // Overwrites any locked set saved earlier.
        PrefsUtils.putString(PrefKeys.selectedToLocked, selectedPackages);
        startActivity(new Intent(this, AppLockNotificationActivity.class));
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static only when it still refers to this screen.
        if (instance == this) {
            instance = null;
        }
    }
}
