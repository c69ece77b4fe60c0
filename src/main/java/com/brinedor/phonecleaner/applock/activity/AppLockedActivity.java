/*
 * Shows the launchable apps with a lock toggle each and saves the ticked ones as the locked set.
 * onCreate builds the list through loadApps, which fills allApps by calling loadLaunchableApps and
 * then sorts it twice. The adapter gets allApps itself, so ticks made in the list land in the same
 * AppInfo objects that saveSelectedApps later reads. The static instance lets other classes reach
 * the live screen and is cleared only by the instance that set it. The search bar, keyboard
 * helpers and back handling cooperate through the searching flag.
 */
package com.brinedor.phonecleaner.applock.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.PhoneCleanerApplication;
import com.brinedor.phonecleaner.applock.AppInitialGrouper;
import com.brinedor.phonecleaner.applock.LockedAppsAdapter;
import com.brinedor.phonecleaner.applock.model.AppInfo;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.PrefsUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Main app-lock screen: the launchable apps with a lock toggle each (locked ones first), a search
 * by name, the theme buttons (pattern, number, DIY) and the settings button.
 */
public class AppLockedActivity extends FullscreenNeedPasswordActivity {

    /**
     * Set in onCreate and cleared in onDestroy only when it still points at this object, so an
     * older screen being destroyed never clears a newer one.
     */
    public static AppLockedActivity instance;

    /**
     * The full list; the adapter is built on it, and updateAppList hands it back to the adapter to
     * show every app again.
     */
    ArrayList<AppInfo> allApps = new ArrayList<AppInfo>();
    ArrayList<AppInfo> pendingApps = new ArrayList<AppInfo>();
    LockedAppsAdapter adapter;
    ListView lockedAppList;
    RelativeLayout titleBar;
    LinearLayout themeLayout;
    RelativeLayout searchBar;
    EditText searchInput;
    /**
     * While true, back closes the search bar instead of leaving the screen.
     */
    boolean searching = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_locked);
        instance = this;

        titleBar = (RelativeLayout) findViewById(R.id.rel_locked_title);
        themeLayout = (LinearLayout) findViewById(R.id.lin_locked_themes);
        searchBar = (RelativeLayout) findViewById(R.id.rel_locked_search);
        searchInput = (EditText) findViewById(R.id.et_locked_search);
        lockedAppList = (ListView) findViewById(R.id.lv_locked_apps);

        ((ImageView) findViewById(R.id.img_locked_back)).setOnClickListener(new AppLockedBackClickListener(this));
        ((ImageView) findViewById(R.id.img_locked_settings)).setOnClickListener(new AppLockSetUpNavListener(this));
        ((ImageView) findViewById(R.id.img_locked_search)).setOnClickListener(new SearchShowClickListener(this));
        ((ImageView) findViewById(R.id.img_locked_search_close)).setOnClickListener(new SearchHideClickListener(this));
        findViewById(R.id.btn_theme_pattern).setOnClickListener(new AppLockThemesNavListener(this));
        findViewById(R.id.btn_theme_number).setOnClickListener(new ThemeOneClickListener(this));
        findViewById(R.id.btn_theme_diy).setOnClickListener(new ThemeTwoClickListener(this));

        // Must run before the adapter is created, because the adapter is given allApps as it
        // stands.
        loadApps();
        adapter = new LockedAppsAdapter(this, allApps);
        lockedAppList.setAdapter(adapter);
        lockedAppList.setOnItemClickListener(new AppLockedItemClickListener(this));
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
    }

    /** Launchable apps except this one; the locked ones (selectedToLocked) first, then by initial. */
    private void loadApps() {
        // An empty default means no app starts ticked.
        loadLaunchableApps(this, PrefsUtils.getString2(PrefKeys.selectedToLocked, ""), allApps);
        // Collections.sort is stable, so sorting by initial first and by lock state second gives
        // locked apps first, each group still in initial order; e.g. locked "Mail" and unlocked
        // "Camera", "Notes" come out Mail, Camera, Notes.
        Collections.sort(allApps, new AppInfoIndexComparator(this));
        Collections.sort(allApps, new AppInfoSelectComparator(this));
    }

    /** Adds the launchable apps except this one, with their initial; those in selected (";a;b;") ticked. */
    static void loadLaunchableApps(Context context, String selected, ArrayList<AppInfo> apps) {
        PackageManager pm = context.getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> infos = pm.queryIntentActivities(launcher, 0);
        ArrayList<String> seen = new ArrayList<String>();
        for (ResolveInfo info : infos) {
            String pkg = info.activityInfo.packageName;
            // An app with several launcher activities is returned once per activity; seen keeps
            // only its first entry, and this app itself is never listed.
            if (pkg.equals(context.getPackageName()) || seen.contains(pkg)) {
                continue;
            }
            seen.add(pkg);
            AppInfo appInfo = new AppInfo();
            appInfo.setPackageName(pkg);
            appInfo.setAppName(String.valueOf(info.loadLabel(pm)));
            // Matching with a semicolon on each side keeps one name from matching inside another:
            // for ";com.ab;" the package "com.a" looks for ";com.a;", which is absent, so it stays
            // unticked.
            appInfo.setSelectState(selected.contains(";" + pkg + ";"));
            apps.add(appInfo);
        }
        // Each app receives the key of the group it was placed in as its indexChar, which the
        // index comparator then sorts on.
        HashMap<Character, ArrayList<AppInfo>> groups = AppInitialGrouper.groupByInitial(apps);
        for (Map.Entry<Character, ArrayList<AppInfo>> entry : groups.entrySet()) {
            for (AppInfo appInfo : entry.getValue()) {
                appInfo.indexChar = String.valueOf(entry.getKey());
            }
        }
    }

    /** Shows the whole list again. */
    final void updateAppList() {
        // adapter is null until onCreate has created it, so an earlier call does nothing.
        if (adapter != null) {
            adapter.updateItems(allApps);
        }
    }

    /** Stores the locked apps as ";a;b;" and tells AppLockService to reload them. */
    final void saveSelectedApps() {
        // Starting with ";" puts every name between semicolons, the form loadLaunchableApps
        // matches; with a and c locked the result is ";a;c;", and with none it is just ";".
        StringBuilder selected = new StringBuilder(";");
        for (AppInfo appInfo : allApps) {
            if (appInfo.isSelectState()) {
                selected.append(appInfo.getPackageName()).append(";");
            }
        }
        PrefsUtils.putString(PrefKeys.selectedToLocked, selected.toString());
        // The action string must match the receiver's filter exactly, or the locked set is not
        // reloaded.
        sendBroadcast(new Intent("SelectAppForLockDone"));
    }

    final void setupSearchBar() {
        searchBar.setVisibility(View.VISIBLE);
    }

    final void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(searchInput, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        }
    }

    @Override
    public void onBackPressed() {
        if (searching) {
            // Reuses the close button's listener, so hiding the search always takes the same path.
            findViewById(R.id.img_locked_search_close).performClick();
            return;
        }
        super.onBackPressed();
        // Runs after super, so the slide-out replaces the default exit animation.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the screen that is still current resets the flag.
        if (instance == this) {
            instance = null;
            // Leaving the app-lock screens: the next entry asks for the password again.
            PhoneCleanerApplication.isLockScreenShowing = false;
        }
    }
}
