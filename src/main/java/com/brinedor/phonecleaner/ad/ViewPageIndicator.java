/*
 * Frame layout that shows a row of two dots centred at its bottom, with one dot highlighted at a
 * time. The constructor builds the dots through initViews and highlights the first. selectDot then
 * moves the highlight by clearing the dot at currentIndex and tinting the requested one.
 */
package com.brinedor.phonecleaner.ad;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cm.clean.master.ram.du.speed.booster.R;


import com.brinedor.phonecleaner.utils.CommonUtils;
public class ViewPageIndicator extends FrameLayout {


    private LinearLayout container = null;

    /**
     * Length must match the loop count in initViews.
     */
    private ImageView[] dots = new ImageView[2];

    private int currentIndex = 0;


    public ViewPageIndicator(Context context) {
        super(context);
        initViews(context);
    }



    private void initViews(Context context)
    {
        if (container == null){
            container = new LinearLayout(context);
            container.setOrientation(LinearLayout.HORIZONTAL);
            LayoutParams container_lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            addView(container,container_lp);

            for (int i = 0; i < 2; i++) {

                ImageView_Color dotImageView = new ImageView_Color(context);
                dotImageView.setBackgroundResource(R.drawable.dot);
                dotImageView.setImageColor(0x7AFFFFFF, 0xFFFFFFFF);
                // Applies the unselected tint at once, since setImageColor only stores colors.
                dotImageView.setSelected(false);

                // the third argument is the layout weight
                LinearLayout.LayoutParams dot_lp = new LinearLayout.LayoutParams(CommonUtils.dpToPx(context, 10), CommonUtils.dpToPx(context, 10), Gravity.CENTER_VERTICAL);
                // Each 10dp dot has 5dp on every side, so one dot takes 20dp across.
                int margin = CommonUtils.dpToPx(context, 5);
                dot_lp.setMargins(margin, margin, margin, margin);

                container.addView(dotImageView, dot_lp);

                dots[i] = dotImageView;

            }

            selectDot(0);


        }
    }


    public void selectDot(int selectIndex)
    {
        try {

            // The old dot is cleared first, so selectDot(1) from 0 turns dot 0 off and dot 1 on.
            // An index of 2 or more only clears, leaving no dot highlighted and currentIndex
            // unchanged. A negative index throws after clearing and is swallowed, with the same
            // result.
            dots[currentIndex].setSelected(false);

            if (selectIndex < dots.length) {
                dots[selectIndex].setSelected(true);
                currentIndex = selectIndex;
            }


        }catch (Throwable e)
        {

        }
    }


}
