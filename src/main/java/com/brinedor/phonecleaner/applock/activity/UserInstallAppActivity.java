/*
 * Shows a prompt about the package named in the pkg extra, with its icon and with its label
 * highlighted in the reminder text. The cancel and ok buttons are wired to separate listeners. The
 * screen loads the saved lock selection into the static pendingPackages list. saveSelectedPackages
 * writes that list back as a semicolon-separated preference and announces the change with a
 * broadcast.
 */
package com.brinedor.phonecleaner.applock.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.FullscreenActivity;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.CommonUtils;
import com.brinedor.phonecleaner.utils.PrefsUtils;

import java.util.ArrayList;

public class UserInstallAppActivity extends FullscreenActivity {
    /**
     * Because the list is static, it outlives each activity and is shared by all instances.
     * loadSelectedPackages clears and refills it every time the screen is created.
     */
    static ArrayList<String> pendingPackages = new ArrayList();
    String packageName;
    private Context context;

    private ImageView appIcon;
    private TextView titleText;
    private TextView cancelText;
    private TextView okText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinstallapp);

        initViews();
        bindClickListeners();
    }

    private void initViews() {
        titleText = (TextView) findViewById(R.id.txt_title);
        cancelText = (TextView) findViewById(R.id.txt_cacel);
        okText = (TextView) findViewById(R.id.txt_ok);
        appIcon = (ImageView) findViewById(R.id.img_app);

        this.context = this;
        // The selection is loaded before the pkg extra is read, so pendingPackages reflects the
        // stored preference before either button can be pressed.
        loadSelectedPackages();
        // Requires the launching intent to carry extras that include pkg.
        packageName = getIntent().getExtras().getString("pkg");
        String appName = CommonUtils.getAppLabel(this.context, this.packageName);
        try {
            Drawable appIconDrawble = context.getPackageManager().getApplicationIcon(packageName);
            appIcon.setImageDrawable(appIconDrawble);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String reminderStr = String.format(getResources().getString(R.string.installed_lock_reminder), appName);
        // Finds the label inside the formatted text so that only that range is colored. For
        // example, in "Lock Maps now" the index is 5 and the end is 9.
        int index = reminderStr.indexOf(appName);
        int appNameEndIndex = index + appName.length();

        SpannableStringBuilder span = new SpannableStringBuilder(reminderStr);

        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_blue)), index, appNameEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        titleText.setText(span);
    }

    private void bindClickListeners() {
        cancelText.setOnClickListener(new UserInstallCloseListener(this));
        okText.setOnClickListener(new UserInstallConfirmListener(this));
    }

    private void loadSelectedPackages() {
        if (pendingPackages != null) {
            pendingPackages.clear();
        }
        // Entries are separated by ';', so a stored ";a;b;" splits into an empty piece, a and b.
        // Empty pieces are skipped, and so are packages that are no longer installed.
        String perfString = PrefsUtils.getString2(PrefKeys.selectedToLocked, "");
        String[] pkgStrs = perfString.split(";");
        for (int i = 0; i < pkgStrs.length; i++) {
            if (!pkgStrs[i].equals("") && CommonUtils.isPackageInstalled(this, pkgStrs[i])) {
                pendingPackages.add(pkgStrs[i]);
            }
        }
    }

    final void saveSelectedPackages() {
        String sprite = ";";
        // Rebuilds the string with a leading and a trailing ';' and again drops uninstalled
        // packages. For example, [a, b] gives ";a;b;" and an empty list gives ";".
        for (int i = 0; i < pendingPackages.size(); i++) {
            if (CommonUtils.isPackageInstalled(this.context, pendingPackages.get(i))) {
                sprite = sprite + pendingPackages.get(i) + ";";
            }
        }
        PrefsUtils.putString(PrefKeys.selectedToLocked, sprite);
        // The SelectAppForLockDone broadcast is sent only after the new preference has been
        // written.
        sendBroadcast(new Intent("SelectAppForLockDone"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
