/*
 * Shows the settings screen for the floating window and keeps five on/off switches in step with
 * stored boolean preferences. onCreate binds the views, registers the activity as the
 * checked-change listener, loads each stored flag into its switch and shows or hides the dependent
 * rows. onCheckedChanged then writes each toggle back through PrefsUtils and updates the same
 * rows. Turning the main switch on also starts FloatWindowService and logs analytics events.
 * Enabling the desktop-only option can open a usage-access dialog, which onRestart reopens while
 * that access is still missing and onBackPressed closes.
 */
package com.brinedor.phonecleaner.floatingwindow;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cm.clean.master.ram.du.speed.booster.R;

import com.crashlytics.android.Crashlytics;
import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.FullscreenActivity;
import com.brinedor.phonecleaner.ad.EventLogger;
import com.brinedor.phonecleaner.applock.views.Step3Dialog;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.CommonUtils;
import com.brinedor.phonecleaner.utils.PrefsUtils;
import com.brinedor.phonecleaner.utils.UsageStatsUtils;
import com.brinedor.phonecleaner.view.switchbutton.SwitchButton;

import io.fabric.sdk.android.Fabric;

import java.util.HashMap;

/**
 * Implements OnCheckedChangeListener itself, so one handler that switches on the view id serves
 * all five switches.
 */
public class FloatingSetActivity extends FullscreenActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * Package-private because the generated ViewBinder assigns these fields directly; they stay
     * null until ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.SB_floating_employ)
    SwitchButton mSBFloatingEmploy;
    @Bind(R.id.SB_floating_only_show_table)
    SwitchButton mSBFloatingOnlyShowTable;
    @Bind(R.id.SB_floating_enable_super_clean_rocket)
    SwitchButton mSBFloatingEnableSuperCleanRocket;
    @Bind(R.id.SB_floating_super_rocket_vibrations)
    SwitchButton mSBFloatingSuperRocketVibrations;
    @Bind(R.id.SB_floating_super_rocket_music)
    SwitchButton mSBFloatingSuperRocketMusic;
    @Bind(R.id.rl_floating_only_show_table)
    RelativeLayout mRlFloatingOnlyShowTable;
    @Bind(R.id.rl_floating_enable_super_clean_rocket)
    RelativeLayout mRlFloatingEnableSuperCleanRocket;
    @Bind(R.id.rl_floating_super_rocket_vibrations)
    RelativeLayout mRlFloatingSuperRocketVibrations;
    @Bind(R.id.rl_floating_super_rocket_music)
    RelativeLayout mRlFloatingSuperRocketMusic;
    @Bind(R.id.tv_sup)
    TextView mTvSup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.float_window_activity_set);
        // Must follow setContentView, because binding looks the views up in the inflated layout;
        // every field use below depends on it.
        ButterKnife.bind(this);

        // Listeners are attached before the stored states are applied, so any change event raised
        // by setChecked below goes through onCheckedChanged.
        mSBFloatingEmploy.setOnCheckedChangeListener(this);
        mSBFloatingOnlyShowTable.setOnCheckedChangeListener(this);
        mSBFloatingEnableSuperCleanRocket.setOnCheckedChangeListener(this);
        mSBFloatingSuperRocketVibrations.setOnCheckedChangeListener(this);
        mSBFloatingSuperRocketMusic.setOnCheckedChangeListener(this);

        // The main switch defaults to off when nothing is stored.
        boolean isSWLong = PrefsUtils.getBoolean2(PrefKeys.floatingEmploy, false);
        mSBFloatingEmploy.setChecked(isSWLong);

        // Below API 21 (Lollipop) the desktop-only option defaults to on; from API 21 it defaults
        // to off. Only the default differs, and a stored value wins on every version.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            mSBFloatingOnlyShowTable.setChecked(PrefsUtils.getBoolean2(PrefKeys.floatingOnlyShowTable, true));
        } else {
            mSBFloatingOnlyShowTable.setChecked(PrefsUtils.getBoolean2(PrefKeys.floatingOnlyShowTable, false));
        }
        // The rocket, vibration and sound options default to on.
        mSBFloatingEnableSuperCleanRocket.setChecked(PrefsUtils.getBoolean2(PrefKeys.floatingEnableSuperCleanRocket, true));
        mSBFloatingSuperRocketVibrations.setChecked(PrefsUtils.getBoolean2(PrefKeys.floatingSuperRocketVibrations, true));
        mSBFloatingSuperRocketMusic.setChecked(PrefsUtils.getBoolean2(PrefKeys.floatingSuperRocketSound, true));

        // Dependent rows show only while the main switch is on. INVISIBLE rather than GONE keeps
        // their space, so the layout does not shift when they appear.
        if (mSBFloatingEmploy.isChecked()) {
            mRlFloatingOnlyShowTable.setVisibility(View.VISIBLE);
            mTvSup.setVisibility(View.VISIBLE);
            mRlFloatingEnableSuperCleanRocket.setVisibility(View.VISIBLE);
            if (PrefsUtils.getBoolean2(PrefKeys.floatingEnableSuperCleanRocket, true)) {
                mRlFloatingSuperRocketVibrations.setVisibility(View.VISIBLE);
                mRlFloatingSuperRocketMusic.setVisibility(View.VISIBLE);
            }
            // The vibration and sound rows follow the rocket switch, which was just loaded from
            // the same preference. For example, a stored rocket flag of false leaves both rows
            // INVISIBLE.
            if (mSBFloatingEnableSuperCleanRocket.isChecked()) {
                mRlFloatingSuperRocketVibrations.setVisibility(View.VISIBLE);
                mRlFloatingSuperRocketMusic.setVisibility(View.VISIBLE);
            } else {
                mRlFloatingSuperRocketVibrations.setVisibility(View.INVISIBLE);
                mRlFloatingSuperRocketMusic.setVisibility(View.INVISIBLE);
            }

        } else {
            mRlFloatingOnlyShowTable.setVisibility(View.INVISIBLE);
            mTvSup.setVisibility(View.INVISIBLE);
            mRlFloatingEnableSuperCleanRocket.setVisibility(View.INVISIBLE);
            mRlFloatingSuperRocketVibrations.setVisibility(View.INVISIBLE);
            mRlFloatingSuperRocketMusic.setVisibility(View.INVISIBLE);
        }
        // Crash reporting is set up last, and any exception from it is printed and ignored, so the
        // screen still opens.
        try {
            Fabric.with(this, new Crashlytics());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The binder registers this for all six views, but only float_window_set acts here. Taps on
     * the switches fall through, and their state changes are handled in onCheckedChanged.
     */
    @OnClick({R.id.float_window_set, R.id.SB_floating_employ, R.id.SB_floating_only_show_table, R.id.SB_floating_enable_super_clean_rocket, R.id.SB_floating_super_rocket_vibrations, R.id.SB_floating_super_rocket_music})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.float_window_set:
                // finish comes before overridePendingTransition so the closing uses the slide
                // animations instead of the default one.
                finish();
                overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each case reads its switch field rather than the isChecked argument and writes the
        // matching key, so each stored flag mirrors the switch that fired.
        switch (buttonView.getId()) {
            case R.id.SB_floating_employ:
                if (mSBFloatingEmploy.isChecked()) {
                    // The service is started each time the main switch turns on, before the
                    // preference is written.
                    startService(new Intent(this, FloatWindowService.class));
                    PrefsUtils.putBoolean(PrefKeys.floatingEmploy, true);
                    mRlFloatingOnlyShowTable.setVisibility(View.VISIBLE);
                    mTvSup.setVisibility(View.VISIBLE);
                    mRlFloatingEnableSuperCleanRocket.setVisibility(View.VISIBLE);
                    // The rocket sub-rows reappear only if the stored rocket flag is true (default
                    // true); otherwise they stay hidden.
                    if (PrefsUtils.getBoolean2(PrefKeys.floatingEnableSuperCleanRocket, true)) {
                        mRlFloatingSuperRocketVibrations.setVisibility(View.VISIBLE);
                        mRlFloatingSuperRocketMusic.setVisibility(View.VISIBLE);
                    }
                    // Analytics calls are wrapped so a logging failure never blocks the toggle.
                    // Both branches log the same attribute event, with switch_state set to open or
                    // close.
                    try {
                        FlurryAgent.logEvent("Float_悬浮窗被打开");
                        HashMap<String, String> dic = new HashMap<>();
                        dic.put("switch_state", "open");
                        EventLogger.logEventWithAttributes("Float_悬浮窗状态", dic);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Turning off hides every dependent row, including the rocket sub-rows
                    // whatever their own switch says.
                    PrefsUtils.putBoolean(PrefKeys.floatingEmploy, false);
                    mRlFloatingOnlyShowTable.setVisibility(View.INVISIBLE);
                    mTvSup.setVisibility(View.INVISIBLE);
                    mRlFloatingEnableSuperCleanRocket.setVisibility(View.INVISIBLE);
                    mRlFloatingSuperRocketVibrations.setVisibility(View.INVISIBLE);
                    mRlFloatingSuperRocketMusic.setVisibility(View.INVISIBLE);
                    try {
                        FlurryAgent.logEvent("Float_悬浮窗被关闭");
                        HashMap<String, String> dic = new HashMap<>();
                        dic.put("switch_state", "close");
                        EventLogger.logEventWithAttributes("Float_悬浮窗状态", dic);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.SB_floating_only_show_table: {
                if (mSBFloatingOnlyShowTable.isChecked()) {
                    // The dialog opens only when the device offers a usage-access settings screen
                    // and usage stats are not yet granted. The preference is stored as true either
                    // way, before the user answers.
                    if (UsageStatsUtils.hasUsageAccessSettings(this) && !UsageStatsUtils.hasUsageStats(this)) {
                        showSetupDialog();
                    }
                    PrefsUtils.putBoolean(PrefKeys.floatingOnlyShowTable, true);
                } else {
                    PrefsUtils.putBoolean(PrefKeys.floatingOnlyShowTable, false);
                }
            }
            break;
            case R.id.SB_floating_enable_super_clean_rocket: {
                // Only this switch changes other rows' visibility; the vibration and sound cases
                // below just store their flags.
                if (mSBFloatingEnableSuperCleanRocket.isChecked()) {
                    PrefsUtils.putBoolean(PrefKeys.floatingEnableSuperCleanRocket, true);
                    mRlFloatingSuperRocketVibrations.setVisibility(View.VISIBLE);
                    mRlFloatingSuperRocketMusic.setVisibility(View.VISIBLE);
                } else {
                    PrefsUtils.putBoolean(PrefKeys.floatingEnableSuperCleanRocket, false);
                    mRlFloatingSuperRocketVibrations.setVisibility(View.INVISIBLE);
                    mRlFloatingSuperRocketMusic.setVisibility(View.INVISIBLE);
                }
            }
            break;
            case R.id.SB_floating_super_rocket_vibrations: {
                if (mSBFloatingSuperRocketVibrations.isChecked()) {
                    PrefsUtils.putBoolean(PrefKeys.floatingSuperRocketVibrations, true);
                } else {
                    PrefsUtils.putBoolean(PrefKeys.floatingSuperRocketVibrations, false);
                }
            }
            break;
            case R.id.SB_floating_super_rocket_music: {
                if (mSBFloatingSuperRocketMusic.isChecked()) {
                    PrefsUtils.putBoolean(PrefKeys.floatingSuperRocketSound, true);
                } else {
                    PrefsUtils.putBoolean(PrefKeys.floatingSuperRocketSound, false);
                }
            }
            break;
        }
    }

    /**
     * Holds the most recent setup dialog so onBackPressed can check and dismiss it. It is null
     * until the first dialog, and each showSetupDialog call replaces it.
     */
    Step3Dialog step3Dialog;

    private void showSetupDialog() {
        // The positive button goes to UsageAccessDialogListener and the negative one to
        // FloatingSetDialogClickListener, both given this activity.
        Step3Dialog.Builder builder = new Step3Dialog.Builder(this);
        builder.setPositiveButton(getResources().getString(R.string.set_now),
                new UsageAccessDialogListener(this));
        builder.setNegativeButton(getResources().getString(R.string.not_set),
                new FloatingSetDialogClickListener(this));
        step3Dialog = builder.create();
        // Not cancelable, so the dialog closes only through one of its two buttons or the dismiss
        // in onBackPressed.
        step3Dialog.setCancelable(false);
        Window window = step3Dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Width is 85% of the screen width, truncated (1080 px gives 918 px); height wraps the
        // content.
        params.width = (int) (CommonUtils.getScreenWidth(this) * 0.85);
        window.setAttributes(params);
        // The texts are set through the builder's views after create and before show.
        builder.titleText.setText(getResources().getString(R.string.floating_set_dialog_title));
        builder.contentText.setText(getResources().getString(R.string.floating_set_dialog_content));
        builder.secondContentText.setText(getResources().getString(R.string.floating_set_dialog_content_02));
        step3Dialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed. If the setup dialog is still showing, it is closed and
        // the desktop-only switch is turned off, so its flag can be stored as false.
        if (step3Dialog != null && step3Dialog.isShowing()) {
            step3Dialog.dismiss();
            mSBFloatingOnlyShowTable.setChecked(false);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs when the user returns to this activity, for example from a settings screen, and
        // shows the setup dialog again while usage access is still missing. The check does not
        // look at the desktop-only switch.
        if (UsageStatsUtils.hasUsageAccessSettings(this) && !UsageStatsUtils.hasUsageStats(this)) {
            showSetupDialog();
            return;
        }

    }

}
