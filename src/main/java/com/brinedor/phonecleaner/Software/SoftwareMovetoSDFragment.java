/*
 * Lists installed apps that can be moved to external storage in a two-group expandable list and
 * moves the ones the user has checked. onCreateView binds the views and calls loadAppData, which
 * takes the app list from the main activity or loads it directly. loadAppData keeps unfiltered
 * apps that pass both install-location checks, sorts them by code size and installs the adapter.
 * Group 0 is the movableApps list itself, so changes made by onClick, refreshAppList and onDestroy
 * reach the adapter on the next notifyDataSetChanged. Check-box states live in a static map keyed
 * by child position, and the confirm button acts on the paths held in selectedPaths. After a
 * pause, onStart rebuilds group 0 from allApps.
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
 * 移动到SD卡界面 里面显示 可移动到SD卡的APP
 */
public class SoftwareMovetoSDFragment extends Fragment implements AdapterView.OnItemLongClickListener, ExpandableListView.OnChildClickListener{


    /**
     * Hidden by loadAppData once the adapter has been set up.
     */
    @Bind(R.id.rl_uninstall_loading)
    RelativeLayout rl_uninstall_loading;

    /**
     * Made visible by the first long click in onItemLongClick.
     */
    @Bind(R.id.rl_button)
    RelativeLayout mRlButton;
    /**
     * Clickable only while group 0 has apps; after onClick its label shows either the selected
     * count or the no-move text.
     */
    @Bind(R.id.bt_yes)
    Button mBtYes;
    /**
     * Shown instead of the list whenever group 0 is empty.
     */
    @Bind(R.id.no_install_package)
    RelativeLayout mNoInstallPackage;

    private PackageManager packageManager;
    /**
     * Source for both loadAppData and refreshAppList; assigning the main activity's list shares
     * that list object rather than copying it.
     */
    private List<AppInfo> allApps = new ArrayList<>();

    /**
     * Apps that passed the filters, largest code size first; loadAppData adds this same object as
     * group 0 of appGroups.
     */
    public List<AppInfo> movableApps;
    public List<AppInfo> otherApps =new ArrayList<AppInfo>();
    /**
     * Two groups are expected, matching the adapter's two titles: the movable apps, then
     * otherApps.
     */
    public List<List<AppInfo>> appGroups = new ArrayList<>();
    /*多选*/
    List<String> selectedPaths;
    /**
     * Shown in the confirm button label; set back to zero whenever the checks are reset.
     */
    int selectedCount = 0;
    /**
     * Activity set in onCreateView; supplies the package manager and is used for dialogs, size
     * formatting and toasts.
     */
    Context context;


    /**
     * Starts true; onItemLongClick shows the button bar only when it turns this from true to
     * false.
     */
    boolean multiChoiceMode = true;
    /**
     * Gate for onChildClick: it is cleared when a detail dialog opens, and while it is false child
     * clicks open nothing.
     */
    boolean childClickEnabled = true;
    String logTag = "SoftwareMoverFragment";

    int firstCounter = 0;

    AppListAdapter adapter;
    Dialog dialog;
    AnimatedExpandableListView listView;
    /**
     * Static, so every instance shares it and it outlives the fragment; keys are child positions
     * within a group, and values record whether that row's box is checked.
     */
    static HashMap<Integer,Boolean>  checkedMap = new HashMap<>();

    /**
     * Once the main activity's finished flag has been read as true, later loadAppData calls skip
     * reading it again.
     */
    private boolean dataLoaded = false;

    /**
     * Set by onPause; refreshAppList does nothing until it is true, so the first onStart after
     * creation leaves the freshly loaded list alone.
     */
    private boolean paused = false ;
    int secondCounter = 0;

    private Handler handler = new MovetoSDMessageHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_software_move_tosd, container, false);
        context = getActivity();
        packageManager = context.getPackageManager();
        // Looked up before loadAppData, which sets its adapter and visibility.
        listView = (AnimatedExpandableListView) view.findViewById(R.id.lv_app_uninstall);
        // Binding has to come before loadAppData, which calls mBtYes.setClickable first thing.
        ButterKnife.bind(this, view);
        selectedPaths = new ArrayList<>();
        loadAppData();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Any exception from the refresh is printed and swallowed, so starting the fragment still
        // completes.
        try {
            refreshAppList();
        }catch (Exception exception){
            exception.printStackTrace();
        }
    }

    public void refreshAppList(){
        if(paused ) {

            // After the first loadAppData, group 0 and movableApps are the same list; this removal
            // targets its current entries before the group is refilled from allApps.
            appGroups.get(0).removeAll(movableApps);
            for(AppInfo app : allApps){
                String pkName = app.getPackName();
                if(AppStateChecker.isFiltered(context, pkName)){
                } else {
                    // Like loadAppData, this pass skips apps whose install location is 456.
                    if(app.isInstallLocation() && app.getInstallLocationis() != 456)
                        appGroups.get(0).add(app);
                }
            }
            // Checks, selected paths and count are all reset, because child positions change after
            // the refill and re-sort.
            initCheckedStates();
            selectedPaths.clear();
            selectedCount = 0;
            Collections.sort(appGroups.get(0), new AppSizeComparator());
            adapter.notifyDataSetChanged();

            //暂无可以移动的应用
            if (appGroups.get(0) == null || appGroups.get(0).size() == 0) {
                mNoInstallPackage.setVisibility(View.VISIBLE);
                listView.setVisibility(View.INVISIBLE);
            } else {
                mNoInstallPackage.setVisibility(View.INVISIBLE);
                listView.setVisibility(View.VISIBLE);
                mBtYes.setClickable(true);
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();

        // The detail dialog is dismissed so it does not stay over the paused screen, and the flag
        // lets the next onStart rebuild the list.
        if (dialog != null&&dialog.isShowing()){
            dialog.dismiss();
        }
        paused = true;
    }


    /**
     * Writes false for keys 0 up to movable count plus installed count minus one; for example, 3
     * movable apps out of 10 installed give keys 0 to 12. Keys above that range keep their old
     * values.
     */
    private void initCheckedStates(){
        for(int ii=0;ii< movableApps.size()+allApps.size();ii++){
            getCheckedMap().put(ii,false);
        }
    }


    /**
     * Runs on the caller's thread, including any direct load and the one-second sleep after it,
     * and adds two more lists to appGroups on each call.
     */
    public void loadAppData() {
        mBtYes.setClickable(false);
        // Holds the main activity's list object; the check below replaces it with null while the
        // finished flag is still unset.
        allApps = PIPCleanerMainActivity.installedAppsCopy;


        // The main activity's copy is taken only once its scan has set the shared flag; while the
        // scan runs, the apps are loaded here below rather than waited for on the UI thread.
        if (!dataLoaded) {
            dataLoaded = PrefsUtils.getBoolean2(PrefKeys.mainOkListOver, true);
            allApps = dataLoaded ? PIPCleanerMainActivity.installedAppsCopy : null;
        }
        // If the main activity has no finished list, the apps are loaded directly; when that
        // throws, allApps stays null and the loop below throws a NullPointerException.
        if (allApps == null) {
            try {
                allApps = AppInfoUtils.getInstalledApps(context);
                SystemClock.sleep(1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A new list on each call; for example, an unfiltered app whose isInstallLocation is true
        // but whose location is 456 is left out.
        movableApps = new ArrayList<>();
        for (AppInfo app : allApps) {
            String pkName = app.getPackName();
            if (AppStateChecker.isFiltered(context, pkName)) {
                // filtered packages are skipped
            } else {
                if (app.isInstallLocation()) {
                    if (app.getInstallLocationis()!= 456) {
                        movableApps.add(app);
                    }
                }
            }


        }
        Collections.sort(movableApps, new AppSizeComparator());
        // The order matters: the adapter, onClick and refreshAppList all treat index 0 as the
        // movable apps.
        appGroups.add(movableApps);
        appGroups.add(otherApps);

        //暂无可以移动的应用
        if (appGroups.get(0) == null || appGroups.get(0).size() == 0){
            try {
                mNoInstallPackage.setVisibility(View.VISIBLE);
                listView.setVisibility(View.INVISIBLE);
            }
            catch (Exception e){
                e.printStackTrace();
            }

        }else {
            try {
                mNoInstallPackage.setVisibility(View.INVISIBLE);
                listView.setVisibility(View.VISIBLE);
                mBtYes.setClickable(true);
            }
            catch (Exception e){
                e.printStackTrace();
            }

        }

        // Checks are reset before the adapter exists, so each row's lookup in the static map finds
        // a value.
        initCheckedStates();
        // With no attached activity the adapter is never created, and the list stays empty.
        if(getActivity()!= null ) {
            try {

                if (rl_uninstall_loading!=null){
                    rl_uninstall_loading.setVisibility(View.INVISIBLE);
                }
                adapter = new AppListAdapter();
                listView.setAdapter(adapter);


                // Expand all
                int groupCount = listView.getCount();
                // The count is read before any expansion: with every group collapsed, the flat
                // count equals the group count, two here, so both groups open.
                for (int i = 0; i < groupCount; i++)
                {
                    listView.expandGroup(i);
                }

                listView.setClickable(true);
                // Group clicks go to GroupClickListener and child clicks to onChildClick below.
                listView.setOnGroupClickListener(new GroupClickListener(this));

                listView.setOnChildClickListener(this);
                mBtYes.setClickable(true);
            }

            catch (Exception e){
                e.printStackTrace();
            }


        }
    }



    /**
     * 长按 item 出现MovetoSD 按钮
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The first long click clears the flag, shows the button bar and redraws the rows; the
        // next one only sets the flag again and leaves the bar visible. It always returns true,
        // which consumes the long click.
        if (multiChoiceMode){
            multiChoiceMode = false;
            mRlButton.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }else {
            multiChoiceMode=true;
        }
        return true;
    }


    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        if (childClickEnabled) {
            childClickEnabled = false;
            PackageManager pm = context.getPackageManager();
            // Looked up by group and child position, so those positions must match the current
            // contents of appGroups.
            AppInfo app = appGroups.get(groupPosition).get(childPosition);
            // Kept in a field so onPause can dismiss it.
            dialog = new Dialog(context, R.style.add_dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_view);
            ImageView iv = (ImageView) dialog.findViewById(R.id.iv);
            TextView app_name = (TextView) dialog.findViewById(R.id.tv_app_name);
            TextView vert_num = (TextView) dialog.findViewById(R.id.tv_viesn);
            TextView tv_size = (TextView) dialog.findViewById(R.id.tv_size);
            TextView tv_data_size = (TextView) dialog.findViewById(R.id.tv_data_size);
            TextView time_set = (TextView) dialog.findViewById(R.id.time_set);
            Button bt_start = (Button) dialog.findViewById(R.id.bt_start);
            Button bt_uninstall = (Button) dialog.findViewById(R.id.bt_uninstall);

            // If the package can no longer be found the lookup throws, and the dialog keeps the
            // layout's own image.
            try {
                iv.setImageDrawable(packageManager.getApplicationIcon(app.getPackName()));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            app_name.setText(app.getAppName());
            vert_num.setText(getString(R.string.Dialog_content_particulars_version_number) + "   " + app.getVersion());
            tv_size.setText(getString(R.string.Dialog_content_particulars_App_size)+"   " +Formatter.formatFileSize(context, app.getCodeSize()));
            tv_data_size.setText(getString(R.string.Dialog_content_particulars_data_size)+"   " +Formatter.formatFileSize(context, app.getDataSize()));
            time_set.setText(getString(R.string.Dialog_content_particulars_installation_time)+"   "+ app.getShowtimeApp());
            // The second button is relabelled as a move action and gets the move listener; the
            // first button gets the launch listener.
            bt_uninstall.setText(getString(R.string.app_manager_go_move));
            bt_start.setOnClickListener(new LaunchMoveAppClickListener(this,  pm,  app));
            bt_uninstall.setOnClickListener(new MoveToSdClickListener(this,  app));
            dialog.show();

            new ShowDelayThread(this).start();
        }
        // Always true, so the click counts as handled even when the gate stopped the dialog from
        // opening.
        return true;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the four bound views to null, so code that runs after this sees null
        // fields.
        ButterKnife.unbind(this);
    }
    @OnClick(R.id.bt_yes)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_yes:
                try{
                    FlurryAgent.logEvent("SoftManagerActivity_手机内存移动到SD卡_点击");
                }catch (Exception exception){
                    exception.printStackTrace();
                }

                // With nothing selected only a toast is shown, but the checks, count and button
                // label are still reset below.
                if(selectedPaths == null || selectedPaths.size() == 0){
                    Toast.makeText(context, getString(R.string.app_manager_botto_go_selection_move), Toast.LENGTH_SHORT).show();
                } else {
                    for (String selected : selectedPaths) {
                        // Each path is passed to moveToSd, then every group 0 entry with an equal
                        // path is removed through the iterator, which avoids a
                        // ConcurrentModificationException during the loop.
                        AppStateChecker.moveToSd(context, selected);
                        for (Iterator<AppInfo> it = appGroups.get(0).iterator(); it.hasNext(); ) {
                            AppInfo app = it.next();
                            if (selected.equals(app.getPath())) {
                                it.remove();
                            }
                        }

                    }
                }


                // Because selectedCount is zero from here on, the label formatted below always
                // shows zero selected.
                initCheckedStates();
                selectedCount = 0;

                //暂无可以移动的应用
                if (appGroups.get(0) == null || appGroups.get(0).size() == 0){
                    // An empty group 0 turns the label into the no-move text and makes the button
                    // unclickable.
                    mBtYes.setText(getString(R.string.app_manager_botto_no_move));
                    mBtYes.setClickable(false);
                }else {
                    mBtYes.setText(String.format(getResources().getString(R.string.app_manager_botto_go_move_SD),selectedCount));
                }

                if (appGroups.get(0) == null || appGroups.get(0).size() == 0) {
                    try {
                        mNoInstallPackage.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.INVISIBLE);
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                } else {
                    try {
                        mNoInstallPackage.setVisibility(View.INVISIBLE);
                        listView.setVisibility(View.VISIBLE);
                        mBtYes.setClickable(true);
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }

                }


                // Paths are cleared only after the loop above has finished reading them.
                selectedPaths.clear();
                adapter.notifyDataSetChanged();
                break;

        }
    }

    @Override
    public void onDestroy() {
        // Clearing movableApps also empties group 0, since both refer to the same list.
        if(movableApps != null) {
            movableApps.clear();
        }
        super.onDestroy();
    }

    public static HashMap<Integer, Boolean> getCheckedMap() {
        return checkedMap;
    }

    /**
     * Replaces the map for every instance, because the field is static.
     */
    public static void setCheckedMap(HashMap<Integer, Boolean> checkedMap) {
        SoftwareMovetoSDFragment.checkedMap = checkedMap;
    }

    /**
     * Row views cached as the row's tag, so a recycled row skips the findViewById lookups.
     */
    class AppViewHolder {
        ImageView icon;
        TextView nameView;
        TextView sizeView;
        TextView timeView;
        View divider;
        CheckBox checkBox;


        RelativeLayout uninstallLayout;
        RelativeLayout multiChoiceLayout;
    }




    class AppSizeComparator implements Comparator {
        public int compare(Object lhs, Object rhs) {
            return compareByCodeSize((AppInfo) lhs, (AppInfo) rhs);
        }

        /**
         * Puts larger code sizes first: for 20 against 5 the difference is positive and -1 places
         * lhs ahead, while equal sizes return 0.
         */
        public int compareByCodeSize(AppInfo lhs, AppInfo rhs) {
            int ret = 0;
            if ((lhs.getCodeSize() - rhs.getCodeSize()) > 0) {
                ret = -1;
            } else if ((lhs.getCodeSize() - rhs.getCodeSize()) < 0) {
                ret = 1;
            }
            return ret;
        }
    }

    /**
     * Reads appGroups directly, so changes to those lists show after notifyDataSetChanged.
     */
    class AppListAdapter extends AnimatedExpandableListAdapter{
        final SoftwareMovetoSDFragment fragment = SoftwareMovetoSDFragment.this;
        /**
         * Two titles mean getGroupCount always returns two, so appGroups must hold at least two
         * lists; the second title is blank.
         */
        String[] groupTitles = { getString(R.string.app_manager_Can_move), "  " };

        private AppListAdapter() {}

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

        public List<AppInfo> getGroupItems(int groupPosition){
            return appGroups.get(groupPosition);
        }

        public AppInfo getChildItem(int groupPosition, int childPosition){
            return appGroups.get(groupPosition).get(childPosition);
        }

        @Override
        public int getRealChildrenCount(int groupPosition) {
            return appGroups.get(groupPosition).size();
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

            // A new group row is inflated on every call, and convertView is not reused.
            convertView = View.inflate(context,R.layout.item_app_group_move,null);
            RelativeLayout rl_backgrond = (RelativeLayout)convertView.findViewById(R.id.rl_backgrond);

            TextView groupNameView = (TextView) convertView.findViewById(R.id.groupname);
            CheckBox tvapk = (CheckBox)convertView.findViewById(R.id.tv_apk);
            TextView groupCountView = (TextView) convertView.findViewById(R.id.groupamount);
            TextView groupSizeView = (TextView) convertView.findViewById(R.id.groupsize);
            groupNameView.setText(groupTitles[groupPosition]);
            groupCountView.setText(String.valueOf(appGroups.get(groupPosition).size()));
            groupSizeView.setText(" ");
            // The second group hides its background, blanks its count and shows its check box.
            if (groupPosition == 1) {

                rl_backgrond.setVisibility(View.GONE);

                groupNameView.setText(groupTitles[groupPosition]);
                groupCountView.setText(" ");
                tvapk.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        @Override
        public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            AppViewHolder holder;
            final AppInfo app = appGroups.get(groupPosition).get(childPosition);
            // A recycled row carries its holder in the tag; a new row is inflated, filled and
            // tagged.
            if (convertView != null) {
                holder = (AppViewHolder) convertView.getTag();

            } else {
                convertView = View.inflate(context, R.layout.item_app_uninstall, null);
                holder = new AppViewHolder();
                holder.icon = (ImageView) convertView.findViewById(R.id.iv_app_icon);
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_app_name);
                holder.sizeView = (TextView) convertView.findViewById(R.id.tv_app_size);
                holder.timeView = (TextView) convertView.findViewById(R.id.tv_app_time);
                holder.divider = convertView.findViewById(R.id.view);

                holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_app_multiple_choice);
                holder.uninstallLayout = (RelativeLayout) convertView.findViewById(R.id.rl_app_uninstall);
                holder.multiChoiceLayout = (RelativeLayout) convertView.findViewById(R.id.rl_app_multiple_choice);
                convertView.setTag(holder);
            }
            if(childPosition == 0){
                holder.divider.setVisibility(View.VISIBLE);
            }

            try {
                // If the package is missing, getApplicationIcon throws and the image is left as it
                // was.
                if(packageManager.getApplicationIcon(app.getPackName()) != null) {
                    holder.icon.setImageDrawable(packageManager.getApplicationIcon(app.getPackName()));
                }else {
                    holder.icon.setImageResource(R.drawable.ic_launcher);
                }
            } catch (PackageManager.NameNotFoundException
                    e) {
                e.printStackTrace();
            }


            String appName = app.getAppName();
            String appNameStr = appName;
            // Names longer than 18 characters are cut to their first 16 plus three dots, so a
            // 20-character name becomes 19 characters.
            if(appName.length() > 18){
                appNameStr = app.getAppName().substring(0,16) + "...";
            }
            holder.nameView.setText(appNameStr);
            holder.sizeView.setText(Formatter.formatFileSize(context, app.getCodeSize()));
            String liststring = app.getShowtimeApp();
            holder.timeView.setText(liststring);
                // Every row shows the multi-choice layout; the uninstall layout is hidden but
                // still receives a click listener.
                holder.multiChoiceLayout.setVisibility(View.VISIBLE);
                holder.uninstallLayout.setVisibility(View.INVISIBLE);
            holder.checkBox.setOnClickListener(new MoveSelectToggleListener(this, childPosition, app));
            holder.uninstallLayout.setOnClickListener(new MoveAppClickListener(this,app ));
            // The state is looked up by child position alone; a missing key would unbox null and
            // throw, and initCheckedStates provides keys for positions below its range.
            holder.checkBox.setChecked((boolean)getCheckedMap().get(childPosition));
            return convertView;
        }
    }

}
