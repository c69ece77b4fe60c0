/*
 * Forwards touches on the view it is attached to into the pager of Ad2WithViewpagerView. An
 * ACTION_UP event that lands near either horizontal screen edge is dropped instead.
 */
package com.brinedor.phonecleaner.ad.view;

import android.view.MotionEvent;
import android.view.View;

import com.brinedor.phonecleaner.utils.CommonUtils;

class AdTouchForwarder implements View.OnTouchListener {

        final Ad2WithViewpagerView adView;

        AdTouchForwarder(Ad2WithViewpagerView adView) {
            this.adView = adView;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            boolean result = false;

            try {
                float x = event.getX();

                // Distance from the touch to the right screen edge. For example, on a 1080px-wide
                // screen a touch at x = 1060 gives 20.
                float x2 = CommonUtils.getScreenWidth(adView.getContext()) - event.getX();

                // A release within 40dp of either screen edge is not forwarded to the pager
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    if(x < CommonUtils.dpToPx(adView.getContext(), 40.0F)) {
                        return result;
                    }

                    if(x2 < CommonUtils.dpToPx(adView.getContext(), 40.0F)) {
                        return result;
                    }
                }

                // The pager's return value decides whether the touch counts as consumed. Any
                // throwable leaves result false.
                result = adView.pager.dispatchTouchEvent(event);
            }  catch (Throwable throwable) {

            }

            return result;
        }
    }
