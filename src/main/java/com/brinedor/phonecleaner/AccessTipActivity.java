/*
 * Shows one of four permission-guide panels in the activity_access_tip layout. The panel is picked
 * by the "operationType" string that start() puts into the launching intent. onCreate reads that
 * extra and makes only the matching panel visible, and two of the panels also wire a confirm
 * button to a listener. Any touch that reaches the activity itself closes it.
 */
package com.brinedor.phonecleaner;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import cm.clean.master.ram.du.speed.booster.R;

/**
 * 开启危险权限途中的提升页面
 */
public class AccessTipActivity extends FullscreenActivity {
    /**
     * Holds the confirm button wired by the chosen panel; it stays null for the usage-access and
     * accessibility panels.
     */
    private Button confirmButton;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_access_tip );

        Bundle bundleExtra = getIntent().getExtras();
        String type = bundleExtra.getString( "operationType" );
        // An unrecognised type matches no branch, so no panel is made visible and only the bare
        // layout shows.
        if ( type.equals( "accessibilityServiceAccess" ) ) {
            showAccessibilityServiceLayout();
        } else if ( type.equals( "openWindowAccess" ) ) {
            showOpenWindowLayout();
        } else if ( type.equals( "openUsageAccess" ) ) {
            showUsageAccessLayout();
        } else if ( type.equals( "bootStartAccess" ) ) {
            showBootStartLayout();
        }

    }

    private void showBootStartLayout() {
        RelativeLayout layout = ( RelativeLayout ) findViewById( R.id.boot_start_layout );
        layout.setVisibility( View.VISIBLE );

        confirmButton = ( Button ) findViewById( R.id.btn_boot_start_confirm );
        confirmButton.setOnClickListener( new AccessTipCloseListener(this));
    }

    private void showUsageAccessLayout() {
        RelativeLayout view = ( RelativeLayout ) findViewById( R.id.usage_Access_layout );
        view.setVisibility( View.VISIBLE );
    }

    private void showAccessibilityServiceLayout() {
        RelativeLayout layout = ( RelativeLayout ) findViewById( R.id.rl_accessibilityService_layout );
        layout.setVisibility( View.VISIBLE );
    }

    private void showOpenWindowLayout() {
        RelativeLayout layout = ( RelativeLayout ) findViewById( R.id.open_window_layout );
        layout.setVisibility( View.VISIBLE );

        confirmButton = ( Button ) findViewById( R.id.btn_open_window_confirm );
        confirmButton.setOnClickListener( new AccessTipFinishListener( this) );
    }

    /**
     * Callers pass one of the four type strings checked in onCreate; for example, start(ctx,
     * "openWindowAccess") shows the window panel with its confirm button.
     */
    public static void start( Context context , String args ) {
        Intent intent = new Intent( context , AccessTipActivity.class );
        Bundle bundle = new Bundle();
        bundle.putString( "operationType" , args );
        intent.putExtras( bundle );
        context.startActivity( intent );
    }

    @Override
    public boolean onTouchEvent( MotionEvent event ) {
        // Touches not consumed by a child view land here, so tapping outside the panel's buttons
        // finishes the activity before the default handling runs.
        finish();
        return super.onTouchEvent( event );
    }
}
