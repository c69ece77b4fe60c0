package com.brinedor.phonecleaner.applock.intruder;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.FullscreenActivity;
import com.brinedor.phonecleaner.applock.model.IntruderModel;

import java.io.File;
import java.util.ArrayList;

/**
 * Every intruder photo, grouped by date (newest first); a photo opens the detail screen, and the
 * clear button deletes all of them after a confirmation.
 */
public class IntruderListActivity extends FullscreenActivity {
    final int refreshWhat = 1;
    final int notifyWhat = 2;

    Handler handler;
    ArrayList<IntruderModel> intruders = new ArrayList<IntruderModel>();
    IntruderDateAdapter dateAdapter;
    private final ArrayList<String> dates = new ArrayList<String>();
    private final ArrayList<ArrayList<IntruderModel>> groups = new ArrayList<ArrayList<IntruderModel>>();
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intruder_list);
        listView = (ListView) findViewById(R.id.list_intruder);
        findViewById(R.id.btn_back).setOnClickListener(new ListBackClickListener(this));
        findViewById(R.id.btn_clear_all).setOnClickListener(new EmptyCheckClickListener(this));
        handler = new RefreshHandler(this);
        handler.post(new RefreshListTask(this));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from the detail screen, where photos may have been deleted.
        handler.post(new NotifyListTask(this));
    }

    /** Drops the records whose photo file is gone. */
    void clearFile(ArrayList<IntruderModel> list) {
        for (int i = list.size() - 1; i >= 0; i--) {
            String path = list.get(i).photoFilePath;
            if (path == null || !new File(path).exists()) {
                list.remove(i);
            }
        }
    }

    /** Takes the records (newest first) and groups them by their date. */
    void setIntruders(ArrayList<IntruderModel> list) {
        intruders = list;
        dates.clear();
        groups.clear();
        for (int i = 0; i < list.size(); i++) {
            IntruderModel model = list.get(i);
            int index = dates.indexOf(model.intruderLongTime);
            if (index < 0) {
                dates.add(model.intruderLongTime);
                groups.add(new ArrayList<IntruderModel>());
                index = dates.size() - 1;
            }
            groups.get(index).add(model);
        }
    }

    void showIntruders() {
        dateAdapter = new IntruderDateAdapter(this, dates, groups);
        dateAdapter.setItemClickListener(new ListItemClickListener(this));
        listView.setAdapter(dateAdapter);
    }

    void onItemClick(int groupIndex, int itemIndex) {
        int index = itemIndex;
        for (int i = 0; i < groupIndex; i++) {
            index += groups.get(i).size();
        }
        Intent intent = new Intent(this, IntruderDetailActivity.class);
        intent.putExtra("index", index);
        startActivity(intent);
        overridePendingTransition(R.anim.center_scale_in, R.anim.hold);
    }

    void showClearAllDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.tip)
                .setMessage(R.string.clear_all_intruder)
                .setPositiveButton(R.string.confirm, new ClearAllIntruderListener(this))
                .setNegativeButton(R.string.cance, new CloseDialogListener(this))
                .show();
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.hold, R.anim.fade_out);
    }
}
