/*
 * Turns the file paths in apkPaths into AppInfo records, splits them by whether their package name
 * matches an installed app, and shows them in an expandable list: group 0 holds installed matches,
 * group 1 the rest, and group 2 is an always-empty spacer. Scanning runs on threads handed this
 * fragment, and results come back through handler. onPause arms needsRefresh so the next onStart
 * starts LoadDataThread, and updateListsAfterInstall moves items between groups by current install
 * state. Tick state lives in two static maps keyed by child position, and the Yes button deletes
 * the queued paths or, once both groups are empty, starts a rescan.
 */
package com.brinedor.phonecleaner.Software;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cm.clean.master.ram.du.speed.booster.R;

import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.Software.model.AppInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class PackageManagerFragment extends Fragment implements ExpandableListView.OnChildClickListener {

    @Bind(R.id.rl_uninstall_loading)
    RelativeLayout rl_uninstall_loading;
    @Bind(R.id.bt_yes)
    Button mBtYes;
    @Bind(R.id.lv_app_uninstall)
    AnimatedExpandableListView lv_app_uninstall;
    Context context;

    /*已安装集合数据*/
    private List<AppInfo> installedApps = new ArrayList<>();
    /*已安装的安装包*/
    private List<AppInfo> installedApks = new ArrayList<>();
    /*安装包数据*/
    List<AppInfo> apkInfos = new ArrayList<AppInfo>();
    /*获得群数据*/
    List<List<AppInfo>> groups = new ArrayList<>();

    /**
     * Paths queued for deletion by the next Yes click; collectPackages appends each scanned path
     * and onClick empties the list after its delete pass.
     */
    List<String> apkFilePaths = new ArrayList<>();

    /*已安装大小*/
    long installedSize = 0;
    /*未安装大小*/
    long uninstalledSize = 0;


    PackageAdapter adapter;

    //flag是否为第一次装载
    private boolean firstLoad = true;

    // flag表明下次点击时重新加载
    boolean pendingReload = false;

    /**
     * The detail dialog opened by onChildClick; onPause dismisses it if it is showing.
     */
    Dialog appDialog;

    boolean unusedFlagE = false;
    /**
     * Cleared by onChildClick as soon as it starts building a dialog, so further taps are ignored
     * while it is false.
     */
    boolean childClickEnabled = true;
    /**
     * Set in onPause, read in onStart and updateListsAfterInstall, and cleared at the end of
     * updateListsAfterInstall.
     */
    private boolean needsRefresh = false;

    private boolean unusedFlagD = false;

    boolean unusedFlagB = false;


    String logTag = "PackageManagerFragment";

    /**
     * collectPackages posts a message with what 1 here when nothing was found, and
     * updateListsAfterInstall posts one with arg1 4 after a refresh.
     */
    public Handler handler = new PackageManagerHandler(this);

    public PackageManagerFragment() {
    }

    /**
     * Binding must come before adjustViewSize, which measures the bound mRlView; a failure to
     * start the load thread is printed and the view is still returned.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_package_manager,
                container, false);
        context = getActivity();
        ButterKnife.bind(this, view);

        adjustViewSize();

        try {
            startLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // needsRefresh is false on the first start after creation, so only a return after onPause
        // rechecks install state.
        if (needsRefresh) {

            new LoadDataThread(this).start();

        }

    }

    /**
     * Reconciles both groups with the apps installed now, so an archive installed or uninstalled
     * while the screen was paused changes group; it blocks for 500 ms, so the caller should not be
     * the UI thread.
     */
    public void updateListsAfterInstall() {
        try {
            // If groups is still empty, get(0) throws IndexOutOfBoundsException, which the catch
            // below swallows, so nothing moves before a scan has filled the groups; needsRefresh
            // is still cleared.
            if ((needsRefresh && groups.get(0) != null) || (needsRefresh && groups.get(1) != null)) {

                installedApps = AppInfoUtils.getInstalledVersions(context);

                // The group 1 to group 0 pass holds the static dataLock while it edits the lists;
                // removal goes through the iterator, so editing during iteration does not throw
                // ConcurrentModificationException.
                synchronized (dataLock) {
                    for (Iterator<AppInfo> moveIterator = groups.get(1).iterator(); moveIterator
                            .hasNext(); ) {
                        AppInfo app = moveIterator.next();
                        for (AppInfo installed : installedApps) {
                            if (app.getPackName().equals(installed.getPackName())) {
                                // Sizes move with the item: a 5 MB archive whose package is now
                                // installed adds 5 MB to installedSize and takes 5 MB off
                                // uninstalledSize, so both header totals follow the move.
                                installedSize = installedSize + app.getAppSize();
                                uninstalledSize = uninstalledSize - app.getAppSize();
                                groups.get(0).add(app);
                                selectedApp = app;
                                moveIterator.remove();
                                // Positions shift after a move, so every index in both tick maps
                                // is set to true again; break stops at the first installed match.
                                selectInstalledItems();
                                selectUninstalledItems();
                                break;
                            }

                        }

                    }
                }
                if (groups.get(0) != null) {

                    // The reverse pass, run outside the lock, sends group 0 items whose package is
                    // no longer installed back to group 1 with the same size bookkeeping.
                    for (Iterator<AppInfo> iterator = groups.get(0).iterator(); iterator
                            .hasNext(); ) {
                        AppInfo app = iterator.next();
                        for (AppInfo installed : installedApps) {
                            if (app.getPackName().equals(installed.getPackName())) {
                                foundInstalled = true;
                            }

                        }
                        if (!foundInstalled) {
                            installedSize = installedSize - app.getAppSize();
                            uninstalledSize = uninstalledSize + app.getAppSize();
                            groups.get(1).add(app);
                            iterator.remove();
                            selectInstalledItems();
                            selectUninstalledItems();
                        }
                        // foundInstalled is a field used as a per-item flag, so it must be reset
                        // before the next item is checked.
                        foundInstalled = false;

                    }
                }
                // The result message carries its code in arg1, unlike the what code used by
                // collectPackages.
                SystemClock.sleep(500);
                Message resultMessage = Message.obtain();
                resultMessage.arg1 = 4;
                handler.sendMessage(resultMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Cleared even after a caught exception, so a failed refresh waits for the next pause.
        needsRefresh = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismissing here keeps the dialog from staying up while the screen is away, and arming
        // needsRefresh makes the next onStart recheck install state.
        if (appDialog != null && appDialog.isShowing()) {
            appDialog.dismiss();
        }
        needsRefresh = true;
    }

    /**
     * The scan runs on AppLoadThread, so onCreateView returns before any data exists.
     */
    public void startLoading() {
        new AppLoadThread(this).start();

    }

    /**
     * Builds one AppInfo per path in apkPaths, splits them into installedApks and apkInfos, and
     * appends both, with emptyGroup, to groups; it sleeps and calls getString, so it needs a
     * worker thread and an attached fragment.
     */
    public void collectPackages() {
        int fileSize = 0;

        for (String path : apkPaths) {
            String version = "";
            //安装包的大小
            File file = new File(path);

            try {

                // The size is the stream's available() count, taken as the file length; when the
                // file cannot be opened the size is 0.
                FileInputStream fin = new FileInputStream(file);
                fileSize = fin.available();
            } catch (FileNotFoundException e) {
                fileSize = 0;
                e.printStackTrace();
            } catch (IOException e) {
                fileSize = 0;
                e.printStackTrace();
            }
            PackageInfo packageInfo = PackageArchiveUtils.getArchiveInfo(context, path);
            AppInfo appInfo = new AppInfo();
            //获得安装包图标
            Drawable iconDrawable = PackageArchiveUtils.getArchiveIcon(context, path);
            // Without a readable archive icon, API 21 and later use the damaged_package drawable;
            // older versions or a failed lookup leave null, which getRealChildView replaces with
            // the same drawable.
            if (iconDrawable != null) {
                appInfo.setAppIcon(iconDrawable);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    try {
                        appInfo.setAppIcon(context.getDrawable(R.drawable.damaged_package));
                    } catch (Exception e) {
                        appInfo.setAppIcon(null);
                    }
                } else {
                    appInfo.setAppIcon(null);
                }
            }
            //显示程序的名字
            String name = (String) PackageArchiveUtils.getArchiveLabel(context, path);
            //设置损坏安装包的名字
            if (name == null) {
                // This exact localized string later marks the row as corrupted in
                // getRealChildView, so both places must use the same resource.
                name = getString(R.string.package_manager_unknown_application);
            }
            // Names over 18 characters are cut to 16 plus an ellipsis: a 25-character label
            // becomes 19 characters.
            if (name.length() > 18) {
                name = name.substring(0, 16) + "...";
            }
            // Archives the system cannot parse get a localized placeholder package name.
            if (packageInfo != null && packageInfo.packageName != null) {
                appInfo.setPackName(packageInfo.packageName);
            } else {
                appInfo.setPackName(getString(R.string.package_manager_Unknown_package));
            }
            appInfo.setAppName(name);
            appInfo.setAppSize(fileSize);
            // totalApkSize only grows here; onClick resets it to 0 after a delete pass.
            totalApkSize = totalApkSize + fileSize;
            //获取包的版本
            try {
                // If packageInfo is null this throws NullPointerException, and the catch stores
                // the unknown-version string instead.
                version = packageInfo.versionName;
                appInfo.setVersion(version);
            } catch (Exception e) {
                version = getString(R.string.package_manager_Unknown_version);
                appInfo.setVersion(version);

            }
            appInfo.setPath(path);
            // Scanned packages start ticked, so each path starts in apkFilePaths, the list of ticked
            // paths that the delete button removes from disk.
            apkFilePaths.add(path);
            apkInfos.add(appInfo);
        }
        //休眠0.1秒
        SystemClock.sleep(100);
        //已安装的App
        installedAppsA = AppInfoUtils.getInstalledVersions(context);
        // Every archive whose package name equals an installed app's moves from apkInfos to
        // installedApks, so several versions of one installed package all land in group 0.
        for (AppInfo installed : installedAppsA) {

            for (Iterator<AppInfo> iterator = apkInfos.iterator(); iterator.hasNext(); ) {
                AppInfo apkInfo = iterator.next();
                if (installed.getPackName().equals(apkInfo.getPackName())) {
                    String item = installed.getVersion();
                    installedApks.add(apkInfo);
                    iterator.remove();
                }
            }
        }
        //第一次加载的时候
        if (firstLoad) {
            // totalCount is taken only on the first load after creation, or after the Yes button
            // set firstLoad again for a rescan.
            firstLoad = false;
            totalCount = installedApks.size() + apkInfos.size();
        }

        // Totals are added onto the current values rather than reset here.
        for (AppInfo apkInfo : installedApks) {
            installedSize = installedSize + apkInfo.getAppSize();
        }
        for (AppInfo apkInfo : apkInfos) {
            uninstalledSize = uninstalledSize + apkInfo.getAppSize();
        }
        // The adapter reads groups by index, so the order installed, not installed, spacer is
        // fixed; a call while groups still holds older lists would append after them and leave
        // indexes 0 and 1 on the old lists.
        groups.add(installedApks);
        groups.add(apkInfos);
        groups.add(emptyGroup);
        try {
            // A message with what 1 reports that no archive was found at all.
            if ((groups.get(0) == null && groups.get(1) == null) || (groups.get(0).size() == 0 && groups.get(1).size() == 0)) {
                Message resultMessage = Message.obtain();
                resultMessage.what = 1;
                handler.sendMessage(resultMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets every position from 0 to size minus 1 to true; keys at or above the size keep any older
     * value.
     */
    private void selectUninstalledItems() {
        try {
            /*将所有未安装选中*/
            for (int i = 0; i < groups.get(1).size(); i++) {
                getUninstalledChecked().put(i, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same as selectUninstalledItems, for group 0 and its map.
     */
    private void selectInstalledItems() {
        try {
            /*将所有已安装选中*/
            for (int i = 0; i < groups.get(0).size(); i++) {
                getInstalledChecked().put(i, true);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //刷新视图的方法
    public void refreshViews() {
        // Ticks every row in both groups, then hands list setup to AdapterSetupRunnable on the UI
        // thread; when the fragment is detached, getActivity is null and nothing is posted.
        try {
            selectUninstalledItems();
            selectInstalledItems();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (getActivity() != null) {
            getActivity().runOnUiThread(new AdapterSetupRunnable(this));
        }
    }

    /*创建自定义Adapter*/
    class PackageAdapter extends AnimatedExpandableListAdapter {
        final PackageManagerFragment fragment = PackageManagerFragment.this;
        /**
         * Three titles for the three groups; getGroupCount returns this length, so it stays 3 even
         * before groups is filled.
         */
        String[] groupTitles = {getString(R.string.package_manager_already_installed), getString(R.string.package_manager_uninstalled), " "};
        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return getChildItem(groupPosition, childPosition);
        }

        @Override
        public Object getGroup(int groupPosition) {
            return getGroupItems(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return groupTitles.length;
        }

        public List<AppInfo> getGroupItems(int groupPosition) {
            return groups.get(groupPosition);
        }

        public AppInfo getChildItem(int groupPosition, int childPosition) {
            return groups.get(groupPosition).get(childPosition);
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {

            // A fresh group view is inflated on every call and convertView is not reused; the
            // early return below covers an unfilled groups list.
            convertView = View.inflate(context, R.layout.item_app_group_move, null);
            if (groups == null || groups.size() == 0 || groupTitles == null || groupTitles.length == 0) {
                return convertView;

            }
            TextView groupName = (TextView) convertView.findViewById(R.id.groupname);
            CheckBox groupCheckBox = (CheckBox) convertView.findViewById(R.id.tv_apk);
            TextView groupAmount = (TextView) convertView.findViewById(R.id.groupamount);
            TextView groupSize = (TextView) convertView.findViewById(R.id.groupsize);

            RelativeLayout group_rl = (RelativeLayout) convertView.findViewById(R.id.rl_backgrond);
            ImageView picture_group = (ImageView) convertView.findViewById(R.id.iv_group);

            groupName.setText(groupTitles[groupPosition]);
            groupAmount.setText(String.valueOf(groups
                    .get(groupPosition).size()));

            if (groupPosition == 0) {
                groupSize.setText(Formatter.formatFileSize(context, installedSize));
                picture_group.setImageResource(R.drawable.installed);
            }

            if (groupPosition == 1) {

                groupSize.setText(Formatter.formatFileSize(context, uninstalledSize));
                picture_group.setImageResource(R.drawable.no_installed);
            }

            // Group 2 is a spacer: its background is hidden and its count blanked.
            if (groupPosition == 2) {

                group_rl.setVisibility(View.INVISIBLE);
                groupName.setText(groupTitles[groupPosition]);
                groupAmount.setText(" ");
                groupCheckBox.setVisibility(View.VISIBLE);
            }

            return convertView;
        }

        @Override
        public int getRealChildrenCount(int groupPosition) {
            // A missing group index yields 0 children instead of an exception.
            try {
                return groups.get(groupPosition).size();
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }

        /*
         * 创建子项视图，childPosition为子项在组中的序号
         * */
        @Override
        public View getRealChildView(int groupPosition, final int childPosition,
                                     boolean isLastChild, View convertView, ViewGroup parent) {
            final AppInfo appInfo = groups.get(groupPosition).get(childPosition);
            ViewHolder viewHolder;
            // Recycled rows carry their ViewHolder in the tag, so findViewById runs only for newly
            // inflated rows.
            if (convertView != null) {
                viewHolder = (ViewHolder) convertView.getTag();
            } else {
                convertView = View.inflate(context, R.layout.item_apk_delete, null);
                viewHolder = new ViewHolder();
                viewHolder.iconView = (ImageView) convertView.findViewById(R.id.iv_app_icon);
                viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_app_name);
                viewHolder.dividerView = convertView.findViewById(R.id.view);
                viewHolder.sizeView = (TextView) convertView.findViewById(R.id.tv_app_size);
                viewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_app_time);
                viewHolder.damageView = (TextView) convertView.findViewById(R.id.tv_apk_damage);
                viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_app_multiple_choice);
                viewHolder.checkLayout = (RelativeLayout) convertView.findViewById(R.id.rl_app_multiple_choice);

                convertView.setTag(viewHolder);

            }

            // The divider is made visible for a group's first child.
            if (childPosition == 0) {
                viewHolder.dividerView.setVisibility(View.VISIBLE);
            }

            if (appInfo.getAppIcon() != null) {

                viewHolder.iconView.setImageDrawable(appInfo.getAppIcon());
            } else {
                viewHolder.iconView.setImageResource(R.drawable.damaged_package);
            }

            String appName = appInfo.getAppName();
            // A name equal to the unknown-application placeholder set in collectPackages marks a
            // corrupted archive, and the damage label takes the place of the version text.
            if (getString(R.string.package_manager_unknown_application).equals(appName)) {

                viewHolder.damageView.setText(getString(R.string.package_manager_corrupted));
                viewHolder.timeView.setVisibility(View.INVISIBLE);
                viewHolder.damageView.setVisibility(View.VISIBLE);
            } else {

                viewHolder.timeView.setVisibility(View.VISIBLE);
                viewHolder.damageView.setVisibility(View.INVISIBLE);
            }


            viewHolder.nameView.setText(appName);
            viewHolder.sizeView.setText(Formatter.formatFileSize(context, appInfo.getAppSize()));


            //版本号超出18个字符显示...
            String versionNumber = appInfo.getVersion();
            // Versions are cut like names: more than 18 characters become the first 16 plus an
            // ellipsis, while a null version is passed to the format string as is.
            if (versionNumber != null && versionNumber.length() > 18) {
                versionNumber = versionNumber.substring(0, 16) + "...";


            }
            viewHolder.timeView.setText(String.format(getString(R.string.package_manager_version_number), versionNumber));

             /*设置点击事件*/
            viewHolder.checkBox.setOnClickListener(new CheckBoxClickListener(this, appInfo, groupPosition, childPosition));

            /*设置CheckBox的选中状态*/
            if (groupPosition == 0) {
                // A new CheckBoxClickListener with the current group and child positions is
                // attached on every bind. The box state is read by child position from the static
                // map of its group, and group 2 has no children.
                viewHolder.checkBox.setChecked(getInstalledChecked().get(childPosition));
            }
            if (groupPosition == 1) {
                viewHolder.checkBox.setChecked(getUninstalledChecked().get(childPosition));
            }

            return convertView;


        }

    }


    /*自定义ViewHolder，快填充view为了节约内存 ，增加效率*/
    class ViewHolder {
        CheckBox checkBox;
        TextView damageView;
        ImageView iconView;
        TextView nameView;
        TextView sizeView;
        TextView timeView;
        View dividerView;
        RelativeLayout checkLayout;
    }

    /**
     * Makes mRlView square: it measures the view unconstrained and sets both width and height to
     * the larger side, so a measured 300 by 200 becomes 300 by 300.
     */
    public void adjustViewSize() {

        int widspec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int hespec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);

        mRlView.measure(widspec, hespec);
        int height = mRlView.getMeasuredHeight();
        int width = mRlView.getMeasuredWidth();
        //宽高都取较大的一边
        if (width < height) {
            width = height;
        } else {
            height = width;
        }
        int screenwidth = height;
        int screenhight = width;


        ViewGroup.LayoutParams layoutParamsTop = (ViewGroup.LayoutParams) mRlView.getLayoutParams();
        layoutParamsTop.width = screenwidth;
        layoutParamsTop.height = screenhight;

        mRlView.setLayoutParams(layoutParamsTop);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this every @Bind field is null until onCreateView binds again.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.bt_yes)
    public void onClick(View view) {
        switch (view.getId()) {
            /*一键删除*/
            case R.id.bt_yes:
                // FlurryAgent.logEvent records an analytics event for each press.
                try {
                    FlurryAgent.logEvent("SoftManagerActivity_安装包_删除点击");
                    /*首次点击且没有安装包时，改为重新加载*/
                    if (firstClick && ((groups.get(0) == null && groups.get(1) == null) || (groups.get(0).size() == 0 && groups.get(1).size() == 0))) {
                        // On the first press with both groups empty, the press is turned into a
                        // rescan request.
                        firstClick = false;
                        pendingReload = true;
                    }

                    /*清空视图再次加载*/
                    if (pendingReload) {
                        // Rescan: hide the empty-state view, show the loading view, set firstLoad
                        // so totalCount is recomputed, and make the button unclickable while
                        // ClearListsThread runs off the UI thread.
                        mNoInstallPackage.setVisibility(View.INVISIBLE);
                        rl_uninstall_loading.setVisibility(View.VISIBLE);

                        firstLoad = true;

                        pendingReload = false;
                        unusedFlagE = true;
                        mBtYes.setText(getResources().getString(R.string.package_manager_button_againing));
                        mBtYes.setClickable(false);
                        new ClearListsThread(this).start();

                    } else {
                        // b records whether any queued path was non-null, which decides whether
                        // the deleting overlay and DelayedMessageThread start.
                        boolean b = false;
                        Iterator<String> iterator = apkFilePaths.iterator();



                        while (iterator.hasNext()) {
                            String path = iterator.next();
                            if (path != null) {
                                b = true;
                            }
                            // Each ticked path (CheckBoxClickListener keeps apkFilePaths in step
                            // with the check boxes) is deleted from disk, and matching entries
                            // leave both groups with their sizes subtracted.
                            FileScanner.deletePath(path);

                            // Entries are matched by path, and a null path matches none; each
                            // group's total loses the size of every entry removed from it.
                            for (Iterator<AppInfo> iterator1 = groups.get(0).iterator(); iterator1.hasNext(); ) {
                                AppInfo appInfo = iterator1.next();
                                if (appInfo.getPath().equals(path)) {
                                    installedSize = installedSize - appInfo.getAppSize();
                                    iterator1.remove();
                                }
                            }
                            for (Iterator<AppInfo> iterator2 = groups.get(1).iterator(); iterator2.hasNext(); ) {
                                AppInfo appInfo = iterator2.next();

                                if (appInfo.getPath().equals(path)) {
                                    uninstalledSize = uninstalledSize - appInfo.getAppSize();
                                    iterator2.remove();
                                }
                            }

                        }

                        if (b) {
                            mRlUninstallLoading1.setVisibility(View.VISIBLE);
                            lv_app_uninstall.setClickable(false);
                            new DelayedMessageThread(this).start();

                        }

                        /*清空所有checked*/
                        checkedInstalled.clear();
                        // Both tick maps are emptied, then one false is written for each remaining
                        // row.
                        checkedUninstalled.clear();

                        /*将剩余项全部重置为未选中*/
                        if (groups.get(0) != null) {
                            int size = groups.get(0).size();

                            for (int i = 0; i < size; i++) {
                                checkedInstalled.put(i, false);
                                // The setter receives the same map object, so the static reference
                                // does not change.
                                setInstalledChecked(checkedInstalled);
                            }
                        }

                        if (groups.get(1) != null) {
                            int size = groups.get(1).size();
                            for (int i = 0; i < size; i++) {
                                checkedUninstalled.put(i, false);
                                setUninstalledChecked(checkedUninstalled);
                            }
                        }

                        /*清空记录数据*/
                        apkFilePaths.clear();
                        // The queue and scan totals reset; with both groups empty, the button
                        // switches to its again text and the next press rescans.
                        totalCount = 0;
                        totalApkSize = 0;
                        if ((groups.get(0) == null && groups.get(1) == null) || (groups.get(0).size() == 0 && groups.get(1).size() == 0)) {
                            mBtYes.setText(getString(R.string.package_manager_button_again));
                            pendingReload = true;

                        } else {
                            mNoInstallPackage.setVisibility(View.INVISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    //item点击事件
    @Override
    public boolean onChildClick(ExpandableListView parent, final View view, final int groupPosition,
                                final int childPosition, long id) {
        // The flag is cleared before the dialog is built, so repeated taps open at most one dialog
        // while it stays false.
        if (childClickEnabled) {
            childClickEnabled = false;
            PackageManager pmPackageManager = context.getPackageManager();
            final AppInfo appInfo = groups.get(groupPosition).get(childPosition);
            appDialog = new Dialog(context, R.style.add_dialog);
            appDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            appDialog.setContentView(R.layout.dialog_view);
            ImageView iconView = (ImageView) appDialog.findViewById(R.id.iv);
            TextView nameView = (TextView) appDialog.findViewById(R.id.tv_app_name);
            TextView versionView = (TextView) appDialog.findViewById(R.id.tv_viesn);
            TextView sizeView = (TextView) appDialog.findViewById(R.id.tv_size);
            TextView dataSizeView = (TextView) appDialog.findViewById(R.id.tv_data_size);
            TextView pathView = (TextView) appDialog.findViewById(R.id.time_set);
            Button bt_start = (Button) appDialog.findViewById(R.id.bt_start);
            Button bt_uninstall = (Button) appDialog.findViewById(R.id.bt_uninstall);
            iconView.setImageDrawable(appInfo.getAppIcon());
            nameView.setText(appInfo.getAppName());
            versionView.setText(getString(R.string.Dialog_content_particulars_version_number) + "   " + appInfo.getVersion());
            sizeView.setText(getString(R.string.Dialog_content_particulars_package_size) + "   " + Formatter.formatFileSize(context, appInfo.getAppSize()));
            dataSizeView.setText(getString(R.string.Dialog_content_particulars_package_name) + "   " + appInfo.getPackName());
            pathView.setText(getString(R.string.Dialog_content_particulars_package_path) + "   " + appInfo.getPath());


             /*设置已安装选项为启动,未安装选项为安装*/
            if (groupPosition == 0) {
                // For installed packages the right button reads reinstall and the left one gets
                // LaunchAppClickListener with the package manager; otherwise the right button
                // reads install and the left one dismisses the dialog.
                bt_uninstall.setText(getString(R.string.Dialog_content_reinstallation));

                bt_start.setOnClickListener(new LaunchAppClickListener(this, pmPackageManager, appInfo));


            } else {
                bt_uninstall.setText(getString(R.string.Dialog_content_installation));
                bt_start.setText(getString(R.string.cance));

                bt_start.setOnClickListener(new DismissDialogClickListener(this));

            }

             /*设置卸载和删除按钮事件*/
            bt_uninstall.setOnClickListener(new DeletePathClickListener(this, appInfo));


            // In both branches the right button has a DeletePathClickListener for the row's
            // AppInfo; FlagDelayThread starts once the dialog is shown.
            appDialog.show();
            new FlagDelayThread(this).start();


        }


        // Returning false leaves the click unconsumed.
        return false;
    }

    // 安装APK应用
    void installApk(String path) {
        // Starts an ACTION_VIEW intent with a file Uri and the APK MIME type, so whatever handles
        // that type opens the archive.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)),
                "application/vnd.android.package-archive");

        context.startActivity(intent);
    }


    /*已安装集合的选中状态*/
    static HashMap<Integer, Boolean> checkedInstalled = 	new HashMap<>();
    /**
     * Both tick maps are static, so all fragment instances share them and they outlive any one
     * instance; keys are child positions within one group.
     */
    static HashMap<Integer, Boolean> checkedUninstalled = new HashMap<>();

    private boolean firstClick = true;

    /**
     * Per-item flag for the reverse pass of updateListsAfterInstall.
     */
    private boolean foundInstalled = false;
    /**
     * Installed apps read by collectPackages to split the scanned archives.
     */
    private List<AppInfo> installedAppsA = new ArrayList<>();
    /*空集合*/
    private List<AppInfo> emptyGroup = new ArrayList<>();

    FileScanner apkDeleter = new FileScanner();

    /**
     * Set from inside updateListsAfterInstall's loop to the app last moved from group 1 to
     * group 0.
     */
    public static AppInfo selectedApp;

     /* 找到的APK安装包总数*/
    int totalCount;
    /*总共的apk安装包大小*/
    long totalApkSize;

    @Bind(R.id.no_install_package)
    RelativeLayout mNoInstallPackage;
    @Bind(R.id.rl_uninstall_loading1)
    RelativeLayout mRlUninstallLoading1;
    @Bind(R.id.rl_view)
    RelativeLayout mRlView;

    public static HashMap<Integer, Boolean> getInstalledChecked() {
        return checkedInstalled;
    }

    public static void setInstalledChecked(HashMap<Integer, Boolean> checkedInstalled) {
        PackageManagerFragment.checkedInstalled = checkedInstalled;
    }

    public static HashMap<Integer, Boolean> getUninstalledChecked() {
        return checkedUninstalled;
    }

    public static void setUninstalledChecked(HashMap<Integer, Boolean> checked) {
        PackageManagerFragment.checkedUninstalled = checked;
    }



    //数据集合的同步锁
    public final static Object dataLock = new Object();
    /**
     * The input list of collectPackages; nothing in this class adds to it.
     */
    List<String> apkPaths = new ArrayList<>();


    boolean loading = false;

}
