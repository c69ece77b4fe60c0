/*
 * Shows the screenshots from PhotoCleanManager in a swipeable full-screen pager. It opens at the
 * "index" intent extra and shows an "n of total" counter. The delete button opens a confirmation
 * dialog whose buttons are handled by separate listener classes, and onPause dismisses any showing
 * dialog.
 */
package com.brinedor.phonecleaner;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.adapter.PhotoViewPagerAdapter;
import com.brinedor.phonecleaner.model.PhotoCleanInfo;
import com.brinedor.phonecleaner.model.PhotoCleanManager;
import com.brinedor.phonecleaner.view.CustomStyleBigDialog;
import com.brinedor.phonecleaner.view.ViewPagerFixed;

import java.util.List;

public class ScreenshotDetialsActivity extends FullscreenActivity {

    ViewPagerFixed photoPager;
    TextView countText;
    PhotoViewPagerAdapter photoAdapter;
    List<PhotoCleanInfo> photoCleans;
    /**
     * Zero-based position read from the "index" extra, default 0.
     */
    int currentIndex;
    /**
     * Stays null until showDeleteDialog first runs; onPause checks for that.
     */
    private CustomStyleBigDialog confirmDialog = null;
    private ImageView backButton, deleteButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_screenshot_detials);

        bindViews();
        setupPager();
        setListeners();


    }

    private void bindViews(){
        photoPager = (ViewPagerFixed) findViewById(R.id.view_pager);
        backButton = (ImageView) findViewById(R.id.iv_back);
        deleteButton = (ImageView) findViewById(R.id.iv_delete);
        countText = (TextView) findViewById(R.id.tv_counts);
    }

    private void setListeners(){
        backButton.setOnClickListener(new BackClickListener(this));
        deleteButton.setOnClickListener(new ScreenshotClickListener(this));
    }

    /**
     * Finishes with the hold/fade_out transition instead of calling super.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.hold, R.anim.fade_out);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (confirmDialog != null) {
            if(confirmDialog.isShowing()){
                confirmDialog.dismiss();
            }
        }
    }

    /**
     * The button labelled with R.string.cance gets the dismiss listener and the one labelled
     * confirm gets the delete listener. The dialog is not cancelable, so only these two buttons
     * close it.
     */
    final void showDeleteDialog(){
        CustomStyleBigDialog.Builder builder = new CustomStyleBigDialog.Builder(
                ScreenshotDetialsActivity.this);
        builder.setMessage(getResources().getString(R.string.sure_to_delete_this_screenshots));
        builder.setPositiveButton(getResources().getString(R.string.cance),
                new ScreenshotDismissListener(this));
        builder.setNegativeButton(getResources().getString(R.string.confirm),
                new ScreenshotDeleteConfirmListener(this));

        confirmDialog = builder.create();
        confirmDialog.setCancelable(false);
        confirmDialog.show();

    }

    private void setupPager(){

        currentIndex = getIntent().getIntExtra("index",0);
        photoCleans = PhotoCleanManager.instance().getAllPhotoCleans();

        if(photoCleans != null && photoCleans.size()>0){
            // The counter is one-based: with index 2 and 5 photos, the format gets 3 and 5. It is
            // set only when the list is non-null and non-empty.
            countText.setText(String.format(getResources().getString(R.string.index_of_count), currentIndex+1, photoCleans.size()));
        }
        photoAdapter = new PhotoViewPagerAdapter(ScreenshotDetialsActivity.this, photoCleans,
                getSupportFragmentManager());
        photoPager.setAdapter(photoAdapter);
        photoPager.setOnPageChangeListener(new ScreenshotPageChangeListener(this));

        // Moves to the stored index only when the adapter has pages.
        if (photoAdapter.getCount() > 0) {
            photoPager.setCurrentItem(currentIndex);
        }


    }



}
