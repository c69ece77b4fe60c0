/*
 * Full-screen screen that shows the stored break-in photos. It puts the break-in count from
 * preferences into an enlarged headline and loads the intruders from IntruderManager. The first
 * three go into fixed CustomIntruderView slots and the rest are hidden, with a More button to
 * IntruderListActivity when there are more than three. Tapping a slot opens IntruderDetailActivity
 * for that index. onRestart reloads the list and refreshes the empty-state and More views, and the
 * screen finishes itself on stop unless shouldStayOpen says otherwise.
 */
package com.brinedor.phonecleaner.applock.intruder;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.FullscreenActivity;
import com.brinedor.phonecleaner.PhoneCleanerApplication;
import com.brinedor.phonecleaner.applock.model.IntruderManager;
import com.brinedor.phonecleaner.applock.model.IntruderModel;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.PrefsUtils;

import java.util.ArrayList;

public class IntruderShowActivity extends FullscreenActivity{
    /**
     * Static reference to the most recently created instance, assigned in onCreate.
     */
    public static IntruderShowActivity instance = null;

    LinearLayout     intruderLayout;
    RelativeLayout   noIntruderLayout;
    private  ArrayList<CustomIntruderView> intruderViews;
    /**
     * Intruders from IntruderManager; after the first load, the same list object is refilled
     * rather than replaced.
     */
    private  ArrayList<IntruderModel>      intruders;
    private  ImageView                     closeButton;
    private  Button                        moreButton;
    private  TextView                      seePhoneView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intruder_show);
        instance = this;
        setupCloseButton();
        showFoundCount();
        // bindViews must run before loadIntruders, which uses intruderViews, and before the update
        // methods that touch noIntruderLayout and moreButton.
        bindViews();
        loadIntruders();
        setItemClickListeners();
        updateNoIntruderView();
        updateMoreButtonVisibility();
        setupMoreButton();
        instance = this;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        loadIntruders();
        updateNoIntruderView();
        updateMoreButtonVisibility();
    }


    private void bindViews() {
        intruderViews = new ArrayList<CustomIntruderView>();
        intruderViews.add((CustomIntruderView) findViewById(R.id.one_intruder_view));
        intruderViews.add((CustomIntruderView) findViewById(R.id.two_intruder_view));
        intruderViews.add((CustomIntruderView) findViewById(R.id.three_intruder_view));
        intruderLayout = (LinearLayout) findViewById(R.id.lin_intruder_layout);
        noIntruderLayout     = (RelativeLayout) findViewById(R.id.no_intruder_layout);
        moreButton      = (Button) findViewById(R.id.btn_more);
    }

    private void showFoundCount() {
        seePhoneView = (TextView) findViewById(R.id.tv_see_phone);

        int count = PrefsUtils.getInt2(PrefKeys.breakInCount, PrefKeys.intZero);
        String countText = String.valueOf(count);
        String text = String.format(getResources().getString(R.string.found_break_in), String.valueOf(count));

        // With a count of 12, the formatted message contains "12"; its first occurrence gives
        // start, and end is start + 2, marking the span that is drawn at double size.
        int start = text.indexOf(countText);
        int end   = start + countText.length();

        // show the count at double size inside the message
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(2.0f);
        builder.setSpan(sizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        seePhoneView.setText(builder);
    }

    private void updateNoIntruderView() {
        if(intruders.size() > 0) {
            noIntruderLayout.setVisibility(View.GONE);
        }else{
            noIntruderLayout.setVisibility(View.VISIBLE);
            // The empty-state layout is positioned in a posted task because intruderLayout's
            // height is only known after layout.
            noIntruderLayout.post(new NoIntruderLayoutTask(this));
        }
    }

    private void loadIntruders() {
        if(intruders != null) {
            intruders.clear();
            intruders.addAll(IntruderManager.instance().getAllIntruderModel());
        }else{
            intruders = IntruderManager.instance().getAllIntruderModel();
        }
        ArrayList<IntruderModel> filterIntruders = new ArrayList<IntruderModel>();
        // Caps the number of filled slots: 5 intruders give maxCount 3, while 2 intruders give 2
        // and leave the third view hidden.
        int maxCount = intruders.size() > 3 ? 3 : intruders.size();
        for(int i = 0; i < maxCount; i++) {
            filterIntruders.add(intruders.get(i));
        }

        String  prevTime = "";
        for(int i = 0; i < 3; i++) {
            if(i < maxCount) {
                intruderViews.get(i).setVisibility(View.VISIBLE);
                // Only the first of consecutive intruders with the same intruderLongTime gets
                // true; times A, A, B give true, false, true.
                if(intruders.get(i).intruderLongTime.equals(prevTime)) {
                    intruderViews.get(i).showIntruder(intruders.get(i), false);
                }else{
                    prevTime = intruders.get(i).intruderLongTime;
                    intruderViews.get(i).showIntruder(intruders.get(i), true);
                }
            }else{
                intruderViews.get(i).setVisibility(View.GONE);
            }
        }
    }

    private void setItemClickListeners() {
        for(int i = 0; i < intruderViews.size(); i++) {
            // Slot i gets a DetailOpenListener with index i, which matches intruders.get(i) as
            // shown by loadIntruders.
            intruderViews.get(i).setOnIntruderClickListener(new DetailOpenListener(this, i));
        }
    }

    private void setupCloseButton() {
        closeButton = (ImageView) findViewById(R.id.img_close);
        closeButton.setOnClickListener(new CloseClickListener(this));
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.hold, R.anim.fade_out);

    }



    private void setupMoreButton() {
        moreButton.setOnClickListener(new MoreClickListener(this));
    }

    private void updateMoreButtonVisibility() {
        // Three slots are shown directly, so More appears only when a fourth intruder exists.
        if(intruders.size() > 3) {
            moreButton.setVisibility(View.VISIBLE);
        }else {
            moreButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // When shouldStayOpen reports false, the session flag is cleared and the screen finishes
        // instead of staying in the background.
        if(!shouldStayOpen()) {
            PhoneCleanerApplication.sessionActive = false;
            finish();
        }
    }
}
