/*
 * Lists installed apps so they can be uninstalled in a batch or one at a time. onCreateView binds
 * the views with ButterKnife and calls loadApps, which starts a loader thread. The adapter draws
 * each row from appList and the static checkStates map, keyed by row position. The yes button
 * sends one system uninstall request for each name in selectedPackNames and records those names in
 * uninstalledPackNames. When the fragment returns after a pause, refreshList drops the rows whose
 * packages are no longer installed, both for that batch and for pendingPackName when one is set.
 */
package com.brinedor.phonecleaner.Software;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cm.clean.master.ram.du.speed.booster.R;

import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.Software.model.AppInfo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class SoftwareUnloadFragment extends Fragment implements AdapterView.OnItemClickListener {

    @Bind(R.id.lv_app_uninstall)
    ListView lv_app_uninstall;

    @Bind(R.id.rl_uninstall_loading)
    RelativeLayout rl_uninstall_loading;
    Context context;


    @Bind(R.id.bt_yes)
    Button mBtYes;

    List<String> selectedPackNames;
    public SoftManagerActivity manager;

    AppListAdapter adapter;
    /**
     * Static, so check states are shared by every instance and outlive a single fragment. Keys are
     * adapter positions, so removing a row shifts the meaning of every later key.
     */
    static HashMap<Integer, Boolean> checkStates = new HashMap<>();
    /**
     * Rows shown by the adapter; refreshList removes entries whose packages are gone.
     */
    public List<AppInfo> appList = new ArrayList<>();
    /**
     * Latest snapshot of installed packages, taken by refreshList for comparison.
     */
    public List<AppInfo> installedList = new ArrayList<>();
    /**
     * Cleared on each item click so that rapid taps cannot open a second dialog until something
     * sets it back.
     */
    boolean itemClickEnabled = true;
    /**
     * The details dialog from the most recent item click; onPause dismisses it if it is showing.
     */
    Dialog dialog;
    long freedSize = 0;
    int slideWidth = 0;
    boolean isLoaded = false;
    /**
     * Set in onPause, so onStart refreshes only on a return and not on the first start.
     */
    boolean wasPaused = false;

    @Bind(R.id.lr_goto_move)
    RelativeLayout mLrGotoMove;
    private GotoMoveListener moveListener;

    /**
     * Scratch flags for the two loops in refreshList; each is reset to false after its package is
     * checked.
     */
    private boolean stillInstalled = false;
    private boolean pendingStillInstalled = false;
    private PackageManager packageManager;
    /**
     * Scratch slot for the row matching the package being checked. It stays null when no row
     * matches, and then the remove call finds nothing to remove.
     */
    private AppInfo matchedInfo;
    /**
     * Package name of a single uninstall awaiting the user's answer; refreshList checks it once
     * and then clears it.
     */
    String pendingPackName;

    int slideEnd = 0;


    /**
     * Callback for the go-to-move row, supplied through setMoveListener.
     */
    public interface GotoMoveListener {
        public void onGotoMoveClick(View view);
    }

    /**
     * Created with the fragment, so it uses the looper of the thread that constructs the fragment.
     */
    Handler handler = new RefreshHandler(this);

    /**
     * Package names sent to the system uninstaller by the last yes-button press; refreshList
     * checks each one after a pause.
     */
    public List<String> uninstalledPackNames;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_software_unload, container, false);
        context = getActivity();
        ButterKnife.bind(this, view);

        // The link to the mover screen is hidden when AppStateChecker reports that apps cannot be
        // moved.
        if (!AppStateChecker.canMoveApps(context)) {
            mLrGotoMove.setVisibility(View.GONE);
        }
        packageManager = context.getPackageManager();

        // The host must be a SoftManagerActivity, or this cast throws ClassCastException.
        manager = (SoftManagerActivity) getActivity();
        manager.setItemClickListener(new EmptyItemClickListener(this));
        selectedPackNames = new ArrayList<>();
        // Loading runs on a separate thread, so onCreateView returns before the app list is
        // filled.
        loadApps();

        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        iFilter.addDataScheme("package");


        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
              // Skipped on the first start. After a pause, refreshList runs, and any failure is
              // printed and swallowed.
              if (wasPaused) {

                  refreshList();


              }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public void onPause() {
        super.onPause();
        // The details dialog is closed whenever the fragment pauses; wasPaused then arms the
        // refresh in onStart.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        wasPaused = true;
    }

    /**
     * Reloads app info on a background thread. After a pause, it also removes rows for packages
     * that are no longer in a fresh installed snapshot. Example: if uninstalledPackNames holds a
     * and b and only b is still installed, the row for a is removed and the row for b stays.
     */
    public void refreshList() {


            AppInfoLoaderThread thread = new AppInfoLoaderThread(this);
            thread.start();



        // Runs only after a pause and when a single uninstall is pending; the installed snapshot
        // is taken synchronously here.
        if (wasPaused && pendingPackName != null){

            installedList = AppInfoUtils.getInstalledPackNames(context);


            // The loop does not break, so it scans the whole snapshot even after a match.
            for (AppInfo info : installedList) {
                if (pendingPackName.equals(info.getPackName())) {
                    pendingStillInstalled = true;

                }
            }
            if (!pendingStillInstalled){

                // If several rows share the name, only the last one found is removed.
                for (AppInfo displayInfo : appList) {
                    if (displayInfo.getPackName().equals(pendingPackName)) {
                        matchedInfo = displayInfo;
                    }
                }
                appList.remove(matchedInfo);


            }
            // The scratch fields are reset so the next call does not reuse this package's result.
            pendingPackName = null;
            matchedInfo = null;
            pendingStillInstalled = false;

            adapter.notifyDataSetChanged();

        }

        // uninstalledPackNames is left set after the check, so each later return from a pause
        // repeats it. Names whose rows are already gone find no row and change nothing.
        if (wasPaused && uninstalledPackNames != null) {


            installedList = AppInfoUtils.getInstalledPackNames(context);


            // For each name, stillInstalled starts false and becomes true on any match in the
            // snapshot; the cost is the number of names times the number of installed apps.
            for (String packName : uninstalledPackNames) {
                for (AppInfo info : installedList) {
                    if (packName.equals(info.getPackName())) {
                        stillInstalled = true;

                    }
                }
                if (!stillInstalled) {

                    for (AppInfo displayInfo : appList) {
                        if (displayInfo.getPackName().equals(packName)) {
                            matchedInfo = displayInfo;
                        }
                    }
                    appList.remove(matchedInfo);


                }
                // Reset for each name so that one still-installed package does not stop later ones
                // from being removed.
                matchedInfo = null;
                stillInstalled = false;

            }

            adapter.notifyDataSetChanged();


        }

    };

    public void setMoveListener(GotoMoveListener moveListener) {
        this.moveListener = moveListener;
    }

    /**
     * Adapter over appList. getItem and getItemId both return the position itself, so callers read
     * the AppInfo from appList rather than from getItem.
     */
    class AppListAdapter extends BaseAdapter {
        final SoftwareUnloadFragment fragment = SoftwareUnloadFragment.this;


        @Override
        public int getCount() {
            return appList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean isEnabled(int position) {
            return true;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View itemView = null;
            final ViewHolder holder;
            // With an empty appList no row is built and null is returned.
            if (appList != null && appList.size() != 0) {
                final AppInfo appInfo = appList.get(position);
                // A recycled row reuses the ViewHolder stored in its tag. A new row is inflated
                // and its child views are looked up once, then cached in the tag.
                if (convertView != null) {
                    itemView = convertView;
                    holder = (ViewHolder) itemView.getTag();
                } else {
                    itemView = View.inflate(context, R.layout.item_app_uninstall, null);
                    holder = new ViewHolder();
                    holder.icon = (ImageView) itemView.findViewById(R.id.iv_app_icon);
                    holder.nameView = (TextView) itemView.findViewById(R.id.tv_app_name);
                    holder.sizeView = (TextView) itemView.findViewById(R.id.tv_app_size);
                    holder.timeView = (TextView) itemView.findViewById(R.id.tv_app_time);
                    holder.checkBox = (CheckBox) itemView.findViewById(R.id.cb_app_multiple_choice);
                    holder.itemLayout = (RelativeLayout) itemView.findViewById(R.id.rl_app_uninstall);
                    holder.choiceLayout = (RelativeLayout) itemView.findViewById(R.id.rl_app_multiple_choice);
                    itemView.setTag(holder);
                }
                //设置图标
                try {
                    // For an unknown package, getApplicationIcon throws NameNotFoundException; it
                    // is printed and the icon view is left unchanged.
                    if (packageManager.getApplicationIcon(appInfo.getPackName()) != null){
                        holder.icon.setImageDrawable(packageManager.getApplicationIcon(appInfo.getPackName()));
                    }else{
                        holder.icon.setImageResource(R.drawable.ic_launcher);
                    }

                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                String nameMax = appInfo.getAppName();
                // Names longer than 18 characters are cut to 16 plus an ellipsis; for example, a
                // 20-character name shows its first 16 characters and then "...".
                if (nameMax != null && nameMax.length() > 18) {
                    nameMax = appInfo.getAppName().substring(0, 16) + "...";
                }

                holder.nameView.setText(nameMax);
                holder.sizeView.setText(Formatter.formatFileSize(context, appInfo.getAppSize()));
                holder.timeView.setText(appInfo.getShowtimeApp());
                // Each row shows the multiple-choice layout and hides the single-uninstall layout.
                holder.choiceLayout.setVisibility(View.VISIBLE);
                holder.itemLayout.setVisibility(View.INVISIBLE);
                // New listeners are made on every bind, so a recycled row carries its current
                // position and app.
                holder.checkBox.setOnClickListener(new UnloadSelectToggleListener(this, position, appInfo));
                holder.itemLayout.setOnClickListener(new UnloadRemoveClickListener(this, appInfo));
                // Positions with no entry in checkStates are shown unchecked.
                if (getCheckStates().get(position) != null) {
                    holder.checkBox.setChecked(getCheckStates().get(position));
                } else {
                    holder.checkBox.setChecked(false);
                }

            }
            return itemView;
        }


    }

    class ViewHolder {
        CheckBox checkBox;
        ImageView icon;
        TextView nameView;
        TextView sizeView;
        TextView timeView;
        RelativeLayout itemLayout;
        RelativeLayout choiceLayout;
    }

    /**
     * Writes false for every position from 0 to size-1; keys at or beyond the current size are
     * left as they are.
     */
    final void resetCheckStates() {
        for (int i = 0; i < appList.size(); i++) {
            getCheckStates().put(i, false);
        }
    }

    //卸载应用
    static void uninstallPackage(Context context, String packName) {
        // The ACTION_DELETE intent with a package: URI asks the system to show its uninstall
        // confirmation. The call returns at once and does not report whether the user confirmed.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DELETE);
        //表明该Intent的Category是默认的
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        //为Intent设置数据,即要卸载的应用包名
        intent.setData(Uri.parse("package:" + packName));
        // A failure to start the activity is only printed, so callers cannot tell a sent request
        // from a failed one.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Starts the loader thread and returns at once, without waiting for it.
     */
    public void loadApps() {

        AppListLoaderThread thread = new AppListLoaderThread(this);
        thread.start();

    }

    /**
     * 通过比较APP的大小来排序。
     */
    class AppSizeComparator implements Comparator {

        @Override
        public int compare(Object lhs, Object rhs) {
            return compareAppSize((AppInfo) lhs, (AppInfo) rhs);
        }

        /**
         * Larger apps sort first: the result is -1 when a1 is bigger, 1 when it is smaller and 0
         * when the sizes are equal. For example, sizes of 5 MB and 2 MB give -1, so the 5 MB app
         * comes first.
         */
        public int compareAppSize(AppInfo a1, AppInfo a2) {
            int result = 0;
            if (a1.getAppSize() - a2.getAppSize() > 0) {
                result = -1;
            } else if (a1.getAppSize() - a2.getAppSize() < 0) {
                result = 1;
            }
            return result;
        }
    }



    /**
     * Each row fades in over 600 ms while sliding down over 500 ms from one of its own heights
     * above its place.
     */
    public LayoutAnimationController createListAnimation() {
        AnimationSet set = new AnimationSet(true);
        Animation alphaAnim = new AlphaAnimation(0.0f, 1.0f);
        //设置时长
        alphaAnim.setDuration(600);
        set.addAnimation(alphaAnim);
        Animation transAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        transAnim.setDuration(500);
        set.addAnimation(transAnim);
        // The 0.5 delay is a fraction of the set's duration, so each row starts half an animation
        // after the previous one.
        LayoutAnimationController controller = new LayoutAnimationController(set, 0.5f);
        return controller;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The flag is cleared here, and EnableDelayThread is started after the dialog is shown.
        if (itemClickEnabled) {
            itemClickEnabled = false;
            PackageManager pm = context.getPackageManager();
            // position indexes appList directly, so the list must be the same as when the rows
            // were drawn.
            final AppInfo appInfo = appList.get(position);

            dialog = new Dialog(context, R.style.add_dialog);
            //新建Dialog对象
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_view);
            ImageView icon = (ImageView) dialog.findViewById(R.id.iv);
            TextView nameView = (TextView) dialog.findViewById(R.id.tv_app_name);
            TextView versionView = (TextView) dialog.findViewById(R.id.tv_viesn);
            TextView sizeView = (TextView) dialog.findViewById(R.id.tv_size);
            TextView dataSizeView = (TextView) dialog.findViewById(R.id.tv_data_size);
            TextView timeView = (TextView) dialog.findViewById(R.id.time_set);
            Button startApp = (Button) dialog.findViewById(R.id.bt_start);
            Button uninstall = (Button) dialog.findViewById(R.id.bt_uninstall);


            try {
                icon.setImageDrawable(packageManager.getApplicationIcon(appInfo.getPackName()));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            nameView.setText(appInfo.getAppName());
            // Each label comes from a string resource and is joined to its value with three
            // spaces.
            versionView.setText(getString(R.string.Dialog_content_particulars_version_number)+"   "+appInfo.getVersion());
            sizeView.setText(getString(R.string.Dialog_content_particulars_App_size)+"   "+Formatter.formatFileSize(context, appInfo.getCodeSize()));
            dataSizeView.setText(getString(R.string.Dialog_content_particulars_data_size)+"   "+Formatter.formatFileSize(context, appInfo.getDataSize()));
            timeView.setText(getString(R.string.Dialog_content_particulars_installation_time)+"   "+appInfo.getShowtimeApp());
            // The start and uninstall buttons get listeners bound to this row's AppInfo.
            startApp.setOnClickListener(new LaunchUnloadAppClickListener(this, pm, appInfo));
            uninstall.setOnClickListener(new UnloadConfirmClickListener(this,appInfo));


            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

            new EnableDelayThread(this).start();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields to null, so no code that runs afterwards may touch
        // them.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.bt_yes)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_yes:
                try {
                    // A failure in analytics logging is printed and does not stop the uninstall.
                    FlurryAgent.logEvent("SoftManagerActivity_软件卸载_卸载点击");
                }catch (Exception e){
                    e.printStackTrace();
                }

                // Check states are reset both before and after the batch, so every row shows
                // unchecked after a press.
                resetCheckStates();
                // An empty selection shows only a toast. The steps after this if still run and
                // replace uninstalledPackNames with an empty list.
                if (selectedPackNames == null || (selectedPackNames.size() == 0)) {
                    Toast.makeText(context, getString(R.string.software_unload_button_go), Toast.LENGTH_SHORT).show();
                } else {
                    freedSize = 0;
                    // Requests are sent one after another without waiting for the user. Which ones
                    // succeeded is found out only in refreshList, after the fragment returns from
                    // a pause.
                    for (String packName : selectedPackNames) {
                        uninstallPackage(context, packName);
                    }

                    mBtYes.setText(getString(R.string.software_unload_button));
                }
                // A copy is taken before the clear, so uninstalledPackNames keeps the names after
                // selectedPackNames is emptied.
                uninstalledPackNames = new ArrayList<>(selectedPackNames);
                selectedPackNames.clear();
                resetCheckStates();
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.lr_goto_move)
    public void onClick() {
        // Nothing happens until setMoveListener has been called.
        if (moveListener != null) {
            try {
                FlurryAgent.logEvent("SoftManagerActivity_软件管理跳转到软件搬家点击");
            }catch (Exception e){
                e.printStackTrace();
            }
            moveListener.onGotoMoveClick(mLrGotoMove);
        }
    }

    public static HashMap<Integer, Boolean> getCheckStates() {
        return checkStates;
    }

    /**
     * Replaces the static map, which affects every instance of the fragment.
     */
    public static void setCheckStates(HashMap<Integer, Boolean> checkStates) {
        SoftwareUnloadFragment.checkStates = checkStates;
    }


    @Override
    public void onDestroy() {

        // appList is public, so clearing it also empties it for anyone holding the same list.
        if (appList != null)
            appList.clear();

        super.onDestroy();
    }
}
