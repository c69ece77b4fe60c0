/*
 * Opens the intruder detail screen for one photo slot of the show screen. It passes the slot as
 * the "index" extra together with the isFromShow flag, then plays a center scale-in while the show
 * screen holds.
 */
package com.brinedor.phonecleaner.applock.intruder;

import android.content.Intent;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.config.PrefKeys;

class DetailOpenListener
    implements CustomIntruderView.OnIntruderClickListener
{

    final IntruderShowActivity activity;
    /**
     * Slot of the photo view this listener belongs to, from 0 to 2 as assigned in
     * IntruderShowActivity.setItemClickListeners.
     */
    final int position;

    DetailOpenListener(IntruderShowActivity intrudershowactivity, int i)
    {
        activity = intrudershowactivity;
        position = i;
    }

    @Override
    public void openDetail()
    {
        Intent intent = new Intent(activity, IntruderDetailActivity.class);
        intent.putExtra(PrefKeys.isFromShow, true);
        intent.putExtra("index", position);
        intent.addFlags(0x8000);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.center_scale_in, R.anim.hold);
    }
}
