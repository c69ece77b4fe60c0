/*
 * Shows the activity_clean_big_file layout full screen; onCreate only sets the content view.
 */
package com.brinedor.phonecleaner;

import android.os.Bundle;

import cm.clean.master.ram.du.speed.booster.R;

/**
 * 大文件页面
 */
public class CleanBigFileActivity extends FullscreenActivity {
    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_clean_big_file );
    }
}
