/*
 * Settings screen for the charging lock screen: a switch shows and edits the stored showLockScreen
 * battery option, and a back button closes the screen with a fade-out.
 */
package com.brinedor.phonecleaner.chargelockscreen;

import android.os.Bundle;
import android.widget.ImageView;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.FullscreenActivity;
import com.brinedor.phonecleaner.battery.core.BatteryPrefs;
import com.brinedor.phonecleaner.view.CustomStyleBigDialog;
import com.brinedor.phonecleaner.view.switchbutton.SwitchButton;

/**
 * Charging lockscreen activity
 */
public class ChargingLockscreenActivity extends FullscreenActivity {

    private SwitchButton switchButton;
    private ImageView backButton;

    private CustomStyleBigDialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charging_lockscreen);

        initSwitch();
        initBackButton();
    }

    private void initBackButton() {
        backButton = (ImageView) findViewById(R.id.iv_charging_lockscreen_activity_back);
        backButton.setOnClickListener(new ChargingBackClickListener(this));
    }

    private void initSwitch() {
        switchButton = (SwitchButton) findViewById(R.id.btn_charging_lockscreen_activity_switch);
        switchButton.setOnCheckedChangeListener(new ChargingSwitchListener(this));
        // The switch starts from the stored option, so it reflects changes made elsewhere, such as
        // by the charge prompt's open button.
        switchButton.setChecked(BatteryPrefs.isBatteryOptionEnabled(this, "showLockScreen"));
    }

    @Override
    protected void onPause() {
        // A dialog still showing is closed before the activity pauses, so it is not left over the
        // paused window.
        if(dialog!=null && dialog.isShowing()){
            dialog.dismiss();
        }
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        finish();
        // Called right after finish so the closing screen fades out while the one below holds.
        overridePendingTransition(R.anim.hold, R.anim.fade_out);
    }
}
