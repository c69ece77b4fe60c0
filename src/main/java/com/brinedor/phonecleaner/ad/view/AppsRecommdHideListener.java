/*
 * Hides AppsRecommdView's tip layout on click. Unlike the dismiss listener, it neither checks
 * tipLayout for null nor notifies a listener.
 */
package com.brinedor.phonecleaner.ad.view;

import android.view.View;

class AppsRecommdHideListener implements View.OnClickListener {

        final AppsRecommdView recommendView;
        AppsRecommdHideListener(AppsRecommdView recommendView) {
            this.recommendView = recommendView;
        }

        @Override
        public void onClick(View v) {

            recommendView.tipLayout.setVisibility(View.GONE);
        }
    }
