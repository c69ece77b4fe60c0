/*
 * Shows running apps with tick boxes and adds the ticked ones to the whitelist. onCreate wires up
 * the views and starts ProcessLoadThread with this activity to load allProcesses away from the
 * main thread. The adapter and the row click listener flip ProcessInfo.checked, and
 * updateAddButton rebuilds checkedProcesses from those flags and refreshes the button. Tapping the
 * add button runs ProcessRemoveTask with this activity.
 */
package com.brinedor.phonecleaner.process;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.FullscreenActivity;
import com.brinedor.phonecleaner.model.ProcessInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Boost whitelist: lists the running apps that are not on it; the ticked ones are added.
 */
public class ProcessListActivity extends FullscreenActivity implements View.OnClickListener {

    /**
     * Starts empty, so the first updateAddButton shows a count of 0 and a disabled button.
     */
    List<ProcessInfo> allProcesses = new ArrayList<ProcessInfo>();
    /**
     * Never edited in place here. It is always rebuilt from the checked flags of allProcesses.
     */
    List<ProcessInfo> checkedProcesses = new ArrayList<ProcessInfo>();
    WhiteProcessManager whiteDao;
    ProcessCheckAdapter adapter;
    ListView processList;
    View loadingLayout;
    private Button addButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_process_list);
        whiteDao = WhiteProcessManager.getInstance(this);
        processList = (ListView) findViewById(R.id.lv_process_white);
        loadingLayout = findViewById(R.id.rl_loading);
        addButton = (Button) findViewById(R.id.btn_add_white);
        findViewById(R.id.iv_back).setOnClickListener(this);
        addButton.setOnClickListener(this);
        // Runs before loading, so the button starts disabled until something is ticked.
        updateAddButton();
        new ProcessLoadThread(this).start();
    }

    void updateAddButton() {
        checkedProcesses = new ArrayList<ProcessInfo>();
        for (ProcessInfo info : allProcesses) {
            if (info.isChecked()) {
                checkedProcesses.add(info);
            }
        }
        // process_add_white is a format string that takes the count. Three ticked rows put 3 into
        // its placeholder.
        addButton.setText(String.format(getString(R.string.process_add_white), checkedProcesses.size()));
        // A disabled button receives no clicks, so ProcessRemoveTask is reached only when at least
        // one app is ticked.
        addButton.setEnabled(!checkedProcesses.isEmpty());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            onBackPressed();
        } else if (v.getId() == R.id.btn_add_white) {
            // run() is called directly rather than start(), so the task executes on the main
            // thread in this click.
            new ProcessRemoveTask(this).run();
        }
    }

    class ProcessCheckAdapter extends BaseAdapter {
        /**
         * The outer activity, used as the inflater's context.
         */
        final ProcessListActivity activity = ProcessListActivity.this;

        /**
         * Clears every flag, so building a new adapter drops earlier ticks. It only affects items
         * already in allProcesses when it is built.
         */
        ProcessCheckAdapter() {
            // Nothing is whitelisted until the user ticks it.
            for (ProcessInfo info : allProcesses) {
                info.setChecked(false);
            }
        }

        @Override
        public int getCount() {
            return allProcesses.size();
        }

        @Override
        public Object getItem(int position) {
            return allProcesses.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates and looks up child views only for new rows; recycled rows reuse the holder
            // stored as the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_process, parent, false);
                holder = new ViewHolder();
                holder.icon = (ImageView) convertView.findViewById(R.id.iv_process_icon);
                holder.name = (TextView) convertView.findViewById(R.id.tv_process_name);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_process);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ProcessInfo info = allProcesses.get(position);
            holder.icon.setImageDrawable(info.getAppIcon());
            holder.name.setText(info.getAppName());
            // Must be applied on every bind, because a recycled row still shows its previous
            // item's box state.
            holder.checkBox.setChecked(info.isChecked());
            // A new listener is made per bind so a recycled row acts on its current item. It gets
            // the holder so it can update the box.
            convertView.setOnClickListener(new ProcessCheckClickListener(this, info, holder));
            return convertView;
        }
    }

    static class ViewHolder {
        ImageView icon;
        TextView name;
        CheckBox checkBox;
    }
}
