package com.brinedor.phonecleaner.residentnotification;

import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.FullscreenActivity;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.PrefsUtils;
import com.brinedor.phonecleaner.view.switchbutton.SwitchButton;

/**
 * Settings screen with one switch stored under PrefKeys.notificationSetOpen.
 */
public class NotificationSettingActivity extends FullscreenActivity {

	@Bind(R.id.SB_notification_set)
	SwitchButton mSBNotificationSet;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notification_setting);
		ButterKnife.bind(this);
		initSwitch();
	}

	private void initSwitch() {
		mSBNotificationSet = (SwitchButton) findViewById(R.id.SB_notification_set);
		// When the preference was never saved, the switch shows off, as the main screen reads it.
		// The listener is attached after setChecked, so the initial state does not start or stop
		// the service.
		mSBNotificationSet.setChecked(PrefsUtils.getBoolean2(PrefKeys.notificationSetOpen, false));
		mSBNotificationSet.setOnCheckedChangeListener((new SwitchCheckedListener(this)));

	}

	@OnClick(R.id.title_bar)
	public void onClick() {
		this.onBackPressed();
	}

	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
	}

}
