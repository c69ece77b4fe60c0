/*
 * Opens the full intruder list from the show screen's More button. It sets isFromShow to true on
 * the intent, then plays a center scale-in animation while the show screen holds in place.
 */
package com.brinedor.phonecleaner.applock.intruder;

import android.content.Intent;
import android.view.View;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.config.PrefKeys;

class MoreClickListener
    implements View.OnClickListener
{

    final IntruderShowActivity activity;

    MoreClickListener(IntruderShowActivity intrudershowactivity)
    {
        activity = intrudershowactivity;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(activity, IntruderListActivity.class);
        intent.putExtra(PrefKeys.isFromShow, true);
        intent.addFlags(0x8000);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.center_scale_in, R.anim.hold);
    }
}
