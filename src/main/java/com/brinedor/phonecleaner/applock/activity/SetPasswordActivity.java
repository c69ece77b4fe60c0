/*
 * Shows the password-style chooser: a list of styles from the style manager, under a header of
 * password-type icons and above a small spacer footer. openPasswordPhotoSelector turns a style
 * into a launch of the photo selector, passing its image count and style id. A broadcast receiver
 * is registered in onCreate and removed in onDestroy; whenever the style-use action is broadcast,
 * it refreshes the list and sets the header icons from the stored password mode. If the screen was
 * opened with isFromBox set, pressing back also starts the cleaner main screen.
 */
package com.brinedor.phonecleaner.applock.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.FullscreenActivity;
import com.brinedor.phonecleaner.PIPCleanerMainActivity;
import com.brinedor.phonecleaner.PhoneCleanerApplication;
import com.brinedor.phonecleaner.applock.custom.PasswordPhotoSelectorActivity;
import com.brinedor.phonecleaner.applock.custom.PasswordStyleAdapter;
import com.brinedor.phonecleaner.applock.custom.PasswordStyleData;
import com.brinedor.phonecleaner.applock.custom.PasswordStyleManager;
import com.brinedor.phonecleaner.applock.custom.PasswordTypeHeaderView;
import com.brinedor.phonecleaner.applock.instamag.model.TPhotoComposeInfo;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.PrefsUtils;

import java.util.ArrayList;
import com.brinedor.phonecleaner.utils.CommonUtils;

public class SetPasswordActivity extends FullscreenActivity {
    private ListView styleListView;
    private PasswordStyleAdapter adapter;
    private ImageView cancelButton;
    PasswordStyleData styleData;
    private PasswordTypeHeaderView headerView;
    private BroadcastReceiver receiver;
    /**
     * Read from the launching intent's isFromBox extra in onCreate, and false when the extra is
     * absent.
     */
    private boolean isFromBox;

    public SetPasswordActivity() {
        isFromBox = false;
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_set_password);
        styleListView = (ListView) findViewById(R.id.list_customer_style);
        initCancelButton();
        initStyleList();
        // The receiver listens only for the style-use action. It must be unregistered in onDestroy
        // so the system does not keep holding this activity after it is gone.
        receiver = new Receiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(PrefKeys.actionNoticePasswordStyleUse);
        registerReceiver(receiver, intentFilter);
        // Reading the extra is guarded, so a failure here is printed and leaves isFromBox false
        // instead of stopping creation.
        try {
            Intent intent = getIntent();
            if (intent != null) {
                isFromBox = intent.getBooleanExtra("isFromBox", false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing for null data, or when the style manager has no compose info for the style's
     * styleId. Otherwise it passes the image count and style id to the photo selector as extras.
     */
    final void openPasswordPhotoSelector(PasswordStyleData data) {
        if (data != null) {
            TPhotoComposeInfo info = PasswordStyleManager.getInstance().getComposeInfo(data.styleId);
            if (info != null) {
                Intent intent = new Intent(this, PasswordPhotoSelectorActivity.class);
                intent.putExtra("SelectedComposeInfoImageCount", info.imageCount);
                intent.putExtra("SelectedStyleId", data.styleId);
                startActivity(intent);
            }
        }
    }

    private void initStyleList() {
        ArrayList<PasswordStyleData> list = PasswordStyleManager.getInstance().getStyles();
        adapter = new PasswordStyleAdapter(this, list);
        adapter.setListener(new SetPasswordResultListener(this));
        headerView = new PasswordTypeHeaderView(this);
        // The header is added as non-selectable before setAdapter is called, which older ListView
        // versions require for headers and footers.
        styleListView.addHeaderView(headerView, null, false);
        LinearLayout linearLayout = new LinearLayout(this);
        // The footer is a disabled, empty row 10dp tall, converted to pixels for the screen
        // density. For example, it is 20px at density 2.0.
        int dp = CommonUtils.dpToPx(this, 10.0f);
        linearLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, dp));
        linearLayout.setEnabled(false);
        styleListView.addFooterView(linearLayout, null, false);
        styleListView.setAdapter(adapter);
    }

    private void initCancelButton() {
        cancelButton = (ImageView) findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new SetPasswordBackListener(this));
    }

    public void onBackPressed() {
        // The parent back handling and the fade-out transition run first, so this screen closes
        // even when the main-screen launch fails.
        super.onBackPressed();
        overridePendingTransition(R.anim.hold, R.anim.fade_out);
        if (isFromBox) {
            try {
                isFromBox = false;
                // isFromBox is cleared before the launch, so the main screen is started at most
                // once per open of this screen.
                Intent intent = new Intent(this, PIPCleanerMainActivity.class);
                // NEW_TASK is needed because the launch goes through the application context
                // rather than an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PhoneCleanerApplication.getAppContext().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Redraws the style list and sets the header icons from currentPasswordMode. A mode of 0 turns
     * on the none icon, 1 the number icon and 2 the pattern icon. Any other value, including an
     * unexpected stored number, turns all three off.
     */
    private void refreshSelection() {
        adapter.notifyDataSetChanged();
        int passMode = PrefsUtils.getInt2(PrefKeys.currentPasswordMode, 0);
        if (passMode == 0) {
            headerView.getNoneImage().setImageDrawable(getResources().getDrawable(R.drawable.l_setting_password_on));
            headerView.getNumberImage().setImageDrawable(getResources().getDrawable(R.drawable.l_setting_password_off));
            headerView.getPatternImage().setImageDrawable(getResources().getDrawable(R.drawable.l_setting_password_off));
        } else if (passMode == 1) {
            headerView.getNoneImage().setImageDrawable(getResources().getDrawable(R.drawable.l_setting_password_off));
            headerView.getNumberImage().setImageDrawable(getResources().getDrawable(R.drawable.l_setting_password_on));
            headerView.getPatternImage().setImageDrawable(getResources().getDrawable(R.drawable.l_setting_password_off));
        } else if (passMode == 2) {
            headerView.getNoneImage().setImageDrawable(getResources().getDrawable(R.drawable.l_setting_password_off));
            headerView.getNumberImage().setImageDrawable(getResources().getDrawable(R.drawable.l_setting_password_off));
            headerView.getPatternImage().setImageDrawable(getResources().getDrawable(R.drawable.l_setting_password_on));
        } else {
            headerView.getNoneImage().setImageDrawable(getResources().getDrawable(R.drawable.l_setting_password_off));
            headerView.getNumberImage().setImageDrawable(getResources().getDrawable(R.drawable.l_setting_password_off));
            headerView.getPatternImage().setImageDrawable(getResources().getDrawable(R.drawable.l_setting_password_off));
        }
    }

    protected void onDestroy() {
        // unregisterReceiver throws if the receiver is not registered, so the call is wrapped and
        // that failure is ignored.
        super.onDestroy();
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {
        }
    }

    /**
     * A receiver registered without a handler runs on the main thread, so refreshSelection can
     * update views directly.
     */
    public class Receiver extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(PrefKeys.actionNoticePasswordStyleUse)) {
                SetPasswordActivity.this.refreshSelection();
            }
        }
    }
}
