/*
 * Shows the whitelist through an IgnoreListFragment, which reports counts back through ScanResult
 * so the remove-all button appears only when something is listed. The base class's setContentView
 * builds the title bar, so it must run before the lookups below; the overflow button is then
 * hidden here. The centre prompt view is handed to the fragment. Pressing back returns result code
 * 5 before finishing.
 */
package com.cyroza.engine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyroza.engine.ui.scan.IgnoreListFragment;
import com.cyroza.res.AppResources;

/**
 * Whitelist screen.
 *
 * <p>Hosts an {@link IgnoreListFragment}. A "Remove All" button
 * is shown only when the counts are not both zero.</p>
 */
public class WhiteListActivity extends AVLActivity {

    IgnoreListFragment whiteFragment;
    Handler handler = new WhiteListHandler(this);
    Button removeButton;
    boolean pendingClear = false;

    /** Toggles {@link #removeButton} visibility based on the counts. */
    @Override
    public void ScanResult(int malware, int warning) {
        // Both counts zero means nothing to remove, so the button is hidden; any non-zero count
        // shows it.
        if (malware == 0 && warning == 0) {
            removeButton.setVisibility(View.GONE);
        } else {
            removeButton.setVisibility(View.VISIBLE);
        }
    }

    /** No-op — removeButton is initialized in {@link #onCreate} instead. */
    @Override
    protected final void initViews() {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first so the base class's overflow popup exists before
        // setContentView triggers initTitleBar.
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutIds.avl_ignore_activity);
        hideMoreButton();
        removeButton = (Button) findViewById(AppResources.ResourceIds.remove_btn);
        removeButton.setText(UiHelper.getContext().getString(AppResources.StringIds.avl_remove_all));
        removeButton.setOnClickListener(new RemoveAllClickListener(this));

        whiteFragment = new IgnoreListFragment();
        whiteFragment.setResultCallback(this);
        View centerPrompt = findViewById(AppResources.ResourceIds.ignore_center_prompt_area);
        ((TextView) centerPrompt).setText(UiHelper.getContext().getString(AppResources.StringIds.avl_empty_whitelist));
        whiteFragment.setFragmentView(centerPrompt);
        showFragment(AppResources.ResourceIds.ignore_listfragment, whiteFragment);
    }

    @Override
    protected void onDestroy() {
        // Drops messages still queued for this screen's handler so none run after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event, not key repeats, sets result code 5 and finishes; the event
        // still goes on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            setResult(5, new Intent());
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

}
