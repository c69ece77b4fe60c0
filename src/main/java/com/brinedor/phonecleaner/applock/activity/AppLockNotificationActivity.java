/*
 * Shows the app-lock permission setup screen. It has a button that leads onward, a floating-window
 * permission row and a usage-access row, each driven by its own listener object that receives this
 * activity. The floating-window row is visible only when the device brand check passes. The
 * usage-access row is hidden when UsageStatsUtils reports no usage-access settings. When those
 * settings exist but usage stats are not yet granted, onCreate immediately opens a non-cancelable
 * step dialog sized to most of the screen width.
 */
package com.brinedor.phonecleaner.applock.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.FullscreenActivity;
import com.brinedor.phonecleaner.applock.views.Step3Dialog;
import com.brinedor.phonecleaner.utils.CommonUtils;
import com.brinedor.phonecleaner.utils.UsageStatsUtils;

public class AppLockNotificationActivity extends FullscreenActivity {
    private RelativeLayout setWindowLayout, notificationLayout;
    private Button coverMainButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_applock_notification);
        initCoverMainButton();
        initSetWindowLayout();
        initNotificationLayout();
    }

    private void initCoverMainButton() {
        coverMainButton = (Button) findViewById(R.id.btn_go_covermain);
        coverMainButton.setOnClickListener(new AppLockNotificationClickListener(this));
    }

    private void initSetWindowLayout() {
        setWindowLayout = (RelativeLayout) findViewById(R.id.rel_set_window);
        // The row is hidden unless the brand check passes. Its listener is still attached, but a
        // GONE view takes no clicks.
        if (!isXiaomiOrFlyme()) {
            setWindowLayout.setVisibility(View.GONE);
        }
        setWindowLayout.setOnClickListener(new XiaomiPermissionClickListener(this));
    }

    /**
     * Returns true when the lowercase brand contains the first token, or when it contains the
     * second token and Build.DISPLAY starts with the given OS prefix. The display match is
     * case-sensitive, because only the brand is lowercased.
     */
    private boolean isXiaomiOrFlyme() {
        String brand = Build.BRAND;
        if (brand.toLowerCase().contains("xiaomi")) {
            return true;
        }
        if (brand.toLowerCase().contains("meizu") && Build.DISPLAY.startsWith("Flyme OS 4")) {
            return true;
        }
        return false;
    }

    private void initNotificationLayout() {
        notificationLayout = (RelativeLayout) findViewById(R.id.rel_set_notification);
        // No usage-access settings hides the row. Otherwise the dialog is shown at once if usage
        // stats are still missing.
        if (!UsageStatsUtils.hasUsageAccessSettings(this)) {
            notificationLayout.setVisibility(View.GONE);
        } else {
            if (UsageStatsUtils.hasUsageAccessSettings(this) && !UsageStatsUtils.hasUsageStats(this)) {
                showNotificationDialog();
            }
        }
        notificationLayout.setOnClickListener(new AccessNotificationClickListener(this));
    }

    final void showNotificationDialog() {
        final Step3Dialog.Builder step3Builder = new Step3Dialog.Builder(this);
        step3Builder.setPositiveButton(getResources().getString(R.string.set_now), new UsageAccessDialogClickListener(this));
        step3Builder.setNegativeButton(getResources().getString(R.string.not_set), new DialogDismissListener(this));
        Step3Dialog step3 = step3Builder.create();
        // Non-cancelable, so the dialog closes only through its set-now or not-set button.
        step3.setCancelable(false);

        Window window = step3.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();

        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Width is 85% of the screen, truncated to int; for example, a 1080 px screen gives 918
        // px.
        attributes.width = (int) (CommonUtils.getScreenWidth(this) * 0.85);

        // The changed attributes must be written back to the window before show for the new size
        // to apply.
        window.setAttributes(attributes);
        step3.show();
    }

    @Override
    public void onBackPressed() {
        finish();
        // Called after finish so the closing uses slide animations instead of the default
        // transition.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

}
