/*
 * Runs the app-lock settings screen. Each switch row shows a stored preference and hands clicks to
 * a listener object that receives this activity: lock enabled, pattern line, click vibration,
 * install notification and install/uninstall prevention. The password-type label is read from
 * preferences in onCreate and again in onResume, so a change made on another screen shows on
 * return. onRestart rechecks device-admin state through devicePolicyManager and adminComponent,
 * but only while waitingAdminResult is true.
 */
package com.brinedor.phonecleaner.applock.activity;

import android.annotation.SuppressLint;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.PrefsUtils;
import com.brinedor.phonecleaner.view.SwitchImageView;

public class AppLockSetUpActivity extends FullscreenNeedPasswordActivity {

    /**
     * Public, static and mutable; other code can read it as the request code tied to this screen.
     */
    public static int requestCode = 102;

    private ImageView cancelButton;
    private TextView passwordTypeText;
    int passwordType, passwordStyle;
    private RelativeLayout updatePasswordLayout, appLockModeLayout;
    SwitchImageView switchView, showLineSwitch, installedNotifySwitch, installUninstallSwitch, vibrationSwitch;
    private SwitchImageView deviceAdminSwitch;
    DevicePolicyManager devicePolicyManager;
    ComponentName adminComponent;
    private LinearLayout xiaomiTotalLayout;
    private RelativeLayout xiaomiOpenWindowLayout, xiaomiBootStartLayout;
    /**
     * onRestart acts only while this is true and resets it to false, so each wait triggers one
     * admin check.
     */
    private boolean waitingAdminResult = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lockapp_set_up);
        initCancelButton();
        initPasswordType();
        initXiaomiLayouts();
        initSwitchView();
        initVibrationSwitch();
        initInstalledNotify();
        initInstallUninstall();
        initAppLockMode();
        isAppInForeground();

    }

    /**
     * Binds the pattern-line switch to the showPatternLine preference, which defaults to true.
     */
    private void isAppInForeground() {
        showLineSwitch = (SwitchImageView) findViewById(R.id.switch_show_line);
        boolean appInFore = PrefsUtils.getBoolean2(PrefKeys.showPatternLine, true);
        showLineSwitch.setSwitchStatus(appInFore);
        showLineSwitch.setOnClickListener(new SetUpInstallGuardListener(this));
    }

    private void initAppLockMode() {
        appLockModeLayout = (RelativeLayout) findViewById(R.id.app_lock_mode_layout);
        appLockModeLayout.setOnClickListener(new SetUpLockSettingsListener(this));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (waitingAdminResult) {
            waitingAdminResult = false;
            boolean result = devicePolicyManager.isAdminActive(adminComponent);
            deviceAdminSwitch.setSwitchStatus(result);
        }
    }

    private void initCancelButton() {
        cancelButton = (ImageView) findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new SetUpBackListener(this));
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    @SuppressLint("DefaultLocale")
    private void initXiaomiLayouts() {
        xiaomiTotalLayout = (LinearLayout) findViewById(R.id.xiaomi_total_layout);
        xiaomiOpenWindowLayout = (RelativeLayout) findViewById(R.id.xiaomi_open_window_layout);
        xiaomiBootStartLayout = (RelativeLayout) findViewById(R.id.xiaomi_boot_start_layout);

        // The brand section turns visible only when the lowercase brand contains this token.
        // Otherwise it keeps its layout visibility.
        if (Build.BRAND.toLowerCase().contains("xiaomi")) {
            xiaomiTotalLayout.setVisibility(View.VISIBLE);
        }

        xiaomiOpenWindowLayout.setOnClickListener(new SetUpWindowAccessListener(this));
        xiaomiBootStartLayout.setOnClickListener(new SetUpBootAccessListener(this));
    }

    private void initPasswordType() {
        // A default of -1 matches none of the three branches, so the label keeps its layout text.
        passwordType = PrefsUtils.getInt2(PrefKeys.appLockCurrentPasswordType, -1);
        passwordStyle = PrefsUtils.getInt2(PrefKeys.appLockCurrentPasswordId, 0);
        passwordTypeText = (TextView) findViewById(R.id.tv_password_type);

        // type 0: number code, 1: pattern, 2: custom
        if (passwordType == 0) {
            passwordTypeText.setText(getResources().getString(R.string.code_password));
        } else if (passwordType == 1) {
            passwordTypeText.setText(getResources().getString(R.string.unlock_pattern));
        } else if (passwordType == 2) {
            passwordTypeText.setText(getResources().getString(R.string.custom_password));
        }
        updatePasswordLayout = (RelativeLayout) findViewById(R.id.update_password_layout);
        // The listener is attached again on every call, including each onResume; each new one
        // replaces the last.
        updatePasswordLayout.setOnClickListener(new SetUpPasswordListener(this));
    }

    private void initSwitchView() {
        switchView = (SwitchImageView) findViewById(R.id.switch_view);
        // App lock counts as enabled until the preference says otherwise.
        boolean enableApplock = PrefsUtils.getBoolean2(PrefKeys.lockerOpenKey, true);
        switchView.setSwitchStatus(enableApplock);
        switchView.setOnClickListener(new SetUpLockServiceListener(this));
    }

    private void initVibrationSwitch() {
        vibrationSwitch = (SwitchImageView) findViewById(R.id.vibration_switch_view);
        // Read by a literal key rather than a PrefKeys constant, with a default of true. The two
        // switches below also use literal keys but default to false.
        boolean clickVibrate = PrefsUtils.getBoolean2("ClickPasswordVibrate", true);
        vibrationSwitch.setSwitchStatus(clickVibrate);
        vibrationSwitch.setOnClickListener(new SetUpVibrateListener(this));
    }

    private void initInstalledNotify() {
        installedNotifySwitch = (SwitchImageView) findViewById(R.id.installed_notify_view);
        boolean installedNotify = PrefsUtils.getBoolean2("OPEN_INSTALLED_NOTIFY", false);
        installedNotifySwitch.setSwitchStatus(installedNotify);
        installedNotifySwitch.setOnClickListener(new InstalledNotifyToggleListener(this));
    }

    private void initInstallUninstall() {
        installUninstallSwitch = (SwitchImageView) findViewById(R.id.install_uninstall_view);
        boolean preveventInstall = PrefsUtils.getBoolean2("PREVENT_INSTALL_UNINSTALL", false);
        installUninstallSwitch.setSwitchStatus(preveventInstall);
        installUninstallSwitch.setOnClickListener(new SetUpUninstallGuardListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the password-type label and its listener whenever the screen returns to the
        // foreground.
        initPasswordType();
    }
}
