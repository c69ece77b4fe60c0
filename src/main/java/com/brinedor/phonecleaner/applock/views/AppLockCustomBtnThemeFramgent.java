/*
 * Lists the custom password-button themes in a ListView inside a support-library Fragment.
 * onCreateView inflates the layout, registers a receiver for theme broadcasts and wires the
 * network row's click handler. It then builds the list once: a zero-height header, a 10dp
 * unselectable footer, and an adapter over the themes from AppLockThemeManager2 with a selection
 * listener. updateHeaderVisibility later grows the header to 56dp or collapses it. The receiver
 * refreshes the list when a theme is applied and is unregistered in onDestroy. onDetach clears the
 * child fragment manager field through reflection.
 */
package com.brinedor.phonecleaner.applock.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.brinedor.phonecleaner.applock.model.AppLockCustomThemeInfo;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.CommonUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class AppLockCustomBtnThemeFramgent extends Fragment {

    private final String tag = "AppLockCustomBtnThemeFramgent";
    private ViewGroup rootView;
    private ListView themeListView;
    private LinearLayout headerView;
    private ArrayList<AppLockCustomThemeInfo> themeInfos = new ArrayList<>();
    private AppLockCustomThemeAdapter adapter;
    /**
     * Set by newInstance, but replaced by the hosting activity in onCreateView before any
     * registration or list building uses it.
     */
    Context context;
    private BroadcastReceiver receiver;
    RelativeLayout networkLayout;
    private AppLockCustomThemeAdapter.AppLockCustomThemeClickListener selectListener;

    public static AppLockCustomBtnThemeFramgent newInstance(Context context) {
        AppLockCustomBtnThemeFramgent fragment = new AppLockCustomBtnThemeFramgent();

        fragment.context = context;
        return fragment;
    }

    /**
     * Fragments need a public no-argument constructor for the system to recreate them. A recreated
     * instance gets its context only from onCreateView.
     */
    public AppLockCustomBtnThemeFramgent() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v(tag, "AppLockCustomBtnThemeFramgentonCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.v(tag, "AppLockCustomBtnThemeFramgentonCreateView");
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_app_lock_custom_theme, container, false);
        themeListView = (ListView) rootView.findViewById(R.id.theme_simple_list_view);
        networkLayout = (RelativeLayout) rootView.findViewById(R.id.network_layout);
        // Must come before registerThemeReceiver, which skips registration when context is null.
        context = getActivity();

        registerThemeReceiver();
        setupNetworkLayout();

        loadThemes();

        return rootView;
    }

    private void setupNetworkLayout() {
        networkLayout.setOnClickListener(new AppLockBtnThemeSettingsListener(this));
    }

    /**
     * Needs headerView, which exists only after loadThemes. With data, v is shown and the header
     * is set to 56dp. Without data, v is hidden, but the header shrinks to 0 only when the network
     * row is also gone. The cast works because loadThemes gave the header AbsListView params.
     */
    final void updateHeaderVisibility(RelativeLayout v, boolean hasData) {
        if (hasData) {
            v.setVisibility(View.VISIBLE);
            AbsListView.LayoutParams params = (AbsListView.LayoutParams) headerView.getLayoutParams();
            params.height = CommonUtils.dpToPx(context, 56);
            headerView.setLayoutParams(params);
        } else {
            v.setVisibility(View.GONE);
            if (networkLayout.getVisibility() == View.GONE) {
                AbsListView.LayoutParams params = (AbsListView.LayoutParams) headerView.getLayoutParams();
                params.height = 0;
                headerView.setLayoutParams(params);
            }
        }
    }

    private void createSelectListener() {
        selectListener = new AppLockBtnThemeItemListener(this);
    }

    private void loadThemes() {
        // The adapter guard stops a second build from adding another header and footer. When the
        // manager returns no themes, no adapter is set and the list shows only the header and
        // footer.
        if (adapter == null) {
            if (context == null) {
                context = getActivity();
            }

            headerView = new LinearLayout(context);
            AbsListView.LayoutParams headerLayoutParams = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    0);
            headerView.setLayoutParams(headerLayoutParams);
            headerView.setEnabled(false);
            // Header and footer are added before setAdapter, as older platform versions require.
            themeListView.addHeaderView(headerView);

            LinearLayout bottomView = new LinearLayout(context);
            int bottomHeight = CommonUtils.dpToPx(context, 10);
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, bottomHeight);
            bottomView.setLayoutParams(layoutParams);
            bottomView.setEnabled(false);
            themeListView.addFooterView(bottomView, null, false);

            ArrayList<AppLockCustomThemeInfo> tempList = AppLockThemeManager2.getInstance().getCustomThemes();
            if (tempList != null && tempList.size() > 0) {
                // The adapter holds themeInfos, so notifyDataSetChanged in the receiver redraws
                // from this same list.
                themeInfos.addAll(tempList);
                adapter = new AppLockCustomThemeAdapter(context, themeInfos);
                createSelectListener();
                adapter.setOnThemeClickListener(selectListener);
                themeListView.setAdapter(adapter);
            }
        }
    }

    private void registerThemeReceiver() {
        receiver = new Receiver();

        IntentFilter filter = new IntentFilter();
        filter.addAction(PrefKeys.usePasswordThemeDone);
        filter.addAction(PrefKeys.passwordThemeDownloadDone);

        if (context != null) {
            context.registerReceiver(receiver, filter);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    public class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(PrefKeys.usePasswordThemeDone)) {
                adapter.notifyDataSetChanged();
            } else if (intent.getAction().equals(PrefKeys.passwordThemeDownloadDone)) {

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // If registration was skipped or already undone, unregisterReceiver throws and the
            // catch absorbs it.
            context.unregisterReceiver(receiver);
        } catch (Exception ex) {
        }
    }

    @Override
    public void onDetach() {
        Log.v(tag, "AppLockCustomBtnThemeFramgentonDetach");
        super.onDetach();


        try {
            // Sets the support Fragment's private mChildFragmentManager field to null. If the
            // field doesn't exist under that name or can't be set, the exception is caught and
            // nothing changes.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
        } catch (IllegalAccessException e) {
        } catch (Exception e) {
        }
    }
}
