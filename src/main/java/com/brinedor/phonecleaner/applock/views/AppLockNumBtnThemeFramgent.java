/*
 * A fragment that lists number-button lock themes. It starts from themes held locally by
 * AppLockThemeManager2, then puts themes from a cached or freshly downloaded online JSON list in
 * front of them. It keeps the manager's "other" list as a copy of its own list. With no cache and
 * no network, it shows a network banner and waits for a connectivity broadcast to retry the load
 * once. A second receiver refreshes rows when a theme is applied or a download completes.
 */
package com.brinedor.phonecleaner.applock.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.applock.AppLockThemeManager2;
import com.brinedor.phonecleaner.applock.cache.ThemeCache;
import com.brinedor.phonecleaner.applock.model.AppLockNumThemeInfo;
import com.brinedor.phonecleaner.applock.download.ThemeInfoParser;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.loopj.android.http.AsyncHttpClient;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.json.JSONObject;

import com.brinedor.phonecleaner.utils.CommonUtils;
import com.brinedor.phonecleaner.utils.NetworkUtils;
public class AppLockNumBtnThemeFramgent extends Fragment {

    /**
     * Set by newInstance, then replaced with the hosting activity in onCreateView.
     */
    Context context;
    private final String TAG = "AppLockNumBtnThemeFramgent";
    private ThemeGridAdapter adapter;
    private ViewGroup rootView;
    private ListView listView;
    private BroadcastReceiver themeReceiver;
    BroadcastReceiver networkReceiver;
    RelativeLayout networkLayout;
    private ThemeGridAdapter.OnItemClickListener themeSelectListener;
    ThemeCache themeCache;
    /**
     * The shown list. Online themes are inserted at the front and local themes follow.
     */
    private ArrayList<AppLockNumThemeInfo> themes = new ArrayList<>();
    private LinearLayout headerView;
    /**
     * True while a load is waiting for network. NetWorkReceiver sets it to false after the first
     * reload, so later connectivity changes do not load again.
     */
    private boolean needLoad = true;
    private CustomStyleDialog dialog = null;

    public AppLockNumBtnThemeFramgent() {
    }

    /**
     * The context given here is used only until onCreateView swaps in the activity.
     */
    public static AppLockNumBtnThemeFramgent newInstance(Context mContext) {
        AppLockNumBtnThemeFramgent fragment = new AppLockNumBtnThemeFramgent();
        fragment.context = mContext;
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v("AppLockNumBtnThemeFramgent", "AppLockNumBtnThemeFramgentonCreate");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.v("AppLockNumBtnThemeFramgent", "AppLockNumBtnThemeFramgentonCreateView");
        // Inflated with attachToRoot false; the fragment manager adds the returned view to the
        // container.
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_app_lock_num_theme, container, false);
        listView = (ListView) rootView.findViewById(R.id.theme_simple_list_view);
        networkLayout = (RelativeLayout) rootView.findViewById(R.id.network_layout);
        context = getActivity();
        themeCache = ThemeCache.getInstance(context);
        networkReceiver = new NetWorkReceiver();
        registerReceivers();
        setupListeners();
        // setupListView must run before loadThemes, because loadThemes resizes headerView through
        // setLayoutVisible and parseThemes feeds the adapter.
        setupListView();
        loadThemes();
        return rootView;
    }

    private void setupListeners() {
        networkLayout.setOnClickListener(new AppLockNumBtnSettingsListener(this));
    }


    /**
     * Showing sets the header spacer to 56 dp, making room for the banner at the top of the list.
     */
    final void setLayoutVisible(RelativeLayout rLayout, boolean visible) {
        if (visible) {
            rLayout.setVisibility(View.VISIBLE);
            AbsListView.LayoutParams params = (AbsListView.LayoutParams) headerView.getLayoutParams();
            params.height = CommonUtils.dpToPx(context, 56);
            headerView.setLayoutParams(params);
        } else {
            rLayout.setVisibility(View.GONE);
            // Hiding collapses the spacer to 0 only when the network banner is gone too, so
            // another visible banner keeps its room.
            if (networkLayout.getVisibility() == View.GONE) {
                AbsListView.LayoutParams params = (AbsListView.LayoutParams) headerView.getLayoutParams();
                params.height = 0;
                headerView.setLayoutParams(params);

            }
        }
    }

    private void loadThemes() {
        // This local shadows the field of the same name. It only decides whether this call has to
        // fetch; the field tracks a pending retry.
        boolean needLoad = true;
        JSONObject cachedJson;
        //本地缓存
        cachedJson = themeCache.getCachedObject(PrefKeys.appNumThemeOnlineLibJsonTag);
        if (cachedJson != null) {
            Log.v("AppLockNumBtnThemeFramgent", "AppLockNumBtnThemeFramgentget data from Cache");
            // A cache whose parse yields no themes counts as a miss, and loading falls through to
            // the network path.
            if (parseThemes(cachedJson)) {
                needLoad = false;
            }
        }
        if (needLoad) {
            boolean hasNetwork = NetworkUtils.isNetworkAvailable(context);
            if (!hasNetwork) {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
                intentFilter.addAction("android.net.wifi.STATE_CHANGE");
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                // Registered only on this path. onDestroy's unregister call for it throws when it
                // was never registered, which the catch there absorbs.
                context.registerReceiver(networkReceiver, intentFilter);
                setLayoutVisible(networkLayout, true);
                this.needLoad = true;
            } else {
                String url = ThemeInfoParser.getThemeListUrl();
                AsyncHttpClient httpClient = new AsyncHttpClient();
                // Timeout is 20 000 ms, that is 20 seconds.
                httpClient.setTimeout(20 * 1000);
                // The response is handled by AppLockNumBtnThemeHttpHandler, which receives this
                // fragment.
                httpClient.get(url, null, new AppLockNumBtnThemeHttpHandler(this));
            }
        }
    }

    boolean parseThemes(JSONObject jsonObject) {
        boolean success = false;
        // The current list is passed in along with the JSON. The returned themes are inserted at
        // index 0, so online themes come before local ones.
        ArrayList<AppLockNumThemeInfo> t = ThemeInfoParser.parseThemeList(themes, jsonObject);
        if (t != null && t.size() > 0) {
            themes.addAll(0, t);
            // The manager's other list is rebuilt as a full copy of this fragment's list rather
            // than appended to.
            if (AppLockThemeManager2.getInstance().getOtherNumThemes() != null) {
                AppLockThemeManager2.getInstance().getOtherNumThemes().clear();
                AppLockThemeManager2.getInstance().getOtherNumThemes().addAll(themes);
            }
            adapter.setData(themes);
            success = true;
        }
        // True only when at least one theme was parsed.
        return success;
    }

    private void createThemeListener() {
        themeSelectListener = new AppLockNumBtnThemeItemListener(this);
    }

    private void setupListView() {
        // Runs only once per adapter. The adapter, and with it the click listener, is created only
        // when the manager holds at least one local theme.
        if (adapter == null) {
            if (context == null) {
                context = getActivity();
            }
            //add header and footer
            headerView = new LinearLayout(context);
            // The header starts at height 0 and works as a spacer that setLayoutVisible grows
            // under the network banner.
            AbsListView.LayoutParams headerParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0);
            headerView.setLayoutParams(headerParams);
            headerView.setEnabled(false);
            listView.addHeaderView(headerView);

            LinearLayout footerView = new LinearLayout(context);
            int footerHeight = CommonUtils.dpToPx(context, 10);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, footerHeight);
            footerView.setLayoutParams(params);
            footerView.setEnabled(false);
            // A 10 dp spacer at the bottom, not selectable (isSelectable is false).
            listView.addFooterView(footerView, null, false);

            ArrayList<AppLockNumThemeInfo> t = AppLockThemeManager2.getInstance().getNumThemes();
            if (t != null && t.size() > 0) {
                themes.addAll(t);
                if (AppLockThemeManager2.getInstance().getOtherNumThemes() != null) {
                    AppLockThemeManager2.getInstance().getOtherNumThemes().clear();
                    AppLockThemeManager2.getInstance().getOtherNumThemes().addAll(themes);
                }
                adapter = new ThemeGridAdapter(context, themes);
                createThemeListener();
                adapter.setItemClickListener(themeSelectListener);
                listView.setAdapter(adapter);
            }
        }
    }

    private void registerReceivers() {
        themeReceiver = new Receiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(PrefKeys.usePasswordThemeDone);
        filter.addAction(PrefKeys.passwordThemeDownloadDone);
        if (context != null) {
            // Skipped when no context is available, which also means onDestroy's unregister throws
            // and is caught.
            context.registerReceiver(themeReceiver, filter);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both receivers are removed together in one try block. If the first unregister throws,
        // the second is skipped.
        try {
            context.unregisterReceiver(themeReceiver);
            context.unregisterReceiver(networkReceiver);
        } catch (Exception e) {
        }

    }

    @Override
    public void onDetach() {
        Log.v("AppLockNumBtnThemeFramgent", "AppLockNumBtnThemeFramgentonDetach");
        super.onDetach();
        try {
            // Sets the support Fragment's private child-manager field to null by reflection after
            // detach. Any failure, such as the field not existing, is ignored.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
        } catch (IllegalAccessException e) {
        } catch (Exception e) {
        }
    }

    // Refreshes the list when a theme is applied or has finished downloading
    public class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Applying a theme only changes row state, so the existing data is just redrawn.
            if (intent.getAction().equals(PrefKeys.usePasswordThemeDone)) {
                adapter.notifyDataSetChanged();
            } else if (intent.getAction().equals(PrefKeys.passwordThemeDownloadDone)) {
                // The id defaults to -1 when absent, and the tid > 0 check drops that case and any
                // non-positive id.
                int tid = intent.getIntExtra("downloadThemeId", -1);
                if (tid > 0) {
                    AppLockNumThemeInfo theme = AppLockThemeManager2.getInstance().findNumTheme(tid);
                    if (theme != null) {
                        for (int i = 0; i < themes.size(); i++) {
                            // Replaces the first row whose themeId matches with the manager's
                            // updated copy, then stops.
                            if (themes.get(i).themeId == theme.themeId) {
                                themes.set(i, theme);
                                adapter.setData(themes);
                                break;
                            }
                        }
                        if (AppLockThemeManager2.getInstance().getOtherNumThemes() != null) {
                            AppLockThemeManager2.getInstance().getOtherNumThemes().clear();
                            AppLockThemeManager2.getInstance().getOtherNumThemes().addAll(themes);
                        }
                    }
                }
            }
        }
    }

    //拉取数据的时候，接了大网络就去拉取onLine数据
    public class NetWorkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The outer test accepts the wifi actions too, but only CONNECTIVITY_ACTION leads to a
            // reload.
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION) || intent.getAction().equals("android.net.wifi.WIFI_STATE_CHANGED")
                    || intent.getAction().equals("android.net.wifi.STATE_CHANGE")) {
                String action = intent.getAction();
                if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                    if (NetworkUtils.isNetworkAvailable(context)) {
                        Log.v("AppLockNumBtnThemeFramgent", "AppLockNumBtnThemeFramgent  有网络连接");
                        // Reloads only when a load was waiting, then hides the banner. needLoad is
                        // cleared whenever connectivity is present.
                        if (needLoad) {
                            loadThemes();
                            setLayoutVisible(networkLayout, false);
                        }
                        needLoad = false;
                    } else {
                        Log.e("AppLockNumBtnThemeFramgent", "AppLockNumBtnThemeFramgent  无网络连接");
                    }
                }
            }


        }
    }
}
