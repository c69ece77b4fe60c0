/*
 * On click, hides AppsRecommdView's tip layout and reports false to onStateChanged of its
 * listener. Each step is skipped when its field is null.
 */
package com.brinedor.phonecleaner.ad.view;

import android.view.View;

class AppsRecommdDismissListener implements View.OnClickListener {

        final AppsRecommdView recommendView;

        AppsRecommdDismissListener(AppsRecommdView recommendView) {
            this.recommendView = recommendView;
        }

        @Override
        public void onClick(View v) {


            if (recommendView.tipLayout != null) {

                recommendView.tipLayout.setVisibility(View.GONE);
            }

            if (recommendView.listener != null) {
                recommendView.listener.onStateChanged(false);
            }


        }
    }
