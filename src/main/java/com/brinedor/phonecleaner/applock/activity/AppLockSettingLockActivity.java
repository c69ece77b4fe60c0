/*
 * Lets the user choose when the app lock locks again and saves that choice in preferences: mode 0,
 * 1 or 2 under PrefKeys.appLockMode, and, for mode 2, one of five delays in milliseconds under
 * PrefKeys.appLockDelay. onCreate binds every view first, then attaches the listeners, then calls
 * refreshSelection to draw the stored state. The three mode rows each get their own listener
 * class, which is handed this activity. The five delay rows share this activity's onClick, which
 * updates the check mark and the stored delay together. refreshSelection reads only preferences,
 * so calling it again redraws the screen from whatever is stored.
 */
package com.brinedor.phonecleaner.applock.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.PrefsUtils;

/**
 * 锁固定页用于显示对锁定时机进行各种设置的界面, 当前设置分别为 每次后退即锁定, 灭屏后锁定, 间隔锁定...
 */
public class AppLockSettingLockActivity extends FullscreenNeedPasswordActivity implements View.OnClickListener {
    private ImageView     cancelButton;
    private ImageView     everyIcon;
    private ImageView     screenOffIcon;
    private ImageView     delayIcon;
    private RelativeLayout everyLayout;
    private RelativeLayout screenOffLayout;
    private RelativeLayout delayLayout;
    /**
     * Holds the five delay rows; it is visible only while mode 2 is stored.
     */
    private LinearLayout    itemsLayout;

    /**
     * Check marks for the delay choices; every path that shows one first hides all five through
     * hideAllDelayIcons.
     */
    private ImageView icon30s;
    private ImageView icon1m;
    private ImageView icon3m;
    private ImageView icon5m;
    private ImageView icon10m;
    /**
     * Clickable delay rows; their view ids choose the branch in onClick.
     */
    private RelativeLayout layout30s;
    private RelativeLayout layout1m;
    private RelativeLayout layout3m;
    private RelativeLayout layout5m;
    private RelativeLayout layout10m;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_lockapp_setting_lock);
        // Must run before the listener setup and refreshSelection, because both dereference the
        // fields it fills.
        bindViews();
        setupCancelListener();
        setupEveryListener();
        setupScreenOffListener();
        setupDelayListeners();
        refreshSelection();
    }

    private void bindViews() {
        everyLayout = (RelativeLayout) findViewById(R.id.rel_lock_every);
        screenOffLayout = (RelativeLayout) findViewById(R.id.rel_lock_screen_off);
        delayLayout = (RelativeLayout) findViewById(R.id.rel_lock_delay);
        itemsLayout = (LinearLayout) findViewById(R.id.ll_lock_items);
        everyIcon = (ImageView) findViewById(R.id.img_lock_every);
        screenOffIcon = (ImageView) findViewById(R.id.img_lock_screen_off);
        delayIcon = (ImageView) findViewById(R.id.img_lock_delay);

        icon30s = (ImageView) findViewById(R.id.img_lock_30s);
        icon1m = (ImageView) findViewById(R.id.img_lock_1m);
        icon3m = (ImageView) findViewById(R.id.img_lock_3m);
        icon5m = (ImageView) findViewById(R.id.img_lock_5m);
        icon10m = (ImageView) findViewById(R.id.img_lock_10m);
        layout30s = (RelativeLayout) findViewById(R.id.rel_lock_30s);
        layout1m = (RelativeLayout) findViewById(R.id.rel_lock_1m);
        layout3m = (RelativeLayout) findViewById(R.id.rel_lock_3m);
        layout5m = (RelativeLayout) findViewById(R.id.rel_lock_5m);
        layout10m = (RelativeLayout) findViewById(R.id.rel_lock_10m);
    }

    private void setupDelayListeners() {
        // Only the delay-mode row gets a separate listener; the five delay rows below report to
        // this activity's onClick.
        delayLayout.setOnClickListener(new LockSettingTwoClickListener(this));
        layout30s.setOnClickListener(this);
        layout1m.setOnClickListener(this);
        layout3m.setOnClickListener(this);
        layout5m.setOnClickListener(this);
        layout10m.setOnClickListener(this);
    }

    private void setupScreenOffListener() {
        screenOffLayout.setOnClickListener(new LockSettingOneClickListener(this));
    }

    private void setupEveryListener() {
        everyLayout.setOnClickListener(new LockSettingZeroClickListener(this));
    }



    private void setupCancelListener() {
        cancelButton = (ImageView) findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new LockSettingBackClickListener(this));

    }



    final void refreshSelection() {
        // Mode 0 is the default when nothing is stored; a stored value other than 0, 1 or 2
        // matches no branch, so the icons and the delay list keep their layout state.
        final int mode = PrefsUtils.getInt2(PrefKeys.appLockMode, 0);
        if(mode== 0){
            everyIcon.setImageDrawable(getResources().getDrawable(R.drawable.l_setting_password_on));
            screenOffIcon.setImageDrawable(getResources().getDrawable(R.drawable.l_setting_password_off));
            delayIcon.setImageDrawable(getResources().getDrawable(R.drawable.l_setting_password_off));
            // Modes 0 and 1 hide the delay list because the delay applies only in mode 2.
            itemsLayout.setVisibility(View.GONE);
        } else if(mode == 1){
            screenOffIcon.setImageDrawable(getResources().getDrawable(R.drawable.l_setting_password_on));
            everyIcon.setImageDrawable(getResources().getDrawable(R.drawable.l_setting_password_off));
            delayIcon.setImageDrawable(getResources().getDrawable(R.drawable.l_setting_password_off));
            itemsLayout.setVisibility(View.GONE);
        } else if(mode == 2) {
            screenOffIcon.setImageDrawable(getResources().getDrawable(R.drawable.l_setting_password_off));
            everyIcon.setImageDrawable(getResources().getDrawable(R.drawable.l_setting_password_off));
            delayIcon.setImageDrawable(getResources().getDrawable(R.drawable.l_setting_password_on));
            itemsLayout.setVisibility(View.VISIBLE);

            // Defaults to 30000 ms when unset. Only 30000, 60000, 180000, 300000 and 600000 (30 s,
            // 1, 3, 5 and 10 min) mark a row; any other stored value leaves the marks as the
            // layout set them.
            final long delay = PrefsUtils.getLong2(PrefKeys.appLockDelay, 30000L);
            if (delay == 30000L) {
                hideAllDelayIcons();
                icon30s.setVisibility(View.VISIBLE);
            } else if (delay == 60000L) {
                hideAllDelayIcons();
                icon1m.setVisibility(View.VISIBLE);
            } else if (delay == 180000L) {
                hideAllDelayIcons();
                icon3m.setVisibility(View.VISIBLE);
            } else if (delay == 300000L) {
                hideAllDelayIcons();
                icon5m.setVisibility(View.VISIBLE);
            } else if (delay == 600000L) {
                hideAllDelayIcons();
                icon10m.setVisibility(View.VISIBLE);
            }
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so the closing transition uses hold and fade_out instead of the
        // default animation.
        overridePendingTransition(R.anim.hold, R.anim.fade_out);
    }

    @Override
    public void onClick(View v) {
        // Each branch hides all marks, shows its own and saves its delay in milliseconds; for
        // example, tapping the 3 minute row stores 180000. A view id outside these five cases does
        // nothing.
        switch (v.getId()) {
            case R.id.rel_lock_30s:
                hideAllDelayIcons();
                icon30s.setVisibility(View.VISIBLE);
                PrefsUtils.putLong(PrefKeys.appLockDelay, 30000L);
                break;
            case R.id.rel_lock_1m:
                hideAllDelayIcons();
                icon1m.setVisibility(View.VISIBLE);
                PrefsUtils.putLong(PrefKeys.appLockDelay, 60000L);
                break;
            case R.id.rel_lock_3m:
                hideAllDelayIcons();
                icon3m.setVisibility(View.VISIBLE);
                PrefsUtils.putLong(PrefKeys.appLockDelay, 180000L);
                break;
            case R.id.rel_lock_5m:
                hideAllDelayIcons();
                icon5m.setVisibility(View.VISIBLE);
                PrefsUtils.putLong(PrefKeys.appLockDelay, 300000L);
                break;
            case R.id.rel_lock_10m:
                hideAllDelayIcons();
                icon10m.setVisibility(View.VISIBLE);
                PrefsUtils.putLong(PrefKeys.appLockDelay, 600000L);
                break;
        }
    }

    /**
     * Clears every mark so the caller can then show exactly one.
     */
    private void hideAllDelayIcons() {
        icon30s.setVisibility(View.GONE);
        icon1m.setVisibility(View.GONE);
        icon3m.setVisibility(View.GONE);
        icon5m.setVisibility(View.GONE);
        icon10m.setVisibility(View.GONE);
    }




}
