/*
 * Shows the apps whose processes have used the most CPU time, as a ranked list of at most ten rows
 * with percentage bars. On create it binds the views and starts LoadRankTask. The task's
 * background step reads each running process's tick total from /proc, then merges equal entries,
 * drops a fixed set of packages and sorts by time. Its UI-thread step hands the list to
 * RankAdapter. RankAdapter divides each row's ticks by totalProcessTime, which filterAndSort
 * fills, so filtering has to finish before any row is drawn.
 */
package com.brinedor.phonecleaner.batterysaver.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.FullscreenActivity;
import com.brinedor.phonecleaner.applock.AppLockAnalytics;
import com.brinedor.phonecleaner.model.BatteryInfo;
import com.brinedor.phonecleaner.roundcornerprogressbar.RoundCornerProgressBar;
import com.brinedor.phonecleaner.utils.CommonUtils;
import com.jaredrummler.android.processes.ProcessManager;
import com.jaredrummler.android.processes.models.AndroidAppProcess;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

public class BatteryRankActivity extends FullscreenActivity {

    /**
     * Created only in onPostExecute, so it stays null until loading has finished.
     */
    private RankAdapter adapter;

    private ListView listView;
    private ImageView backButton;
    private Button cpuCoolButton;
    private TextView mostText;
    private RelativeLayout loadingLayout;
    private RelativeLayout topLayout;
    private RelativeLayout buttonLayout;
    private RelativeLayout batteryItemLayout;
    /**
     * Running sum of the percentages shown in rows; getView adds to it every time it binds a row,
     * and onPostExecute reads it.
     */
    private double totalPercent;
    /**
     * Replaced as a whole by loadBatteryInfo on the background thread and read by onPostExecute on
     * the UI thread; empty until then.
     */
    private List<BatteryInfo> batteryInfos = new ArrayList<BatteryInfo>();
    /**
     * Set once in onCreate; picks the process source that collectProcesses uses.
     */
    private boolean isLollipop;
    /**
     * Activity reference passed to the CommonUtils calls and read by RankShareClickListener.
     */
    Context context = this;
    /**
     * Starts at 1, not 0, so the division in getView never divides by zero, even when every
     * process reports 0 ticks. filterAndSort adds the ticks of every collected entry to it,
     * including entries that are later merged or excluded.
     */
    private long totalProcessTime = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An analytics failure is caught and printed, so it cannot stop the screen from opening.
        try {
            AppLockAnalytics.logEvent("User_in_BatteryRank_进入耗电排行");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // From Lollipop on, processes come from the ProcessManager library; below that, from
        // ActivityManager.
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP) isLollipop = true;
        else isLollipop = false;

        setContentView(R.layout.activity_battery_rank);

        // Views must be bound before the task starts, because executeOnExecutor runs onPreExecute
        // at once on this thread and onPreExecute changes the layouts.
        findViews();

        LoadRankTask task = new LoadRankTask();
        // Each onCreate makes a new cached thread pool just for this one task.
        task.executeOnExecutor(Executors.newCachedThreadPool());

        bindClickListeners();
    }

    private void bindClickListeners() {
        backButton.setOnClickListener(new BackClickListener(this));
        cpuCoolButton.setOnClickListener(new CpuCoolClickListener(this));

        // The promotional battery row is handled by RankShareClickListener.
        batteryItemLayout.setOnClickListener(new RankShareClickListener(this));
    }

    @Override
    public void onBackPressed() {
        finish();
        // Called after finish so the closing screen uses fade_out while the screen below holds
        // still.
        overridePendingTransition(R.anim.hold, R.anim.fade_out);

    }

    private void findViews() {
        listView = (ListView) findViewById(R.id.listview);
        backButton = (ImageView) findViewById(R.id.ivBack);
        cpuCoolButton = (Button) findViewById(R.id.btn_cpuCool);
        mostText = (TextView) this.findViewById(R.id.tvMost);
        loadingLayout = (RelativeLayout) this.findViewById(R.id.rl_loading);
        topLayout = (RelativeLayout) this.findViewById(R.id.rlTop);
        buttonLayout =  (RelativeLayout) this.findViewById(R.id.rlButton);
        batteryItemLayout = (RelativeLayout) this.findViewById(R.id.rl_battery_rem_item_layout);
    }

    /**
     * Runs on the task's background thread and touches no views; each entry is logged with its
     * 1-based rank, for example "1:Name//pkg".
     */
    private void loadBatteryInfo() {
        batteryInfos = collectProcesses();
        for (int i = 0; i < batteryInfos.size(); i++) {
            Log.i("aaa", (i + 1) + ":" + batteryInfos.get(i).name + "//"
                    + batteryInfos.get(i).pkgName);
        }
    }

    /**
     * Builds one BatteryInfo per running process, with its icon, label, pid and tick total. An app
     * with several processes gives several entries here; filterAndSort merges them later.
     */
    private ArrayList<BatteryInfo> collectProcesses() {
        ArrayList<BatteryInfo> result = new ArrayList<BatteryInfo>();
        ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        if (isLollipop){
            List<AndroidAppProcess> processes = ProcessManager.getRunningAppProcesses();
            for (AndroidAppProcess process : processes) {
                String pkg = process.getPackageName();
                BatteryInfo batteryInfo = new BatteryInfo();
                batteryInfo.pkgName = pkg;
                batteryInfo.icon = CommonUtils.getAppIcon(context, pkg);
                // Falls back to the launcher icon when no app icon is found.
                if(batteryInfo.icon==null)
                    batteryInfo.icon =getResources().getDrawable(R.drawable.ic_launcher);;
                batteryInfo.name = CommonUtils.getAppLabel(context, pkg);
                // An empty or missing label falls back to the package name, so every row has text.
                if(TextUtils.isEmpty(batteryInfo.name)){
                    batteryInfo.name = pkg;
                }
                batteryInfo.pid = process.pid;
                batteryInfo.processTime = readProcessTime(batteryInfo.pid );
                result.add(batteryInfo);
            }
        }else{
            List<ActivityManager.RunningAppProcessInfo> runProcess;
            runProcess = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runProcess) {
                // Process names can carry a suffix after a colon; keeping the part before it maps
                // com.example.app:remote to com.example.app.
                String pkg = runningAppProcessInfo.processName.split(":")[0];
                BatteryInfo batteryInfo = new BatteryInfo();
                batteryInfo.pkgName = pkg;
                batteryInfo.icon = CommonUtils.getAppIcon(context, pkg);
                if(batteryInfo.icon==null)
                    batteryInfo.icon =getResources().getDrawable(R.drawable.ic_launcher);;
                batteryInfo.name = CommonUtils.getAppLabel(context, pkg);
                if(TextUtils.isEmpty(batteryInfo.name)){
                    batteryInfo.name = pkg;
                }
                batteryInfo.pid = runningAppProcessInfo.pid;
                batteryInfo.processTime = readProcessTime(batteryInfo.pid );
                result.add(batteryInfo);
            }
        }
        return filterAndSort(result);
    }

    // Sums the CPU tick fields (utime, stime, cutime, cstime) of /proc/<pid>/stat.
    private long readProcessTime(int pid){
        String processTimeInfo = null;
        FileInputStream isr = null;
        try{
            // Reads the whole stat file in 1024-byte chunks into a buffer, whatever its length.
            isr = new FileInputStream("/proc/"+pid+"/stat") ;
            byte[] buf = new byte[1024];
            int len;
            ByteArrayOutputStream dataBuffer = new ByteArrayOutputStream();
            while ((len = isr.read(buf)) != -1) {
                dataBuffer.write(buf, 0, len);
            }
            processTimeInfo = dataBuffer.toString();
            dataBuffer.close();
        }catch(Exception e){
            e.printStackTrace();
        }finally {
            if(isr != null){
                try {
                    isr.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        long processTime = 0;
        if(processTimeInfo != null){
            String[] strlist = processTimeInfo.split(" ");
            // Indices 13 to 16 are zero-based tokens from a split on single spaces. Fewer than 17
            // tokens gives 0. For example, tokens 120, 30, 0 and 5 give 155.
            if(strlist!= null && strlist.length>=17){
                processTime = parseCpuTicks(strlist[13]) + parseCpuTicks(strlist[14]) +
                        parseCpuTicks(strlist[15]) + parseCpuTicks(strlist[16]);
            }
        }
        return processTime;
    }

    /**
     * A non-numeric field counts as 0, so one bad field does not discard the other three.
     */
    private long parseCpuTicks(String ticks) {
        try {
            return Long.parseLong(ticks);
        } catch (NumberFormatException e) {

        }
        return 0;
    }

    /**
     * An empty list is returned as it is: not summed into totalProcessTime, not
     * filtered and not sorted.
     */
    private ArrayList<BatteryInfo> filterAndSort(ArrayList<BatteryInfo> infos) {

        // Every entry's ticks go into totalProcessTime before the merge and exclusion checks, so
        // the percentages of the rows shown can add up to less than 100.
        if(infos!=null && infos.size() > 0) {
            ArrayList<BatteryInfo> result = new ArrayList<BatteryInfo>();
            for (int i = 0; i < infos.size(); i++) {
                BatteryInfo batteryInfo = infos.get(i);
                totalProcessTime += batteryInfo.processTime;
                boolean needAdd = true;
                // An entry equal, by BatteryInfo.equals, to one already kept adds its ticks to
                // that kept entry instead of making a new row; a kept 100 plus an equal 40 becomes
                // 140.
                for (int j = 0; j < result.size(); j++) {
                    if (batteryInfo.equals(result.get(j))) {
                        result.get(j).processTime += batteryInfo.processTime;
                        needAdd = false;
                        break;
                    }
                }
                String packageName = batteryInfo.pkgName;
                // Substring match on the package name. This app's own package from getPackageName2
                // and each listed name are never kept, and neither is any package whose name
                // contains one of them.
                if (packageName.contains(CommonUtils.getPackageName2(context))
                        || packageName.contains("cm.security.smart.applock")
                        || packageName.contains("com.brinedor.applock")
                        || packageName.contains("com.solo.cm.go.locker")
                        || packageName.contains("com.brinedor.locker")
                        || packageName.contains("cm.du.go.battery.saver")
                        || packageName.contains("cm.security.booster.applock")) {
                    needAdd = false;
                }
                if (needAdd) {
                    result.add(batteryInfo);
                }
            }
            // Sorts by processTime, largest first, so the top ten rows are the heaviest users.
            Collections.sort(result, new ProcessTimeComparator(this));
            return result;
        }
        return infos;
    }

    /**
     * Adapter over the sorted list; setItems is called once per load and refreshes the list.
     */
    class RankAdapter extends BaseAdapter {
        private LayoutInflater inflater = LayoutInflater.from(BatteryRankActivity.this);
        private List<BatteryInfo> items;

        public void setItems(List<BatteryInfo> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            int size = items == null ? 0 : items.size();
            // Caps the list at ten rows; 25 items show as 10.
            if(size > 10){
                size = 10;
            }
            return size;
        }

        @Override
        public Object getItem(int position) {
            return getBatteryInfo(position);
        }

        public BatteryInfo getBatteryInfo(int position) {
            // Returns null when no list has been set.
            return items == null ? null : items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates and caches child views only for new rows; recycled rows reuse the
            // ViewHolder stored in the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_battery_saver, null);
                holder.icon = (ImageView) convertView.findViewById(R.id.appIcon);
                holder.name = (TextView) convertView.findViewById(R.id.appName);
                holder.percentText = (TextView) convertView.findViewById(R.id.txtProgress);
                holder.progressBar = (RoundCornerProgressBar) convertView
                        .findViewById(R.id.progress);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            BatteryInfo batteryInfo = getBatteryInfo(position);
            holder.name.setText(batteryInfo.name);
            holder.icon.setImageDrawable(batteryInfo.icon);
            // Share of all collected ticks; 250 ticks out of a total of 1000 gives 25.0.
            double percent = batteryInfo.processTime*100.0 / totalProcessTime;
            Log.i("aaa", "percent" + percent);
            // Shares under 0.1 are shown as 0.1, so a 0.05 share reads "0.10%".
            if (percent < 0.1f) {
                percent = 0.1f;
            }
            // Added again each time a row is rebound, for example while scrolling.
            totalPercent += percent;
            holder.percentText.setText(formatPercent(percent));
            // The bar gets at least 1, and the cast truncates, so 25.9 draws as 25 and 0.1 draws
            // as 1.
            if (percent < 1){
                percent = 1;
            }
            holder.progressBar.setProgress((int)percent);

            return convertView;
        }
    }

    private String formatPercent(double percent) {
        // Two decimals plus a literal percent sign; 12.3456 becomes "12.35%".
        return String.format("%1$.2f%%", percent);
    }

    class ViewHolder {
        ImageView icon;
        TextView name;
        TextView percentText;
        RoundCornerProgressBar progressBar;
    }

    /**
     * Loads the rank off the UI thread: the loading panel shows, the work runs in the background,
     * then the results are shown.
     */
    class LoadRankTask extends AsyncTask<Void, Integer, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shows only the loading panel while the process list is read.
            loadingLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            topLayout.setVisibility(View.GONE);
            buttonLayout.setVisibility(View.GONE);
            batteryItemLayout.setVisibility(View.GONE);

        }

        @Override
        protected Void doInBackground(Void... params) {
            // Runs on the executor thread, so it must not touch views.
            loadBatteryInfo();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Runs on the UI thread after doInBackground has returned.
            adapter = new RankAdapter();
            listView.setAdapter(adapter);
            if (totalPercent >= 100) {
                // When totalPercent is 100 or more, takes the integer part of totalPercent minus
                // 99 off the top entry's ticks; a totalPercent of 101.5 subtracts 2.
                batteryInfos.get(0).processTime -= (int) (totalPercent - 99);
            }
            adapter.setItems(batteryInfos);
            String consumeTopNum = getResources().getString(R.string.battery_consume_top);
            // The header shows the row count, which is never more than 10, through the format
            // string.
            mostText.setText(String.format(consumeTopNum, String.valueOf(adapter.getCount())));
            // Hides the loading panel and shows the list, header, button and promotional row
            // again.
            loadingLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            topLayout.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.VISIBLE);
            batteryItemLayout.setVisibility(View.VISIBLE);


        }
    }
}
