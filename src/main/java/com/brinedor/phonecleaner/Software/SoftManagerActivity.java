/*
 * Shows two tab buttons over two ViewPagers: mViewPager pages between the unload and
 * package-manager fragments, and the hidden mPager pages between the move-to-SD and mover
 * fragments. onCreate must fill the page lists before initViews builds the adapters from them, and
 * then attaches a page listener and the unload fragment's move listener. A tab click selects page
 * 0 or 1 in the pager that showingDetail picks and slides the mHomeBtSlide indicator by one slide
 * width. While showingDetail is set, Back returns to the first pager instead of closing.
 */
package com.brinedor.phonecleaner.Software;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.FullscreenActivity;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

public class SoftManagerActivity extends FullscreenActivity {

    @Bind(R.id.Home_bt_slide)
    Button              mHomeBtSlide;

    @Bind(R.id.view_ViewPager)
    ViewPager mPager;

    @Bind(R.id.bt_software_unload)
    Button mBtSoftwareUnload;

    @Bind(R.id.bt_package_manager)
    Button mBtPackageManager;

    @Bind(R.id.imageView2a)
    ImageView mImageView2;

    @Bind(R.id.view_Pager)
    ViewPager mViewPager;

    /**
     * primaryAdapter feeds mViewPager from unloadPages, and secondaryAdapter feeds mPager from
     * moverPages.
     */
    private FragmentAdapter primaryAdapter;
    private FragmentAdapter secondaryAdapter;

    public FragmentManager fragmentManager;
    private DisplayMetrics displayMetrics;

    /**
     * These instances are created with the activity and are the same objects put into the page
     * lists below.
     */
    private PackageManagerFragment packageManagerFragment = new PackageManagerFragment();
    private SoftwareMoverFragment softwareMoverFragment = new SoftwareMoverFragment();
    private SoftwareMovetoSDFragment moveToSdFragment = new SoftwareMovetoSDFragment();
    private SoftwareUnloadFragment unloadFragment = new SoftwareUnloadFragment();

    ItemClickCallback itemClickListener;


    /**
     * onClick runs its body only while this is true.
     */
    boolean animating = true;


    /**
     * selectedIndex is the chosen tab, 0 or 1, and slideFrom and slideTo are the indicator's start
     * and end translationX in pixels.
     */
    int slideFrom;
    int slideTo;
    int selectedIndex;
    int slideWidth;

    /**
     * Order in each list is the page index: in unloadPages, index 0 is the unload fragment and
     * index 1 the package manager.
     */
    List<Fragment> unloadPages = new ArrayList<Fragment>();
    List<Fragment> moverPages = new ArrayList<>();

    /**
     * Picks which pager tab clicks drive and whether Back leaves the activity.
     */
    boolean showingDetail = false;

    public interface ItemClickCallback {
        public void onItemClick(View v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_soft_manager);
        ButterKnife.bind(this);

        // These preference values are written again on each creation of the activity.
        PrefsUtils.putBoolean(PrefKeys.whetherHaveMove, false);

        unloadPages.add(unloadFragment);
        unloadPages.add(packageManagerFragment);

        moverPages.add(moveToSdFragment);
        moverPages.add(softwareMoverFragment);

        PrefsUtils.putBoolean(PrefKeys.immediatelyOutStopFor, true);
        PrefsUtils.putString(PrefKeys.noAppName, getString(R.string.package_manager_unknown_application));

        initViews();

        // Only mViewPager gets the page listener; mPager gets none here.
        attachPageListener(mViewPager);

        setupUnloadFragment();

        mImageView2.setOnClickListener(new BackClickListener(this));


    }

    /**
     * Without a call to super, the base class's saving of view and fragment state never runs.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    public void setupUnloadFragment() {

        unloadFragment.setMoveListener(new SwitchToPackageManagerListener(this));

    }

    @Override
    public void onBackPressed() {

        if (showingDetail == true) {
            showingDetail = false;
            // callOnClick runs the unload button's listener as if it were tapped; the code that
            // follows then restores both labels and brings mViewPager back in front of mPager.
            mBtSoftwareUnload.callOnClick();
            mBtSoftwareUnload.setText(getString(R.string.software_unload));
            mBtPackageManager.setText(getString(R.string.package_manager));
            mViewPager.setVisibility(View.VISIBLE);
            mPager.setVisibility(View.INVISIBLE);
        }
        else {
            super.onBackPressed();
            overridePendingTransition(R.anim.hold, R.anim.fade_out);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void setItemClickListener(ItemClickCallback cb) {
        this.itemClickListener = cb;
    }

    private void initViews() {

        fragmentManager = getSupportFragmentManager();
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // The indicator spans half the screen plus 2 pixels, e.g. a 1080-pixel-wide display gives
        // 542.
        slideWidth = displayMetrics.widthPixels / 2 + 2;

        mHomeBtSlide.getLayoutParams().width = slideWidth;

        primaryAdapter = new FragmentAdapter(fragmentManager, unloadPages);

        secondaryAdapter = new FragmentAdapter(fragmentManager, moverPages);

        mPager.setVisibility(View.INVISIBLE);
        mPager.setAdapter(secondaryAdapter);
        // With two pages per adapter, a limit of 2 keeps both fragments of each pager alive.
        mPager.setOffscreenPageLimit(2);

        mViewPager.setAdapter(primaryAdapter);
        mViewPager.setOffscreenPageLimit(2);

        // Dimming the package-manager tab matches the starting selectedIndex of 0.
        mBtPackageManager.setTextColor(getResources().getColor(R.color.transparent_80));
    }


    @OnClick({R.id.bt_software_unload, R.id.bt_package_manager, R.id.Home_bt_slide})
    public void onClick(final View v) {
        // Both pagers are set to page 0 first, whichever button was pressed.
        mPager.setCurrentItem(0);
        mViewPager.setCurrentItem(0);

        if (animating) {
            animating = false;
            // With slideWidth 542: going from tab 0 to tab 1 gives slideFrom 0 and slideTo 0 +
            // 1*542 = 542; going back gives 542 + (0-1)*542 = 0, so slideTo always ends at the new
            // index times slideWidth.
            slideFrom = slideWidth * selectedIndex;
            // A click on Home_bt_slide matches neither case, so slideTo keeps its previous value
            // and selectedIndex does not change.
            switch (v.getId()) {
                case R.id.bt_software_unload:
                    mBtPackageManager.setTextColor(getResources().getColor(R.color.transparent_80));
                    mBtSoftwareUnload.setTextColor(getResources().getColor(R.color.white));
                    // Making the selected tab unclickable and the other clickable means only a tab
                    // switch can start a new slide.
                    mBtSoftwareUnload.setClickable(false);
                    mBtPackageManager.setClickable(true);

                    if (showingDetail) {
                        mPager.setCurrentItem(0);
                    }
                    else {
                        mViewPager.setCurrentItem(0);
                    }

                    slideTo = slideFrom + (0 - selectedIndex) * slideWidth;
                    selectedIndex = 0;
                    break;
                case R.id.bt_package_manager:
                    mBtPackageManager.setTextColor(getResources().getColor(R.color.white));
                    mBtSoftwareUnload.setTextColor(getResources().getColor(R.color.transparent_80));
                    mBtSoftwareUnload.setClickable(true);
                    mBtPackageManager.setClickable(false);

                    if (showingDetail) {
                        mPager.setCurrentItem(1);
                    }
                    else {
                        mViewPager.setCurrentItem(1);
                    }

                    slideTo = slideFrom + (1 - selectedIndex) * slideWidth;
                    selectedIndex = 1;
                    break;
            }

            ObjectAnimator oa = ObjectAnimator.ofFloat(mHomeBtSlide,
                    "translationX", slideFrom,
                    slideTo);

            oa.setDuration(300);

            oa.addListener(new AnimationStartListener(this));

            oa.start();
            // The flag is set back to true right after start returns, while the 300 ms animation
            // is still running.
            animating = true;
        }


    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void attachPageListener(ViewPager vp) {
        // Each call adds one more listener, so calling it twice on the same pager leaves two
        // listeners attached.
        vp.addOnPageChangeListener(new SoftManagerPageListener(this));
    }

}
