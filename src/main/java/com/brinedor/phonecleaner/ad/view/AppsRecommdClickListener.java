/*
 * Handles a tap on a recommended app in AppsRecommdView. With a network connection it opens the
 * item's URL and logs a ReAppClick event carrying the package name to both FlurryAgent and
 * EventLogger. Without a connection it logs ReAppClickNoNet to both and shows the view's tip
 * layout.
 */
package com.brinedor.phonecleaner.ad.view;

import android.view.View;

import com.flurry.android.FlurryAgent;
import com.brinedor.phonecleaner.ad.EventLogger;
import com.brinedor.phonecleaner.ad.RecommendAdapter;
import com.brinedor.phonecleaner.applock.model.AppsRecommendInfo;

import java.util.HashMap;
import com.brinedor.phonecleaner.utils.NetworkUtils;

class AppsRecommdClickListener  implements RecommendAdapter.ItemClickListener {
        final AppsRecommdView recommendView;

        AppsRecommdClickListener(AppsRecommdView recommendView) {
            this.recommendView = recommendView;
        }

        @Override
        public void onItemClick(AppsRecommendInfo recommendInfo) {

            // Any exception, such as one from a null recommendInfo or tipLayout, is swallowed, and
            // the tap then does nothing further.
            try {
                if (NetworkUtils.isNetworkAvailable(recommendView.getContext())) {

                    recommendView.openUrl(recommendInfo.getUrl());


                    // The same parameter map, keyed by packName, is passed to both loggers.
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("packName", recommendInfo.getPackName());
                    FlurryAgent.logEvent("ReAppClick", params);


                    EventLogger.logEventWithAttributes("ReAppClick", params);

                } else {

                    FlurryAgent.logEvent("ReAppClickNoNet");

                    EventLogger.logEvent("ReAppClickNoNet");

                    recommendView.tipLayout.setVisibility(View.VISIBLE);
                }


            } catch (Exception e) {
            }
        }
    }
