/*
 * Shows pattern lock themes in a list and keeps it in step with the shared snapshot held by
 * AppLockThemeManager2. onCreateView builds the list first, from whatever snapshot exists, and
 * only then loads themes, because parseThemes writes to the adapter and header that setupListView
 * creates. Themes come from cached JSON when it parses to a non-empty list, otherwise from an HTTP
 * request. With no network, a banner is shown and a connectivity receiver retries once the device
 * is online. Broadcasts about a theme being applied or downloaded update the rows and the
 * snapshot, and both receivers are unregistered in onDestroy.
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
import com.brinedor.phonecleaner.applock.download.PatternThemeParser;
import com.brinedor.phonecleaner.applock.model.AppLockPatternThemeInfo;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.CommonUtils;
import com.loopj.android.http.AsyncHttpClient;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.json.JSONObject;
import com.brinedor.phonecleaner.utils.NetworkUtils;

public class AppLockPatternThemeFramgent extends Fragment {

    ThemeCache themeCacheManager;
    Context context;
    private PatternThemeAdapter adapter;
    private ViewGroup rootView;
    private ListView listView;
    private PatternThemeAdapter.OnThemeClickListener adapterListener;
    private final String TAG = "AppLockPatternThemeFramgent";
    private ArrayList<AppLockPatternThemeInfo> themeInfos = new ArrayList<>();
    private BroadcastReceiver themeReceiver;
    /**
     * Registered only when loadThemes finds no network.
     */
    BroadcastReceiver networkReceiver;
    /**
     * True while an offline load is still pending; NetWorkReceiver reloads only while it is set.
     */
    private boolean firstLoad = true;
    private CustomStyleDialog dialog = null;
    RelativeLayout networkLayout;
    private LinearLayout headerView;
    /**
     * The context stored here is replaced by getActivity() in onCreateView.
     */
    public static AppLockPatternThemeFramgent newInstance(Context context) {
        AppLockPatternThemeFramgent fragment = new AppLockPatternThemeFramgent();
        fragment.context = context;
        return fragment;
    }



    public AppLockPatternThemeFramgent() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v(TAG, "AppLockPatternThemeFramgentonCreate" );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.v(TAG, "AppLockPatternThemeFramgentonCreateView" );

        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_app_lock_pattern_theme, container, false);
        listView = (ListView) rootView.findViewById(R.id.theme_simple_list_view);
        networkLayout=(RelativeLayout)rootView.findViewById(R.id.network_layout);
        // The attached activity then backs the cache, both receivers and the dp conversions.
        context = getActivity();
        this.themeCacheManager = ThemeCache.getInstance(context);
        networkReceiver =new NetWorkReceiver();

        registerThemeReceiver();

        bindClickListeners();
        setupListView();
        loadThemes();

        return rootView;
    }

    private void bindClickListeners() {

        networkLayout.setOnClickListener(new SettingsClickListener(this));
    }

    /**
     * Resizes the invisible list header so the banner does not cover the first row: 56 dp while it
     * is shown and 0 once it is hidden. The height goes back to 0 only when networkLayout itself
     * is gone.
     */
    final void setNetworkLayoutVisible(RelativeLayout layout, boolean visible){

        if (visible) {
            layout.setVisibility(View.VISIBLE);
            AbsListView.LayoutParams lp = (AbsListView.LayoutParams)headerView.getLayoutParams();
            lp.height = CommonUtils.dpToPx(context, 56);
            headerView.setLayoutParams(lp);
        }
        else
        {
            layout.setVisibility(View.GONE);
            if(networkLayout.getVisibility() == View.GONE){

                AbsListView.LayoutParams lp = (AbsListView.LayoutParams)headerView.getLayoutParams();
                lp.height = 0;
                headerView.setLayoutParams(lp);
            }
        }

    }
    private void loadThemes() {

        // Cached JSON is tried first; a parse that yields no themes still falls through to the
        // online request.
        JSONObject jsonObject = themeCacheManager.getCachedJson(PrefKeys.appPatternThemeOnlineLibJsonTag);
        boolean needLoadOnline = true;
        if (jsonObject != null) {
            Log.v(TAG, "AppLockPatternThemeFramgentget data from Cache" );
            needLoadOnline = !parseThemes(jsonObject);
        }

        if (needLoadOnline) {//load online theme meta info
            // When offline, the code waits for connectivity instead of requesting, and firstLoad
            // lets the receiver retry once.
            if(!NetworkUtils.isNetworkAvailable(context)){
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
                intentFilter.addAction("android.net.wifi.STATE_CHANGE");
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                context.registerReceiver(networkReceiver, intentFilter);
                setNetworkLayoutVisible(networkLayout, true);
                firstLoad = true;

            }else {
                String strUrl = PatternThemeParser.buildThemeListUrl();

                AsyncHttpClient phHttpClient = new AsyncHttpClient();
                // The request times out after 20 seconds, and the response goes to
                // ThemeResponseHandler with this fragment.
                phHttpClient.setTimeout(20 * 1000);
                phHttpClient.get(strUrl, null, new ThemeResponseHandler(this));
            }
        }
    }

    /**
     * Merges the JSON with the current list and puts the result in front of the existing entries.
     * The shared snapshot is then overwritten with the whole list, so a fragment created later
     * starts from it. Returns true only when the merge gave at least one theme.
     */
    boolean parseThemes(JSONObject object) {
        boolean loadLocalPasswordTheme = false;
        ArrayList<AppLockPatternThemeInfo> themeList = PatternThemeParser.mergeThemeList(themeInfos, object);

        if (themeList!=null && themeList.size()>0) {


            this.themeInfos.addAll(0,themeList);

            if (AppLockThemeManager2.getInstance().getPatternThemeSnapshot() != null) {
                AppLockThemeManager2.getInstance().getPatternThemeSnapshot().clear();
                AppLockThemeManager2.getInstance().getPatternThemeSnapshot().addAll(themeInfos);
            }
            adapter.setThemes(this.themeInfos);

            loadLocalPasswordTheme = true;
        }
        return loadLocalPasswordTheme;
    }

    private void initAdapterListener() {
        adapterListener = new ThemeClickHandler(this);
    }

    private void setupListView() {
        // Builds header, footer and adapter once; a second call with an adapter in place does
        // nothing.
        if (adapter == null) {
            if (context == null) {
                context = getActivity();
            }
            // A zero-height header that setNetworkLayoutVisible grows to make room for the banner.
            // It is disabled so it shows no press highlight.
            headerView = new LinearLayout(context);
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0);
            headerView.setLayoutParams(lp);
            headerView.setEnabled(false);//with out highlight

            listView.addHeaderView(headerView);

            LinearLayout footerView = new LinearLayout(context);

            int paddingLeftRight = CommonUtils.dpToPx(context, 10);
            int footerHeight = paddingLeftRight;
            footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, footerHeight));
            footerView.setEnabled(false);
            // Adds 10 dp of bottom spacing as a non-selectable footer.
            listView.addFooterView(footerView, null, false);

            ArrayList<AppLockPatternThemeInfo> models = AppLockThemeManager2.getInstance().getPatternThemeSnapshot();

            // The adapter is created only when the snapshot already holds themes.
            if (models != null && models.size() > 0) {
                themeInfos.addAll(models);
                adapter = new PatternThemeAdapter(context,this.themeInfos);
                initAdapterListener();
                adapter.setOnItemClickListener(adapterListener);
                listView.setAdapter(adapter);
            }

        }
    }
    private void registerThemeReceiver() {
        this.themeReceiver = new Receiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(PrefKeys.usePasswordThemeDone);
        intentFilter.addAction(PrefKeys.passwordThemeDownloadDone);

        if (context != null) {
            context.registerReceiver(themeReceiver, intentFilter);
        }
    }

    /**
     * Handles the two theme broadcasts set up in registerThemeReceiver.
     */
    public class Receiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(PrefKeys.usePasswordThemeDone)) {

                // Redraws the rows so the in-use marks follow the newly applied theme.
                adapter.notifyDataSetChanged();
            }
            else if (intent.getAction().equals(PrefKeys.passwordThemeDownloadDone)) {
                // A missing id gives -1, and only positive ids are looked up.
                int tid = intent.getIntExtra("downloadThemeId", -1);
                if (tid > 0) {
                    AppLockPatternThemeInfo model = AppLockThemeManager2.getInstance().findPatternTheme(tid);

                    if (model != null) {
                        // Replaces the first row with the same themeId by the downloaded model, so
                        // that row shows its new state.
                        for (int i=0; i<themeInfos.size(); i++) {
                            AppLockPatternThemeInfo it  = themeInfos.get(i);
                            if (it.themeId == model.themeId) {
                                themeInfos.set(i, model);
                                adapter.setThemes(themeInfos);
                                break;
                            }
                        }
                        // Keeps the shared snapshot equal to this list.
                        if (AppLockThemeManager2.getInstance().getPatternThemeSnapshot() != null) {
                            AppLockThemeManager2.getInstance().getPatternThemeSnapshot().clear();
                            AppLockThemeManager2.getInstance().getPatternThemeSnapshot().addAll(themeInfos);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // networkReceiver is registered only after an offline load, so unregistering it can throw.
        // The exception is swallowed so destruction still completes.
        try{
            context.unregisterReceiver(themeReceiver);
            context.unregisterReceiver(networkReceiver);
        }
        catch (Exception e) {

        }
    }
    @Override
    public void onDetach() {
        Log.v(TAG, "AppLockPatternThemeFramgentonDetach" );
        super.onDetach();
        try {
            // Nulls the private mChildFragmentManager field of the support Fragment by reflection
            // after detaching; any lookup or access failure is ignored.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {

        } catch (IllegalAccessException e) {

        }catch (Exception e){

        }
    }

    /**
     * Acts only on CONNECTIVITY_ACTION, although the filter also lets the two Wi-Fi actions
     * through.
     */
    public class NetWorkReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals("android.net.wifi.WIFI_STATE_CHANGED") ||
                    intent.getAction().equals("android.net.wifi.STATE_CHANGE") ||
                    intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")){

                    if(ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())){
                if (NetworkUtils.isNetworkAvailable(context)) {
                    Log.v(TAG, "AppLockPatternThemeFramgent " +"" + " 有网络连接");
                    // Only the first online broadcast after an offline load reloads the themes and
                    // hides the banner. firstLoad is then cleared so later reconnects do nothing.
                    if(firstLoad) {
                        loadThemes();
                        setNetworkLayoutVisible(networkLayout, false);
                    }
                    firstLoad = false;
                    //连接到了互联网

                } else {
                    Log.e(TAG, "AppLockPatternThemeFramgent " + "" + " 无网络连接");
                    // 当前网络不可用
                }
            }

            }
        }
    }
}
