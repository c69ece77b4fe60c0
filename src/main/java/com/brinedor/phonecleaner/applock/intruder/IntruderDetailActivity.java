package com.brinedor.phonecleaner.applock.intruder;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.FullscreenActivity;
import com.brinedor.phonecleaner.applock.model.IntruderManager;
import com.brinedor.phonecleaner.applock.model.IntruderModel;
import com.brinedor.phonecleaner.applock.theme.ThemeFiles;

import java.util.ArrayList;

/**
 * One intruder photo at a time (swipe for the others), opened at the "index" extra; the delete
 * button removes the photo shown after a confirmation.
 */
public class IntruderDetailActivity extends FullscreenActivity {
    ViewPager pager;
    ArrayList<IntruderModel> intruders;
    PagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intruder_detail);
        intruders = IntruderManager.instance().getAllIntruderModel();
        pager = (ViewPager) findViewById(R.id.intruder_pager);
        adapter = new DetailPagerAdapter();
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new DetailPageChangeListener(this));
        pager.setCurrentItem(getIntent().getIntExtra("index", 0));
        findViewById(R.id.btn_back).setOnClickListener(new DetailBackClickListener(this));
        findViewById(R.id.btn_delete).setOnClickListener(new DetailActionClickListener(this));
    }

    void showDeleteDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.tip)
                .setMessage(R.string.delete_intruder)
                .setPositiveButton(R.string.confirm, new DeleteIntruderListener(this))
                .setNegativeButton(R.string.cance, new DismissDialogListener(this))
                .show();
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.hold, R.anim.fade_out);
    }

    private class DetailPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return intruders.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = LayoutInflater.from(IntruderDetailActivity.this).inflate(R.layout.view_intruder_detail_page, container, false);
            IntruderModel model = intruders.get(position);
            ((ImageView) page.findViewById(R.id.img_intruder)).setImageBitmap(ThemeFiles.decodeBitmap(model.photoFilePath));
            ((TextView) page.findViewById(R.id.tv_intruder_time)).setText(model.intruderLongTime + " " + model.intruderShortTime);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
