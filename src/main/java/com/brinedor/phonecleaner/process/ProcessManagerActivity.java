/*
 * Runs the phone boost screen. onResume scans running apps on a background thread, falls back to a
 * second scan if the first finds nothing, and shows the list. Ticking rows updates the selected
 * total and the boost button. boost copies the ticked apps into the static killedProcesses and
 * releasedSize and records the time. It then either starts MyAccessibilityService and returns, or
 * stops the apps itself and shows the result panel straight away. memoryReceiver is registered in
 * onCreate and removed in onDestroy.
 */
package com.brinedor.phonecleaner.process;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.FullscreenActivity;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.junkclean.FileUtils;
import com.brinedor.phonecleaner.junkclean.SystemCacheItemView;
import com.brinedor.phonecleaner.model.ProcessInfo;
import com.brinedor.phonecleaner.remind.RemindViewFactory;
import com.brinedor.phonecleaner.utils.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Phone boost: lists the running apps with their memory and stops the ticked ones, through the
 * accessibility service when it is on, else with killBackgroundProcesses; then shows the memory
 * freed and the remind cards.
 */
public class ProcessManagerActivity extends FullscreenActivity implements View.OnClickListener {

    /** Apps chosen for stopping; MyAccessibilityService and MyDesktopLayout read them. */
    public static List<ProcessInfo> killedProcesses = new ArrayList<ProcessInfo>();
    /** Memory of killedProcesses, in bytes. */
    public static long releasedSize = 0L;

    /**
     * Shows freed memory in whole MB. boost writes it directly when it stops the apps itself.
     */
    TextView realReleaseSizeText;
    private TextView selectedSizeText;
    private ListView processListView;
    private Button boostButton;
    private View loadingLayout;
    private View listLayout;
    private View resultLayout;
    private LinearLayout remindContent;
    /**
     * showProcesses replaces the whole list. The adapter reads this field on every call, so
     * notifyDataSetChanged after the swap is enough.
     */
    List<ProcessInfo> processes = new ArrayList<ProcessInfo>();
    private ProcessAdapter adapter;
    private ProcessMemoryReceiver memoryReceiver;
    /**
     * Once boost sets it, onResume stops rescanning. Returning from the service or another screen
     * then keeps the result instead of showing a fresh list.
     */
    private boolean boosted = false;
    /**
     * Keeps the remind card from being added twice when showRemindPanel runs more than once.
     */
    private boolean remindShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_process_manager);
        realReleaseSizeText = (TextView) findViewById(R.id.tv_real_release_size);
        selectedSizeText = (TextView) findViewById(R.id.tv_process_selected_size);
        processListView = (ListView) findViewById(R.id.lv_process);
        boostButton = (Button) findViewById(R.id.btn_process_boost);
        loadingLayout = findViewById(R.id.rl_loading);
        listLayout = findViewById(R.id.ll_process_list);
        resultLayout = findViewById(R.id.ll_process_result);
        remindContent = (LinearLayout) findViewById(R.id.ll_rem_content);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_process_white_list).setOnClickListener(this);
        boostButton.setOnClickListener(this);
        adapter = new ProcessAdapter();
        processListView.setAdapter(adapter);

        memoryReceiver = new ProcessMemoryReceiver(this);
        // The receiver only gets broadcasts whose action is exactly this string.
        registerReceiver(memoryReceiver, new IntentFilter("com.brinedor.phonecleaner.MyAccessibilityService"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs on the first start and after returning from ProcessListActivity, so the list
        // is rebuilt after whitelist changes.
        if (!boosted) {
            loadProcesses();
        }
    }

    @Override
    protected void onDestroy() {
        // unregisterReceiver throws if the receiver is not registered. The exception is caught so
        // super.onDestroy still runs.
        try {
            unregisterReceiver(memoryReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    private void loadProcesses() {
        loadingLayout.setVisibility(View.VISIBLE);
        listLayout.setVisibility(View.GONE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<ProcessInfo> list = ProcessScanner.collectRunningProcesses(ProcessManagerActivity.this);
                // If collectAppProcesses throws, list keeps the empty first result and the screen
                // shows no rows.
                if (list.isEmpty()) {
                    try {
                        list = ProcessScanner.collectAppProcesses(ProcessManagerActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                final List<ProcessInfo> result = list;
                // Views may only be touched on the main thread, so showing the result is posted
                // there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showProcesses(result);
                    }
                });
            }
        }).start();
    }

    void showProcesses(List<ProcessInfo> list) {
        processes = list;
        adapter.notifyDataSetChanged();
        loadingLayout.setVisibility(View.GONE);
        listLayout.setVisibility(View.VISIBLE);
        // The new list's flags set the total. If nothing is ticked, the total is 0 and the button
        // is disabled.
        updateSelectedSize();
    }

    void updateSelectedSize() {
        // Ticked apps of 30 MB and 45 MB give a total of 75 MB. The button is enabled only when
        // the sum is above 0, so ticked apps that all report 0 bytes still leave it disabled.
        long size = 0;
        for (ProcessInfo info : processes) {
            if (info.isChecked()) {
                size += info.getMemSize();
            }
        }
        selectedSizeText.setText(FileUtils.formatSize(size));
        boostButton.setEnabled(size > 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_process_white_list:
                startActivity(new Intent(this, ProcessListActivity.class));
                break;
            case R.id.btn_process_boost:
                boost();
                break;
            default:
                break;
        }
    }

    private void boost() {
        // A new list for each boost. It is static so the service and MyDesktopLayout read this
        // same selection.
        killedProcesses = new ArrayList<ProcessInfo>();
        releasedSize = 0L;
        for (ProcessInfo info : processes) {
            if (info.isChecked()) {
                killedProcesses.add(info);
                releasedSize += info.getMemSize();
            }
        }
        // With nothing ticked, no time is stored and boosted stays false, so onResume keeps
        // rescanning.
        if (killedProcesses.isEmpty()) {
            return;
        }
        PrefsUtils.putLong(PrefKeys.lastPhoneBoost, System.currentTimeMillis());
        boosted = true;
        // In the service path this method returns without showing the result.
        // ServiceMessageHandler later sends the free-size broadcast and brings this activity
        // forward.
        if (SystemCacheItemView.isAccessibilityEnabled(this)) {
            Intent intent = new Intent(this, MyAccessibilityService.class);
            intent.putExtra("accesstype", 1);
            startService(intent);
            return;
        }
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ProcessInfo info : killedProcesses) {
            // Affects only the package's background processes. The result text uses the planned
            // releasedSize, not memory measured afterwards.
            activityManager.killBackgroundProcesses(info.getPackName());
        }
        // Truncating division: 157,286,400 bytes shows " 150MB ".
        realReleaseSizeText.setText(" " + releasedSize / 1024 / 1024 + "MB ");
        showRemindPanel();
    }

    /** Shows the result with the memory freed, and under it the cards of the other tools. */
    void showRemindPanel() {
        listLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);
        if (!remindShown) {
            remindShown = true;
            try {
                // If building the card fails, the error is caught so the result panel still shows.
                // remindShown is already true, so no retry is made.
                remindContent.addView(RemindViewFactory.createView(this, "PROCESS_MANAGER"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed so the hold and fade_out animations replace the default
        // exit animation.
        overridePendingTransition(R.anim.hold, R.anim.fade_out);
    }

    /** Rows of running apps, each with its tick box. */
    class ProcessAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return processes.size();
        }

        @Override
        public Object getItem(int position) {
            return processes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // No holder is kept, so every bind looks the child views up again.
            if (convertView == null) {
                convertView = LayoutInflater.from(ProcessManagerActivity.this).inflate(R.layout.item_process, parent, false);
            }
            final ProcessInfo info = processes.get(position);
            ((ImageView) convertView.findViewById(R.id.iv_process_icon)).setImageDrawable(info.getAppIcon());
            ((TextView) convertView.findViewById(R.id.tv_process_name)).setText(info.getAppName());
            ((TextView) convertView.findViewById(R.id.tv_process_memory)).setText(FileUtils.formatSize(info.getMemSize()));
            final CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.cb_process);
            checkBox.setChecked(info.isChecked());
            // The whole row toggles the item's flag, the box is synced to the flag, and then the
            // total and the button are refreshed.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    info.setChecked(!info.isChecked());
                    checkBox.setChecked(info.isChecked());
                    updateSelectedSize();
                }
            });
            return convertView;
        }
    }
}
