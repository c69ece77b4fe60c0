/*
 * Sends the user to this app's store page when a rate star is clicked, then has the
 * RateFiveStarView schedule its follow-up prompt.
 */
package com.brinedor.phonecleaner.view;

import android.view.View;

import com.brinedor.phonecleaner.utils.CommonUtils;

class RateStarClickListener implements View.OnClickListener {

    final RateFiveStarView view;

    RateStarClickListener(RateFiveStarView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        String packageName = CommonUtils.getPackageName2(view.context);


        // If the Play Store package is installed, the prompt is scheduled only when
        // openAppInMarket reports success. Otherwise startMarketApp is used and the prompt is
        // always scheduled.
        if (CommonUtils.isPackageInstalled(view.context,"com.android.vending")) {
            if (CommonUtils.openAppInMarket(packageName,view.context)) {
                view.scheduleRatePrompt(view.context);
            }
        } else {
            CommonUtils.startMarketApp(packageName,view.context);
            view.scheduleRatePrompt(view.context);
        }

    }


}
