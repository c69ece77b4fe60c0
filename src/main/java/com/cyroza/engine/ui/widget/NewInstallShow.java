/*
 * The title feature is turned off in the constructor because window features have to be requested
 * before setContentView, which addview calls to make the given view the whole content.
 */
package com.cyroza.engine.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * The window that shows the install scan result view over whatever is on screen.
 */
public class NewInstallShow extends Dialog {

    public NewInstallShow(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void addview(View view) {
        setContentView(view);
    }
}
