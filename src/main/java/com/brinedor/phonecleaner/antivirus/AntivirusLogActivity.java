/*
 * Shows the saved antivirus scan logs in a list. onCreate binds views, then loadLogs hides the
 * bottom bar and starts a background thread running LoadLogsTask with this activity. It then
 * attaches the back and clear listeners. LogAdapter renders the logs list directly, one row per
 * LogInfo. sortLogs orders that list with LogInfoComparator.
 */
package com.brinedor.phonecleaner.antivirus;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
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
import com.brinedor.phonecleaner.antivirus.db.LogInfoDao;
import com.brinedor.phonecleaner.model.LogInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AntivirusLogActivity extends FullscreenActivity {

    private Context context;
    private ImageView backButton;
    private Button clearButton;
    ListView logList;
    TextView emptyText;
    /**
     * LogAdapter reads this list directly. ListView therefore requires any change to happen on the
     * UI thread and be followed by notifyDataSetChanged.
     */
    List<LogInfo> logs = new ArrayList<LogInfo>();
    LogAdapter adapter;
    LogInfoDao dao;
    RelativeLayout loadingLayout;
    Handler logHandler = new LogHandler(this);
    RelativeLayout bottomLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_antivirus_log);
        context = this;
        bindViews();
        loadLogs();
        setListeners();
    }

    private void bindViews(){

        logList = (ListView) findViewById(R.id.lvLog);
        emptyText = (TextView) findViewById(R.id.tvNoLog);
        loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
        backButton = (ImageView) findViewById(R.id.iv_back);
        clearButton = (Button) findViewById(R.id.btnClearLog);
        bottomLayout = (RelativeLayout) findViewById(R.id.rlBottom);
    }

    private void loadLogs(){

        // The bottom bar stays hidden while the logs load.
        bottomLayout.setVisibility(View.GONE);
        // The DAO is created before the loading thread starts, so it is ready when that thread
        // uses this activity.
        dao = new LogInfoDao(this);
        // load logs in the background.
        Thread thread = new Thread(new LoadLogsTask(this));
        thread.start();
    }

    private void setListeners(){

        backButton.setOnClickListener(new LogBackClickListener(this));
        clearButton.setOnClickListener(new ClearLogsClickListener(this));
    }

    final void sortLogs(){

        // Empty or null lists are left unsorted; LogInfoComparator decides the order.
        if(logs != null && logs.size() > 0){

            Collections.sort(logs, new LogInfoComparator(this));
        }
    }

    @Override
    public void onBackPressed() {

        finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    class LogAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return logs.size();
        }

        @Override
        public Object getItem(int position) {
            return logs.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is simply the position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            LogViewHolder holder = null;

            // View holder pattern: a recycled row keeps its looked-up TextViews in its tag, so
            // findViewById runs only once per inflated row.
            if(convertView == null){
                holder = new LogViewHolder();
                // Inflated with a null parent, so the list does not supply layout parameters for
                // the item's root view.
                convertView = LayoutInflater.from(context).inflate(R.layout.view_log_item, null);
                holder.timeText = (TextView) convertView.findViewById(R.id.tvTime);
                holder.typeText = (TextView) convertView.findViewById(R.id.tvType);
                holder.totalText = (TextView) convertView.findViewById(R.id.tvTotal);
                holder.virusNumText = (TextView) convertView.findViewById(R.id.tvVirusNum);
                holder.warnNumText = (TextView) convertView.findViewById(R.id.tvWarnNum);
                convertView.setTag(holder);
            }
            else{
                holder = (LogViewHolder) convertView.getTag();
            }

            LogInfo log = logs.get(position);
            holder.timeText.setText(log.time);
            // Type 0 is labelled fast scan. Any other value is labelled deep scan.
            if(log.scanType == 0){
                holder.typeText.setText(R.string.fast_scan);
            }
            else{
                holder.typeText.setText(R.string.deep_scan);
            }
            holder.totalText.setText(String.valueOf(log.total));
            holder.virusNumText.setText(String.valueOf(log.virusNum));
            holder.warnNumText.setText(String.valueOf(log.warnNum));

            return convertView;
        }

    }

    /**
     * Static, so a holder keeps no reference to the activity.
     */
    private static class LogViewHolder{

        TextView timeText;
        TextView typeText;
        TextView totalText;
        TextView virusNumText;
        TextView warnNumText;
    }
}
