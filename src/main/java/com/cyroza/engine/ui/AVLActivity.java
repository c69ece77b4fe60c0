package com.cyroza.engine.ui;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyroza.engine.AVLScanResultCallback;
import com.cyroza.engine.display.statusbar.StatusBarTint;
import com.cyroza.engine.ui.widget.ActionPopup;
import com.cyroza.res.AppResources;

/**
 * Base activity class for the AVL engine screens (result, whitelist).
 * Manages the custom title bar (back button, title text, overflow menu)
 * and provides common lifecycle hooks.
 */
public abstract class AVLActivity extends FragmentActivity implements AVLScanResultCallback {

	protected Button backButton = null;
	protected Button moreButton = null;
	protected TextView titleText = null;
	protected RelativeLayout titleBar = null;
	protected ActionPopup dialog = null; // overflow menu
	private RelativeLayout.LayoutParams titleBarParams; // title bar params (for status bar inset)
	private StatusBarTint statusBarTint;

	// shared click handler for the back and more buttons
	private View.OnClickListener clickListener = new ActivityClickListener(this);

	protected abstract void initViews();

	/**
	 * Looks up the title bar views, sets the click listeners and the title
	 * for the screen type and, from KitKat on, makes the status bar
	 * translucent and moves the title bar below it.
	 */
	private void initTitleBar() {
		titleBar = (RelativeLayout) findViewById(AppResources.ResourceIds.title_bar);
		backButton = (Button) findViewById(AppResources.ResourceIds.title_bar_back);
		titleText = (TextView) findViewById(AppResources.ResourceIds.title_bar_text);
		moreButton = (Button) findViewById(AppResources.ResourceIds.title_bar_more);
		// Both buttons share one listener, which tells them apart by identity.
		backButton.setOnClickListener(clickListener);
		moreButton.setOnClickListener(clickListener);
		titleBarParams = (RelativeLayout.LayoutParams) titleBar.getLayoutParams();
		// Title choice depends on the concrete subclass; a new screen type gets the app name
		// unless added here.
		if (this instanceof ResultActivity) {
			titleText.setText(UiHelper.getContext().getString(AppResources.StringIds.avl_scan_result));
		} else if (this instanceof WhiteListActivity) {
			titleText.setText(UiHelper.getContext().getString(AppResources.StringIds.avl_scan_white));
		} else {
			titleText.setText(UiHelper.getContext().getString(AppResources.StringIds.app_name));
		}
		// The flag value is written out as a literal rather than a named constant.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
			// translucent status bar
			Window window = this.getWindow();
			WindowManager.LayoutParams lp = window.getAttributes();
			final int FLAG_TRANSLUCENT_STATUS = 0x04000000;
			// A translucent status bar lets content draw under it, so the title bar is pushed down
			// by the bar height below.
			lp.flags |= FLAG_TRANSLUCENT_STATUS;
			window.setAttributes(lp);
			statusBarTint = new StatusBarTint(this);
			statusBarTint.enable();
			statusBarTint.setTintResource(AppResources.ColorIds.avl_action_bar_color);
			int statusBarHeight =  statusBarTint.getConfig().getStatusBarHeight();
			titleBarParams.topMargin = statusBarHeight;
			titleBar.setLayoutParams(titleBarParams);
		}
		// Subclass views are set up last, after the title bar exists, so initViews can use its
		// fields.
		initViews();
	}

	protected final void hideMoreButton() {
		moreButton.setVisibility(View.GONE);
	}

	protected final void showFragment(int container, Fragment fragment) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(container, fragment);
		ft.commit();
	}

	/**
	 * Called with the scan result counts. The base implementation is a
	 * no-op; subclasses override it to update their views.
	 */
	public void ScanResult(int arg1, int arg2) {}

	public final void updateTitleBackground() {
		// 0xFFFFFF has zero alpha, so this makes the title bar fully transparent rather than
		// white.
		titleBar.setBackgroundColor(0xFFFFFF);
		if(statusBarTint != null)
			statusBarTint.clearTint();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The popup is built before super.onCreate, which is before any setContentView, so it
		// exists when the more button is wired.
		dialog = new ActionPopup(this);
		dialog.setFirstItemText(UiHelper.getContext().getString(AppResources.StringIds.avl_scan_white));
		dialog.prepare();
		dialog.setSecondItemText(UiHelper.getContext().getString(AppResources.StringIds.avl_upgrade));
		dialog.setFirstItemListener(new WhiteListItemListener(this));
		dialog.setSecondItemListener(new UpgradeItemListener(this));
		super.onCreate(savedInstanceState);
	}

	@Override
	public boolean doUninstall(String packagename, String label, String version) {return false;}
	@Override 
	public void doIgnore() {}
	@Override
	public void setContentView(int layoutResId) { super.setContentView(layoutResId); initTitleBar(); }
	@Override
	public void setContentView(View view) { super.setContentView(view); initTitleBar(); }
}
