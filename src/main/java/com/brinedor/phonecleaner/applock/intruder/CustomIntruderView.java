package com.brinedor.phonecleaner.applock.intruder;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.applock.model.IntruderModel;
import com.brinedor.phonecleaner.applock.theme.ThemeFiles;

/**
 * One entry of the intruder summary: the date (shown only on the first entry of a date) beside the
 * photo, with the app the intruder tried and the time. A click opens the detail screen.
 */
public class CustomIntruderView extends LinearLayout {

    public interface OnIntruderClickListener {
        void openDetail();
    }

    View headerView;
    View contentView;
    private TextView dateText;
    private TextView infoText;
    private ImageView photoView;
    OnIntruderClickListener clickListener;

    public CustomIntruderView(Context context) {
        this(context, null);
    }

    public CustomIntruderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_custom_intruder, this, true);
        headerView = findViewById(R.id.intruder_header);
        contentView = findViewById(R.id.intruder_content);
        dateText = (TextView) findViewById(R.id.tv_intruder_date);
        infoText = (TextView) findViewById(R.id.tv_intruder_info);
        photoView = (ImageView) findViewById(R.id.img_intruder_photo);
        contentView.setOnClickListener(new ViewClickListener(this));
    }

    public void setOnIntruderClickListener(OnIntruderClickListener listener) {
        clickListener = listener;
    }

    public void showIntruder(IntruderModel model, boolean showDate) {
        dateText.setText(model.intruderLongTime);
        dateText.setVisibility(showDate ? View.VISIBLE : View.INVISIBLE);
        String appName = model.intrudePackageName;
        try {
            PackageManager pm = getContext().getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(model.intrudePackageName, 0);
            appName = String.valueOf(pm.getApplicationLabel(info));
        } catch (Exception e) {
        }
        infoText.setText(getContext().getString(R.string.intruder_try_open, appName, model.intruderShortTime));
        photoView.setImageBitmap(ThemeFiles.decodeBitmap(model.photoFilePath));
        post(new HeightSyncTask(this));
    }
}
