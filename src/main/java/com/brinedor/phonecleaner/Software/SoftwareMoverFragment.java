/*
 * Shows installed apps in a two-group animated expandable list and lets the user move the checked
 * ones with one button. setupList(), run from onCreateView(), takes the app list shared by
 * PIPCleanerMainActivity or scans for it, and puts apps for which AppStateChecker.isMovable is
 * true into group 0, sorted by size. It then attaches AppGroupAdapter, whose group 1 is otherApps.
 * After a pause, onStart() rebuilds group 0 through refreshList(). Row check states live in the
 * static checkedStates map keyed by child position, and chosen paths live in selectedPaths; the
 * yes button moves each path and drops it from group 0, while tapping a row opens a detail dialog.
 */
package com.brinedor.phonecleaner.Software;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cm.clean.master.ram.du.speed.booster.R;

import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.PIPCleanerMainActivity;
import com.brinedor.phonecleaner.Software.model.AppInfo;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.PrefsUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Implements the list callbacks itself. setupList() registers this fragment as the child-click
 * listener, and the long-click callback only toggles the multi-choice flag and the button bar.
 */
public class SoftwareMoverFragment extends Fragment implements AdapterView.OnItemLongClickListener,
        ExpandableListView.OnChildClickListener {
    AnimatedExpandableListView expandableListView;
    /**
     * Paths of the checked apps, compared with AppInfo.getPath() in onClick(). The list is cleared
     * after each move and on refresh, so it must stay in step with selectedCount and
     * checkedStates.
     */
    List<String> selectedPaths;
    Context context;
    /**
     * Apps that isMovable does not accept but that have an install location set. The list is
     * handed to the adapter and cleared in onDestroy().
     */
    public List<AppInfo> movableApps;
    private List<AppInfo> allApps = new ArrayList<AppInfo>();
    private List<AppInfo> installedApps = new ArrayList<AppInfo>();
    public List<AppInfo> otherApps = new ArrayList<AppInfo>();
    /**
     * Holds installedApps and then otherApps, added in that order by setupList(). refreshList()
     * and onClick() edit entry 0, and the adapter reads both entries by group position, so this
     * order must hold.
     */
    public List<List<AppInfo>> groups = new ArrayList<List<AppInfo>>();
    private PackageManager packageManager;
    private AppGroupAdapter adapter;
    int selectedCount = 0;
    /**
     * Becomes true once the mainOkListOver preference reads true. After that, the main activity's
     * shared list is used instead of a local scan.
     */
    private boolean dataLoaded = false;
    /**
     * Toggled by onItemLongClick(); while it is true, the next long click shows the button bar.
     */
    boolean multiChoiceMode = true;
    /**
     * Gate for onChildClick(). It is cleared when a dialog opens, so a quick second tap is
     * ignored.
     */
    boolean childClickEnabled = true;
    /**
     * Static, so every instance of this fragment shares the map and it outlives each instance.
     * Keys are child positions within a group, not paths.
     */
    static HashMap<Integer, Boolean> checkedStates = new HashMap<Integer, Boolean>();
    Dialog dialog;
    @Bind(R.id.rl_uninstall_loading)RelativeLayout rl_uninstall_loading;
    @Bind(R.id.rl_button)RelativeLayout mRlButton;
    @Bind(R.id.bt_yes) Button mBtYes;
    @Bind(R.id.no_install_package) RelativeLayout mNoInstallPackage;
    @Bind(R.id.textView_move) TextView mTextViewMove;

    String tag = "SoftwareMoverFragment";
    private int counter = 0;
    /**
     * Set in onPause() and read by refreshList(), so group 0 is rebuilt only after the fragment
     * has been paused at least once.
     */
    private boolean paused = false;
    private Handler handler = new MoverMessageHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_software_move, container, false);
        context = getActivity();

        packageManager = context.getPackageManager();

        expandableListView = (AnimatedExpandableListView) rootView.findViewById(R.id.lv_app_uninstall);
        // Binding must happen before setupList() below, because that method uses mBtYes,
        // mNoInstallPackage and mTextViewMove.
        ButterKnife.bind(this, rootView);

        selectedPaths = new ArrayList<String>();
        // Any exception from building the list is printed, and the inflated view is still
        // returned, possibly with no adapter attached.
        try {
            setupList();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Runs on every start. On the first start after onCreateView() paused is still false,
            // so setupList()'s result stays as built.
            refreshList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public void refreshList() {
        if (paused) {
            // groups.get(0) is installedApps itself, so this empties the group before the movable
            // apps are added again.
            groups.get(0).removeAll(installedApps);
            // Rebuilds from the cached allApps without rescanning. Each app is checked with
            // isMovable again, so an app drops out only if that check now returns false.
            for (AppInfo appInfo : allApps) {
                String packageName = appInfo.getPackName();
                if (AppStateChecker.isMovable(context, packageName)) {
                    // Any app that qualifies writes whetherHaveMovePhone as false, which hides
                    // mTextViewMove at the end of this method.
                    PrefsUtils.putBoolean(PrefKeys.whetherHaveMovePhone, false);
                    groups.get(0).add(appInfo);
                }
            }
            // Positions in group 0 have changed, so old check marks, paths and the count are
            // discarded before the redraw.
            resetCheckStates();
            selectedPaths.clear();
            selectedCount = 0;
            Collections.sort(groups.get(0), new SizeComparator());
            adapter.notifyDataSetChanged();

            if (groups.get(0)== null || groups.get(0).size() == 0) {
                mNoInstallPackage.setVisibility(View.VISIBLE);
                expandableListView.setVisibility(View.INVISIBLE);

            }else{
                mNoInstallPackage.setVisibility(View.INVISIBLE);
                expandableListView.setVisibility(View.VISIBLE);
                mBtYes.setClickable(true);
            }
        }

        // getBoolean2 defaults to true, so if the key was never written the hint text stays
        // visible.
        if (!PrefsUtils.getBoolean2(PrefKeys.whetherHaveMovePhone,true)) {
            mTextViewMove.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // The detail dialog is dismissed here so it does not stay open over a paused activity.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();

        paused = true;
    }

    /**
     * Only writes keys 0 to size-1 of group 0. getRealChildView() unboxes the stored value, so any
     * child position without a key throws.
     */
    private void resetCheckStates() {
        for (int i = 0; i < groups.get(0).size(); i++) {
            getCheckedStates().put(i, false);
        }
    }

    /**
     * Runs on the calling thread during onCreateView(); while the main activity's scan is not done,
     * the apps are scanned here instead of waiting for it.
     */
    public void setupList() {
        // The button stays disabled until the list is known; it is enabled again below when group
        // 0 has entries or the adapter is attached.
        mBtYes.setClickable(false);
        // allApps is also null when installedAppsCopy itself is null, and that likewise leads to
        // the local scan below.
        allApps = PIPCleanerMainActivity.installedAppsCopy;
        // The shared list is taken only once the flag says the main scan is over.
        if (!dataLoaded) {
            dataLoaded = PrefsUtils.getBoolean2(PrefKeys.mainOkListOver, true);
            allApps = dataLoaded ? PIPCleanerMainActivity.installedAppsCopy : null;
        }

        // Falls back to scanning here if the main activity has no finished list. The one-second
        // pause runs on the UI thread.
        if (allApps == null) {
            try {
                // If the scan throws, allApps stays null and the loop below throws a
                // NullPointerException. onCreateView() catches and prints that exception.
                allApps = AppInfoUtils.getInstalledApps(context);
                SystemClock.sleep(1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        movableApps = new ArrayList<AppInfo>();
        // Splits allApps. Apps that isMovable accepts go to installedApps, which becomes group 0.
        // Other apps with an install location go to movableApps, unless getInstallLocationis()
        // returns 456.
        for (AppInfo appInfo : allApps) {
            String packageName = appInfo.getPackName();
            boolean isFavorites = AppStateChecker.isMovable(context,packageName);

            if (isFavorites) {
                PrefsUtils.putBoolean(PrefKeys.whetherHaveMovePhone, false);
                installedApps.add(appInfo);
            }
            if (!isFavorites && appInfo.isInstallLocation()) {
                if (appInfo.getInstallLocationis() != 456) {
                    movableApps.add(appInfo);
                }
            }
        }
        // Largest code size first, per SizeComparator.
        Collections.sort(installedApps, new SizeComparator());

        // whetherHaveMove records that no app qualified for group 0.
        if (installedApps == null || installedApps.size() == 0) {
            PrefsUtils.putBoolean(PrefKeys.whetherHaveMove, true);
        }

        // Both groups are added before the adapter is built, because getGroupCount() is fixed at 2
        // and getGroupView() reads groups.get(1).
        groups.add(installedApps);
        groups.add(otherApps);

        if (groups.get(0)== null || groups.get(0).size() == 0) {
            try {
                mNoInstallPackage.setVisibility(View.VISIBLE);
                expandableListView.setVisibility(View.INVISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            try {
                mNoInstallPackage.setVisibility(View.INVISIBLE);
                expandableListView.setVisibility(View.VISIBLE);
                mBtYes.setClickable(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        resetCheckStates();
        // The adapter needs an attached activity, because its groupTitles array calls getString()
        // when the adapter is constructed.
        if (getActivity() != null) {
            try {
                if (rl_uninstall_loading != null) {
                    rl_uninstall_loading.setVisibility(View.INVISIBLE);
                }

                adapter = new AppGroupAdapter(context, movableApps);
                expandableListView.setAdapter(adapter);

                // Before any group is expanded, the flat item count equals the group count, 2, so
                // this loop expands both groups.
                int groupCount = expandableListView.getCount();
                for (int i = 0; i < groupCount; i++) {
                    expandableListView.expandGroup(i);
                }

                expandableListView.setClickable(true);
                expandableListView.setOnGroupClickListener(new MoverGroupClickListener(this));
                expandableListView.setOnChildClickListener(this);
                mBtYes.setClickable(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!PrefsUtils.getBoolean2(PrefKeys.whetherHaveMovePhone,true)) {
            mTextViewMove.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, final View view, final int position, long id) {
        // The first long click shows the button bar and redraws the rows. The next long click only
        // flips the flag back and leaves the bar visible.
        if (multiChoiceMode) {
            multiChoiceMode = false;
            mRlButton.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        } else {
            multiChoiceMode = true;
        }
        return true;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        if (childClickEnabled) {
            // Cleared at once so taps that arrive before the dialog shows don't open more dialogs.
            // DelayedFlagThread is started after show().
            childClickEnabled = false;
            final PackageManager packageManager = context.getPackageManager();
            // groupPosition indexes groups directly, so a tap in group 1 reads from otherApps.
            final AppInfo appInfo = groups.get(groupPosition).get(childPosition);

            // Kept in the field so that onPause() can dismiss it.
            dialog = new Dialog(context, R.style.add_dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_view);

            ImageView iv = (ImageView) dialog.findViewById(R.id.iv);
            TextView tv_app_name = (TextView) dialog.findViewById(R.id.tv_app_name);
            TextView tv_viesn = (TextView) dialog.findViewById(R.id.tv_viesn);
            TextView tv_size = (TextView) dialog.findViewById(R.id.tv_size);
            TextView tv_data_size = (TextView) dialog.findViewById(R.id.tv_data_size);

            TextView time_set = (TextView) dialog.findViewById(R.id.time_set);
            Button bt_start = (Button) dialog.findViewById(R.id.bt_start);
            Button bt_uninstall = (Button) dialog.findViewById(R.id.bt_uninstall);
            try {
                // On NameNotFoundException the icon from the dialog layout stays in place, and the
                // rest of the dialog is still filled in.
                iv.setImageDrawable(this.packageManager.getApplicationIcon(appInfo.getPackName()));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            tv_app_name.setText(appInfo.getAppName());
            tv_viesn.setText(getString(R.string.Dialog_content_particulars_version_number) + "   " + appInfo.getVersion());
            tv_size.setText(getString(R.string.Dialog_content_particulars_App_size) + "   " + Formatter.formatFileSize(context, appInfo.getCodeSize()));
            tv_data_size.setText(getString(R.string.Dialog_content_particulars_data_size) + "   " + Formatter.formatFileSize(context, appInfo.getDataSize()));
            time_set.setText(getString(R.string.Dialog_content_particulars_installation_time) + "   " + appInfo.getShowtimeApp());
            // The second button gets the move text; its listener is UninstallDialogClickListener.
            bt_uninstall.setText(getString(R.string.app_manager_go_move));

            bt_start.setOnClickListener(new StartAppClickListener(this, packageManager, appInfo));
            bt_uninstall.setOnClickListener(new UninstallDialogClickListener(this, appInfo));
            dialog.show();

            new DelayedFlagThread(this).start();
        }

        return true;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.bt_yes)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_yes://移动到手机内存
                try {
                    // Logging sits in its own try block, so an analytics failure cannot stop the
                    // move below.
                    FlurryAgent.logEvent("SoftManagerActivity_SD卡移动到手机内存_点击");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (selectedPaths == null || selectedPaths.size() == 0) {
                    Toast.makeText(context, getString(R.string.app_manager_botto_go_selection_move), Toast.LENGTH_SHORT).show();
                } else {

                    // For each selected path, moveApp is called and every group 0 entry whose
                    // getPath() equals that path is removed through the iterator. Example: two
                    // selected paths that each match one row remove two rows, and a path that
                    // matches no row removes nothing.
                    for (String packagePath : selectedPaths) {
                        AppStateChecker.moveApp(context, packagePath);
                        Iterator iterator = groups.get(0).iterator();
                        while (iterator.hasNext()) {
                            AppInfo appInfo = (AppInfo) iterator.next();
                            if (packagePath.equals(appInfo.getPath())) {
                                iterator.remove();
                            }
                        }
                    }
                }
                // The count returns to 0 in both branches. When apps remain, the button label is
                // filled in with that 0 through String.format.
                selectedCount = 0;
                if (groups.get(0) == null || groups.get(0).size() == 0) {
                    mBtYes.setText(getString(R.string.app_manager_botto_no_move));
                    mBtYes.setClickable(false);
                }else {
                    mBtYes.setText(String.format(getResources().getString(R.string.app_manager_botto_go_move), selectedCount));
                }

                // Done after the removals, because positions have shifted and old marks would
                // otherwise land on the wrong rows.
                resetCheckStates();
                selectedPaths.clear();
                adapter.notifyDataSetChanged();
                if (groups.get(0)== null || groups.get(0).size() == 0) {
                    try {
                        mNoInstallPackage.setVisibility(View.VISIBLE);
                        expandableListView.setVisibility(View.INVISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    try {
                        mNoInstallPackage.setVisibility(View.INVISIBLE);
                        expandableListView.setVisibility(View.VISIBLE);
                        mBtYes.setClickable(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Clears the same list the adapter holds in its apps field.
        if (movableApps != null) {
            movableApps.clear();
        }
        super.onDestroy();
    }


    /**
     * Two-group adapter that reads rows straight from the fragment's groups list. Edits to
     * groups.get(0) appear only after notifyDataSetChanged().
     */
    class AppGroupAdapter extends AnimatedExpandableListAdapter {
        final SoftwareMoverFragment fragment = SoftwareMoverFragment.this;
        /**
         * Two fixed titles, so getGroupCount() is always 2 whatever groups holds. getString()
         * needs the fragment attached when the adapter is built.
         */
        String groupTitles[] = new String[]{getString(R.string.app_manager_Can_move_SD), " "};
        private List<AppInfo> apps;

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return getChildApp(groupPosition, childPosition);
        }

        @Override
        public Object getGroup(int groupPosition) {
            return getGroupApps(groupPosition);
        }

        public AppGroupAdapter(Context context, List<AppInfo> apps) {
            // Stores the passed list; the group and child methods below read groups instead.
            this.apps = apps;
        }

        @Override
        public int getGroupCount() {
            return groupTitles.length;
        }


        public List<AppInfo> getGroupApps(int groupPosition) {
            return groups.get(groupPosition);
        }

        /**
         * 在每一个分组中集合属性的下标位置获得特定下标的APP
         *
         * @param groupPosition
         * @param childPosition
         */
        public AppInfo getChildApp(int groupPosition, int childPosition) {
            return groups.get(groupPosition).get(childPosition);
        }

        @Override
        public int getRealChildrenCount(int groupPosition) {
            return groups.get(groupPosition).size();
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // Inflates a fresh view on every call instead of reusing convertView, so group headers
            // carry no state from one call to the next.
            convertView = View.inflate(context, R.layout.item_app_group_move, null);

            TextView groupName = (TextView) convertView.findViewById(R.id.groupname);
            CheckBox cb_app = (CheckBox) convertView.findViewById(R.id.tv_apk);

            TextView groupAmount = (TextView) convertView.findViewById(R.id.groupamount);
            RelativeLayout rl_backgrond = (RelativeLayout) convertView.findViewById(R.id.rl_backgrond);

            TextView groupSize = (TextView) convertView.findViewById(R.id.groupsize);

            groupName.setText(groupTitles[groupPosition]);
            // The group 0 header shows its row count. Group 1 below blanks the count, shows the
            // checkbox and hides the background layout.
            groupAmount.setText(String.valueOf(groups.get(groupPosition).size()));
            groupSize.setText(" ");

            if (groupPosition == 1) {
                groupName.setText(groupTitles[groupPosition]);
                groupAmount.setText(" ");
                cb_app.setVisibility(View.VISIBLE);
                rl_backgrond.setVisibility(View.GONE);
            }

            return convertView;
        }

        @Override
        public View getRealChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // Rows read straight from groups by position, so they match the data only once
            // notifyDataSetChanged() has followed each change.
            final AppInfo appInfo = groups.get(groupPosition).get(childPosition);

            ViewHolder holder = null;
            // A reused row keeps its ViewHolder in the view's tag, which saves repeated
            // findViewById calls.
            if (convertView != null) { //复用
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = View.inflate(context, R.layout.item_app_uninstall, null);

                holder = new ViewHolder();
                holder.icon = (ImageView) convertView.findViewById(R.id.iv_app_icon);
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_app_name);
                holder.sizeView = (TextView) convertView.findViewById(R.id.tv_app_size);
                holder.timeView = (TextView) convertView.findViewById(R.id.tv_app_time);
                holder.divider = convertView.findViewById(R.id.view);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_app_multiple_choice);
                holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rl_app_uninstall);
                holder.choiceLayout = (RelativeLayout) convertView.findViewById(R.id.rl_app_multiple_choice);

                convertView.setTag(holder);
            }

            // Position 0 always shows the divider; other positions leave it as the reused view had
            // it.
            if (childPosition == 0) {
                holder.divider.setVisibility(View.VISIBLE);
            }

            try {
                // getApplicationIcon is called twice for the same package. A missing package
                // throws before either branch runs, and a reused row then keeps its earlier icon.
                if (packageManager.getApplicationIcon(appInfo.getPackName()) != null) {
                    holder.icon.setImageDrawable(packageManager.getApplicationIcon(appInfo.getPackName()));
                } else {
                    holder.icon.setImageResource(R.drawable.ic_launcher);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            String appName = appInfo.getAppName();
            // Names over 18 characters are cut to 16 characters plus "...". A 20-character name
            // becomes 19 characters, while an 18-character name stays whole.
            if (appName != null && appName.length() > 18) {
                appName = appInfo.getAppName().substring(0, 16) + "...";
            }
            holder.nameView.setText(appName);
            holder.sizeView.setText(Formatter.formatFileSize(context, appInfo.getCodeSize()));
            holder.timeView.setText(appInfo.getShowtimeApp());

            // Every row shows the choice layout and hides the item layout, whatever
            // multiChoiceMode holds.
            holder.choiceLayout.setVisibility(View.VISIBLE);
            holder.itemLayout.setVisibility(View.INVISIBLE);
            // New listeners are made on each bind, because childPosition and appInfo change when a
            // view is reused.
            holder.checkBox.setOnClickListener(new MoverItemCheckListener(this, childPosition, appInfo));
            holder.itemLayout.setOnClickListener(new PackageUninstallClickListener(this, appInfo));

            // The state is looked up by childPosition alone, so rows at the same position in both
            // groups share one check state.
            holder.checkBox.setChecked(getCheckedStates().get(childPosition));

            return convertView;
        }

    }

    /**
     * Holds a row's subviews; getRealChildView() stores it in the row's tag.
     */
    class ViewHolder {
        TextView timeView;
        TextView sizeView;
        TextView nameView;
        ImageView icon;
        RelativeLayout itemLayout;
        RelativeLayout choiceLayout;
        CheckBox checkBox;
        View divider;
    }

    /**
     * These static accessors let other classes read or replace the shared map. A replacement map
     * must still hold a key for every child position that is drawn.
     */
    public static HashMap<Integer, Boolean> getCheckedStates() {
        return checkedStates;
    }

    public static void setCheckedStates(HashMap<Integer, Boolean> checkedStates) {
        SoftwareMoverFragment.checkedStates = checkedStates;
    }

    class SizeComparator implements Comparator {
        @Override
        public int compare(Object lhs, Object rhs) {
            // Unchecked casts, so every element being sorted must be an AppInfo.
            return compareSize(((AppInfo) lhs), ((AppInfo) rhs));
        }

        public int compareSize(AppInfo lhs, AppInfo rhs) {
            int returnValue = 0;
            // Orders by code size, largest first. Comparing a 5 MB app with a 2 MB app gives -1,
            // so the 5 MB app comes first; equal sizes return 0.
            if (lhs.getCodeSize() - rhs.getCodeSize() > 0) {
                returnValue = -1;
            } else if (lhs.getCodeSize() - rhs.getCodeSize() < 0) {
                returnValue = 1;
            } else if (lhs.getCodeSize() - rhs.getCodeSize() == 0) {
                returnValue = 0;
            }
            return returnValue;
        }
    }

}
