/*
 * Hosts a screen where a number style is picked from a horizontal list and shown by a fragment
 * placed in the materials container. The style id and selected image URIs come from the saved
 * state or the launching intent, are handed to the fragment, and are written back on rotation.
 * Taps on the list, the cancel and save controls and the progress dialog are handled by listener
 * objects that receive this activity, and save is forwarded to the fragment. The screen closes on
 * back, on cancel, on a usePasswordThemeDone broadcast, or when the screen opened with request 1
 * returns OK.
 */
package com.brinedor.phonecleaner.applock.custom;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import cm.clean.master.ram.du.speed.booster.R;

import com.crashlytics.android.Crashlytics;
import com.brinedor.comlib.ui.HorizontalListView;
import com.brinedor.phonecleaner.FullscreenActivity;
import com.brinedor.phonecleaner.applock.AppLockThemeManager;
import com.brinedor.phonecleaner.applock.instamag.model.TPhotoComposeInfo;
import com.brinedor.phonecleaner.applock.model.NumberStyleModel;
import com.brinedor.phonecleaner.config.PrefKeys;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CustomPasswordActivity extends FullscreenActivity
{
	private HorizontalListView styleListView;
	NumberStyleAdapter styleAdapter;
	private FrameLayout cancelButton,saveButton;
	private ProgressDialog progressDialog;
	private Receiver receiver;
	
	private String TAG = "CustomPasswordActivity";

	/**
	 * Passed to the fragment and used by getComposeInfo. It defaults to 1 when restored from saved
	 * state and to 8 when read from the intent.
	 */
	private int styleId;
	private ArrayList<String> selectedImageUris = null;
	/**
	 * Bitmaps handed in through setBitmaps; every one still held is recycled in onDestroy.
	 */
	private ArrayList<Bitmap> bitmaps = null;

	/**
	 * Finishes the activity once the usePasswordThemeDone broadcast arrives; other actions are
	 * ignored.
	 */
	public class Receiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(PrefKeys.usePasswordThemeDone)) {
				finish();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
    {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_custom_password);
        
        styleListView = (HorizontalListView) findViewById(R.id.hor_number_style);
        loadStyleList();
        
        Log.v(TAG, TAG + "onCreate");
        
        // A recreated activity reads what onSaveInstanceState wrote, while a fresh start reads the
        // launching intent. A null intent leaves styleId at 0 and the URI list null.
        if (savedInstanceState != null) {
        	selectedImageUris = savedInstanceState.getStringArrayList("SelectedImageUriStrings");
            styleId = savedInstanceState.getInt("SelectedStyleId", 1);
        } else {
            Intent intentExtra = getIntent();
            if (intentExtra != null) {
                selectedImageUris = intentExtra.getStringArrayListExtra("SelectedImageUriStrings");
                styleId = intentExtra.getIntExtra("SelectedStyleId", 8);
            }
        }
        
        CustomPasswordFragement fragement = new CustomPasswordFragement();
        
        if(fragement!=null && fragement instanceof CustomPasswordFragement)
        {
        	CustomPasswordFragement f = (CustomPasswordFragement)fragement;
        	if(f!=null)
        	{
        		// The fragment gets the style id before the transaction below attaches it.
        		f.setWallpaperId(styleId);
        	}
        }
        
        // commitAllowingStateLoss does not throw if the state was already saved, but the
        // replacement may then be lost on restore.
        this.getSupportFragmentManager().beginTransaction()
                .replace(R.id.materials_contrainer, fragement).commitAllowingStateLoss();
        
		cancelButton = (FrameLayout) findViewById(R.id.btn_cancel);
		saveButton = (FrameLayout) findViewById(R.id.btn_save);
		cancelButton.setOnClickListener(new CustomPasswordClickListener(this));
		saveButton.setOnClickListener(new CustomPasswordButtonListener(this));
	
		// Registered here and unregistered in onDestroy, so the broadcast can close this screen
		// for as long as it exists.
		receiver = new Receiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(PrefKeys.usePasswordThemeDone);
		registerReceiver(receiver, filter);
	}
    
    private void loadStyleList()
    {
    	ArrayList<NumberStyleModel> styleList = NumberStyleStore.getInstance().styles;
    	setStyleList(styleList);
    }
    
	private void setStyleList(List<NumberStyleModel> styles) {
		try {
			// The adapter is built only once: later calls, or calls with a null list, change
			// nothing. Exceptions are printed and swallowed, which can leave the list without an
			// adapter.
			if (styles != null && styleAdapter == null) {
				styleAdapter = new NumberStyleAdapter(this, styles);
				styleListView.setOnItemClickListener(new CustomPasswordItemClickListener(this));
				styleListView.setAdapter(styleAdapter);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only the children the list currently has laid out are cleared. Resource 0 removes the
	 * selection background.
	 */
	final void clearStyleSelection() {
		if (styleListView != null) {
			int childCount = styleListView.getChildCount();
			for (int i = 0; i < childCount; i++) {
				View v = styleListView.getChildAt(i).findViewById(R.id.bg_selected);
				if (v != null) {
					v.setBackgroundResource(0);
				}
			}
		}
	}
	
    final void selectStyle(int position) {
    	ArrayList<NumberStyleModel> styleList = NumberStyleStore.getInstance().styles;
        // A position at or past the list size is ignored; with 8 styles, for example, position 8
        // does nothing. The fragment is looked up in the container on each call.
        if (styleList != null && styleList.size() > position) {
        	NumberStyleModel selectedStyle = styleList.get(position);
			Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.materials_contrainer);
			if (fragment instanceof CustomPasswordFragement) {
				((CustomPasswordFragement)fragment).applyStyle(selectedStyle);
			}
        }
    }
    
	@Override
	protected void onResume()
	{
		Log.v(TAG, TAG + " onResume");
		super.onResume();
		
		// Re-enables save when the user comes back, for example from the screen that saving opens.
		if (saveButton != null) {
			saveButton.setEnabled(true);
		}
	}

	@Override
	protected void onDestroy()
	{
		// The dialog is dismissed before the activity's window goes away.
		hideProgress();
		

		if (receiver != null) {
			unregisterReceiver(receiver);
		}
		
		// Each bitmap is recycled at most once and removed through the iterator, which avoids a
		// ConcurrentModificationException and leaves the list empty.
		if (bitmaps != null) {
			Iterator<Bitmap> it = bitmaps.iterator();
			while (it.hasNext()) {
				Bitmap bmp = it.next();
				if (bmp != null && !bmp.isRecycled()) {
					Log.v(TAG, TAG + " onDestroy recycle bitmap");
					bmp.recycle();
				}
				it.remove();
			}
		}
		
		super.onDestroy();
		Log.v(TAG, TAG + "onDestroy");
	}

	@Override
	public void onStart(){  
		super.onStart();  
		Log.v(TAG, TAG + " onStart");
	}
	
	@Override
	public void onStop(){  
		super.onStop();  
		Log.v(TAG, TAG + " onStop");
	}
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);

		// These are the same keys that onCreate reads back on recreation.
		outState.putStringArrayList("SelectedImageUriStrings", selectedImageUris);
		outState.putInt("SelectedStyleId", styleId);
	}

	protected void showProgress(String message)
	{
		// Shows a dialog only when none is showing and the activity is not finishing; otherwise
		// the call does nothing.
		if ((progressDialog == null || !progressDialog.isShowing()) && !isFinishing()) {
			try {
				progressDialog = ProgressDialog.show(this, "", message);
				progressDialog.setCanceledOnTouchOutside(false);
				// Back cancels the dialog and runs this listener, while touches outside it do
				// nothing.
				progressDialog.setOnCancelListener(new CustomPasswordCancelListener(this));
				progressDialog.setCancelable(true);
			} catch (Exception e) {
				Crashlytics.logException(e);
			}
		}
	}

	protected void hideProgress()
	{
		// The reference is cleared only after a successful dismiss. A failure is reported to
		// Crashlytics and the reference is kept.
		if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
			try {
				progressDialog.dismiss();
				progressDialog = null;
			} catch (Exception e) {
				Crashlytics.logException(e);
			}
		}
	}

	public TPhotoComposeInfo getComposeInfo()
	{
		// Looks up the compose info by the current styleId on every call.
		return AppLockThemeManager.getInstance().getComposeInfo(styleId);
	}

	public int getStyleId()
	{
		return styleId;
	}

	public List<String> getSelectedImageUris()
	{
		return selectedImageUris;
	}

	/**
	 * The old list is emptied, not recycled, before the new one is stored. Passing the list
	 * already held would empty it, so callers must pass a different list.
	 */
	public void setBitmaps(ArrayList<Bitmap> bitmaps)
	{
		if (this.bitmaps != null) {
			this.bitmaps.clear();
		}
		this.bitmaps = bitmaps;
	}

	public ArrayList<Bitmap> getBitmaps()
	{
		return bitmaps;
	}


	final void onCancelClick(View v) {
		this.exitScreen();
	}

	/**
	 * Disabling a Button source blocks repeated taps on it. The save itself is done by the
	 * fragment's onSaveRequested.
	 */
	final void onSaveClick(View v) {
		if (v instanceof Button) {
			((Button)v).setEnabled(false);
		}
	
		Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.materials_contrainer);
		if (fragment instanceof CustomPasswordFragement) {
		    ((CustomPasswordFragement)fragment).onSaveRequested();
		}
	}
	
	/**
	 * The password screen opened after saving (request 1) reports a set password: the photo picker
	 * that opened this screen is told with "SavePhoto" and both close.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1 && resultCode == RESULT_OK) {
			setResult(RESULT_OK, new Intent().putExtra("SavePhoto", true));
			finish();
		}
	}

	public void exitScreen() {
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean processed = false;
		switch (keyCode) {		
		case KeyEvent.KEYCODE_BACK:	
			if (event.getRepeatCount() == 0)
			{	
				this.exitScreen();
				processed = true;
			}				
			break;
		}
		
		if (processed)
			return true;
		else
			return super.onKeyDown(keyCode, event);
	}	
}
