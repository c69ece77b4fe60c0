/*
 * Overlay content view: a RelativeLayout that inflates the charge lock prompt layout into itself
 * when constructed.
 */
package com.brinedor.phonecleaner.chargelockscreen;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import cm.clean.master.ram.du.speed.booster.R;

public class ChargeLockDialogView extends RelativeLayout {
    private Context context;

    public ChargeLockDialogView(Context context) {
        super(context);
        this.context=context;
        inflateView();
    }

    public void inflateView(){
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
         // attachToRoot true adds the inflated children directly to this view, so callers can find
         // the buttons through findViewById on it.
         inflater.inflate(R.layout.activity_open_charge_lockscreen_noti,this,true);
    }
}
