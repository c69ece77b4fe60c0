/*
 * Hosts three theme lists in a paging view with a tab indicator: pattern at position 0, number at
 * 1, custom at 2. The THEME_TYPE extra picks the first page and defaults to 0. setupPager builds a
 * new adapter and wires the indicator; it runs in onCreate and again on every resume. Because
 * getItemPosition returns POSITION_NONE, each notifyDataSetChanged recreates the fragments. When
 * the activity is opened with isFromAppLocker true, back also starts the main activity in a new
 * task.
 */
package com.brinedor.phonecleaner.applock.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.ImageView;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.PIPCleanerMainActivity;
import com.brinedor.phonecleaner.PhoneCleanerApplication;
import com.brinedor.phonecleaner.applock.views.AppLockCustomBtnThemeFramgent;
import com.brinedor.phonecleaner.applock.views.AppLockNumBtnThemeFramgent;
import com.brinedor.phonecleaner.applock.views.AppLockPatternThemeFramgent;
import com.brinedor.phonecleaner.applock.views.MyViewPager;
import com.brinedor.phonecleaner.applock.views.WallpaperTabScrollView;

public class AppLockThemesActivity extends FullscreenNeedPasswordActivity {
    private ImageView cancelButton;
    private Intent intent;
    private int themeType;
    /**
     * Set from the intent in onCreate and read only by onBackPressed, which clears it before
     * relaunching.
     */
    private boolean fromAppLocker = false;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_app_lock_themes);
        intent = getIntent();
        // With the default 0, the pattern page opens first.
        themeType = intent.getIntExtra("THEME_TYPE", 0);

        cancelButton = (ImageView)findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new ThemesBackClickListener(this));
        setupPager();
        try {
            Intent tmpIntent = getIntent();
            if(tmpIntent != null){
               fromAppLocker = tmpIntent.getBooleanExtra("isFromAppLocker", false);
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    private void setupPager() {
        ThemePagerAdapter tpa = new ThemePagerAdapter(getSupportFragmentManager());
        MyViewPager listPager = (MyViewPager) findViewById(R.id.pager);
        listPager.setNoScroll(true);
        listPager.setAdapter(tpa);
        // Must come after setAdapter, because the pager has no pages until then.
        listPager.setCurrentItem(themeType);

        WallpaperTabScrollView indicator = (WallpaperTabScrollView)findViewById(R.id.indicator);
        indicator.setTabAlignType(2);
        indicator.setViewPager(listPager);
        indicator.setOnPageChangeListener(new TabChangeListener(this));

        // Notifying after the wiring makes the pager and the tabs redraw from the new adapter.
        tpa.notifyDataSetChanged();
        indicator.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.hold, R.anim.fade_out);
        if(fromAppLocker) {
            try {
                fromAppLocker = false;
                // The intent is started from the application context, not an activity, which
                // Android allows only with FLAG_ACTIVITY_NEW_TASK.
                Intent intent = new Intent(this, PIPCleanerMainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PhoneCleanerApplication.getAppContext().startActivity(intent);
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    class ThemePagerAdapter extends FragmentStatePagerAdapter {

        public ThemePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int pos) {
            Fragment result = null;
            if (pos == 0) {
                result = AppLockPatternThemeFramgent.newInstance(AppLockThemesActivity.this);
            } else if (pos == 1) {
                result = AppLockNumBtnThemeFramgent.newInstance(AppLockThemesActivity.this);
            } else if (pos == 2) {
                result = AppLockCustomBtnThemeFramgent.newInstance(AppLockThemesActivity.this);
            }
            return result;
        }

        @Override
        public CharSequence getPageTitle(int pos) {
            CharSequence result = "";
            String diyButton = getResources().getString(R.string.diy_password_button);
            String numberButton = getResources().getString(R.string.number_password_button);
            String patternButton = getResources().getString(R.string.pattern_password_button);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.app_lock_txt_color));
            if (pos == 0) {
                SpannableStringBuilder text = new SpannableStringBuilder(patternButton);
                result = text;
                text.setSpan(colorSpan, 0, patternButton.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (pos == 1) {
                SpannableStringBuilder text2 = new SpannableStringBuilder(numberButton);
                result = text2;
                text2.setSpan(colorSpan, 0, numberButton.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (pos == 2) {
                SpannableStringBuilder text3 = new SpannableStringBuilder(diyButton);
                result = text3;
                text3.setSpan(colorSpan, 0, diyButton.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return result;
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        /**
         * POSITION_NONE marks every existing fragment as stale, so notifyDataSetChanged rebuilds
         * all pages instead of reusing them.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
    /**
     * Every resume, including the first one after onCreate, builds a new adapter and returns to
     * the themeType page, so a page the user chose earlier is reset.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setupPager();
    }

}
