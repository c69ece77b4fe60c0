/*
 * Scans the device's JPEG and PNG images and sorts camera photos and screenshots into two lists.
 * It then groups similar camera photos and shows both sets in a two-tab pager with a combined size
 * figure. onCreate sets up the views and the tab underline, then startLoading hides the content
 * and runs CleanPhotoRunnable on a new thread. The package-private methods all work on the shared
 * lists and size fields declared here. The pager order, photos at 0 and screenshots at 1, is what
 * the tab clicks and updateTabState rely on.
 */
package com.brinedor.phonecleaner;

import android.animation.ObjectAnimator;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.fragment.CleanPhotoFragment;
import com.brinedor.phonecleaner.fragment.CleanScreenshotsFragment;
import com.brinedor.phonecleaner.model.PhotoCleanInfo;
import com.brinedor.phonecleaner.utils.CommonUtils;
import com.brinedor.phonecleaner.utils.ImageSimilarity;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 重复图片清理主页面
 */

public class CleanPhotoActivity extends FullscreenActivity implements View.OnClickListener {
  //顶部返回按钮
  private ImageView backButton;
  private ViewPager viewPager;
  //图片和快照的tab下面的线
  private View lineView;
  //图片tab
  private TextView picturesTab;
  //快照tab
  private TextView screenshotsTab;
  //图片和快照的切换pager
  private List<Fragment> fragments = new ArrayList<>();

  private CleanPhotoFragment photoFragment;
  private CleanScreenshotsFragment screenshotsFragment;
  //快照
  private List<PhotoCleanInfo> screenshots = new ArrayList<>();
  //相机照片
  private List<PhotoCleanInfo> photos = new ArrayList<>();
  //分组后的相机照片
  private List<List<PhotoCleanInfo>> photoGroups = new ArrayList<>();
  //相机图片的大小
  long photoSize = 0;
  //快照的大小
  long screenshotSize = 0;
  //单个图片tab的宽度
  private int tabWidth;
  //面板总大小
  TextView totalSizeText;
  //加载loading布局
  RelativeLayout loadingLayout;
  //内容布局
  LinearLayout contentLayout;
  private final int startIndex = 0;

  Handler handler = new CleanPhotoHandler(this);

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_clean_photo);

    initViews();
    adjustLineView();
    startLoading();
  }

  /**
   * 后台线程 扫描处理图片
   */
  private void startLoading() {
    // The content stays hidden until the background work is done, and the loading layout covers
    // the wait.
    contentLayout.setVisibility(View.GONE);
    loadingLayout.setVisibility(View.VISIBLE);

    new Thread(new CleanPhotoRunnable(this)).start();
  }

  private void initViews() {
    backButton = (ImageView) findViewById(R.id.iv_back);
    lineView = findViewById(R.id.line_view);
    viewPager = (ViewPager) findViewById(R.id.view_pager);
    totalSizeText = (TextView) findViewById(R.id.tv_totla_size);
    picturesTab = (TextView) findViewById(R.id.tv_pictures);
    screenshotsTab = (TextView) findViewById(R.id.tv_screen_shots);

    contentLayout = (LinearLayout) findViewById(R.id.lin_content);
    loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);

    backButton.setOnClickListener(this);
    picturesTab.setOnClickListener(this);
    screenshotsTab.setOnClickListener(this);
  }

  /**
   * init viewpager
   */
  final void setupPager() {
    // The fragments are built from photoGroups and screenshots as they stand at this point, so
    // scanning and grouping must finish first.
    photoFragment = CleanPhotoFragment.newInstance(this, photoGroups);
    screenshotsFragment = CleanScreenshotsFragment.newInstance(this, screenshots);
    photoFragment.setSizeListener(new CleanPhotoProgressListener(this));
    screenshotsFragment.setSizeListener(new CleanPhotoSizeListener(this));

    // The add order fixes the pager positions: index 0 is photos and index 1 is screenshots,
    // matching the tab ids in onClick and the branches of updateTabState.
    fragments.add(photoFragment);
    fragments.add(screenshotsFragment);

    PhotoPagerAdapter adapter = new PhotoPagerAdapter(getSupportFragmentManager());
    viewPager.setAdapter(adapter);
    // A limit of 1 keeps the other of the two pages alive while one is shown.
    viewPager.setOffscreenPageLimit(1);
    viewPager.setOnPageChangeListener(new CleanPhotoPageListener(this));
  }

  //计算照片和快照的大小
  final void computeTotalSize() {
    // Sums every item in every group. For example, a group of 2MB and 3MB files plus one 1MB
    // screenshot adds 5MB to photoSize and 1MB to screenshotSize, both counted in bytes.
    if (photoGroups != null && photoGroups.size() > 0) {
      for (int i = 0; i < photoGroups.size(); i++) {//groups
        for (int j = 0; j < photoGroups.get(i)
            .size(); j++) {// groups里的imagelist
          photoSize = photoSize + photoGroups.get(i).get(j).getSize();
        }
      }
    }
    if (screenshots != null && screenshots.size() > 0) {
      for (int i = 0; i < screenshots.size(); i++) {
        screenshotSize = screenshotSize + screenshots.get(i).getSize();
      }
    }
  }

  //顶部的显示文字
  final String formatTotalSize() {
    double totalSize = photoSize + screenshotSize;//B
    // Converts bytes to megabytes. For example, 524288 bytes gives 0.5, which "#.0" formats as
    // ".5", and 3145728 bytes gives "3.0".
    double mSize = totalSize / (1024 * 1024);//M
    DecimalFormat df = new DecimalFormat("#.0");
    // Any total below 0.05 MB is shown as "0".
    if(mSize<0.05){
      return "0";
    }else if(mSize<1){
      // "#.0" drops the leading zero below 1, so it is added back here, turning ".5" into "0.5".
      return "0"+df.format(mSize);
    }else {
      return df.format(mSize);
    }
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_back:
        onBackPressed();
        break;
      case R.id.tv_pictures:
        viewPager.setCurrentItem(0);
        break;
      case R.id.tv_screen_shots:
        viewPager.setCurrentItem(1);
        break;
      default:
        break;
    }
  }

  //根据宽度设置线段的长度
  private void adjustLineView() {
    // For example, a 1080px-wide screen gives a tabWidth of 540, so the underline spans exactly
    // one tab.
    tabWidth = CommonUtils.getScreenWidth(this) / 2;
    ViewGroup.LayoutParams tabParams = lineView.getLayoutParams();
    tabParams.width = tabWidth;
    lineView.setLayoutParams(tabParams);
    ViewGroup.MarginLayoutParams margin =
        (ViewGroup.MarginLayoutParams) lineView.getLayoutParams();
    // Starts the underline under the first tab; updateTabState then moves it with translationX,
    // not with margins.
    margin.leftMargin = 0;
    lineView.setLayoutParams(margin);
  }

  /**
   * 更新tab的状态
   */
  final void updateTabState(int position) {
    // The selected tab is disabled and white, and the other is enabled and faded. The underline
    // slides over 300ms between 0 (photos) and tabWidth (screenshots).
    if (position == 0) {
      picturesTab.setEnabled(false);
      picturesTab.setTextColor(getResources().getColor(R.color.white));
      screenshotsTab.setEnabled(true);
      screenshotsTab.setTextColor(getResources().getColor(R.color.transparent_80));
      ObjectAnimator oa = ObjectAnimator.ofFloat(lineView, "translationX", tabWidth, 0);
      oa.setDuration(300);
      oa.start();
    } else {
      picturesTab.setEnabled(true);
      picturesTab.setTextColor(getResources().getColor(R.color.transparent_80));
      screenshotsTab.setEnabled(false);
      screenshotsTab.setTextColor(getResources().getColor(R.color.white));
      ObjectAnimator oa = ObjectAnimator.ofFloat(lineView, "translationX", 0, tabWidth);
      oa.setDuration(300);
      oa.start();
    }
  }
  /**
   * pager适配器
   */
  class PhotoPagerAdapter extends FragmentStatePagerAdapter {

    public PhotoPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    /**
     * The position comes from the pager and is 0 or 1, given the two fragments added in
     * setupPager.
     */
    @Override public Fragment getItem(int position) {
      if (fragments != null) {
        return fragments.get(position);
      } else {
        return null;
      }
    }

    @Override public int getCount() {
      if (fragments != null) {
        return fragments.size();
      } else {
        return 0;
      }
    }
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
    overridePendingTransition(R.anim.hold, R.anim.fade_out);
  }

  //照片筛选
  final void scanPhotos() {
    Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    // Selects only image/jpeg or image/png rows, newest DATE_TAKEN first.
    Cursor cursor = getContentResolver().query(contentUri, null,
        MediaStore.Images.Media.MIME_TYPE + "=? or "
            + MediaStore.Images.Media.MIME_TYPE + "=?", new String[] {
            "image/jpeg", "image/png"
        }, MediaStore.Images.Media.DATE_TAKEN + " DESC");
    if (cursor != null) {
      while (cursor.moveToNext()) {
        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
        Long takeTime = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN));
        Long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));
        // Rows with no path, or with a take time or size of zero or less, are skipped.
        if (TextUtils.isEmpty(path) || takeTime <= 0 || size <= 0) {
          continue;
        }
        File file = new File(path);
        // Sorting uses the immediate parent folder name in lower case. "camera" goes to photos
        // along with its take time, "screenshots" goes to screenshots without one, and any other
        // folder is ignored.
        String folder = file.getParentFile().getName().toLowerCase();
        if (!TextUtils.isEmpty(folder)) {
          if (TextUtils.equals(folder, "camera")) {
            PhotoCleanInfo photoCleanInfo = new PhotoCleanInfo();
            photoCleanInfo.setPath(path);
            photoCleanInfo.setTakeTime(takeTime);
            photoCleanInfo.setSize(size);
            photos.add(photoCleanInfo);
          } else if (TextUtils.equals(folder, "screenshots")) {
            PhotoCleanInfo photoCleanInfo = new PhotoCleanInfo();
            photoCleanInfo.setPath(path);
            photoCleanInfo.setSize(size);
            screenshots.add(photoCleanInfo);
          }
        }
      }
      cursor.close();
    }
  }

  //分组整理照片
  final void groupPhotos() {
    // ImageSimilarity returns candidate groups, and only groups of two or more are kept.
    List<List<PhotoCleanInfo>> groupPhotos =
        ImageSimilarity.groupSimilarPhotos(this, photos);
    if (groupPhotos != null && groupPhotos.size() > 0) {
      for (int i = 0; i < groupPhotos.size(); i++) {
        if (groupPhotos.get(i).size() >= 2) {
          photoGroups.add(groupPhotos.get(i));
        }
      }
    }

    // Each kept group gets its index as rowIndex, and every item but the last is pre-checked. For
    // example, a group of 3 leaves items 0 and 1 checked and item 2 unchecked.
    for (int i = 0; i < photoGroups.size(); i++) {
      for (int j = 0; j < photoGroups.get(i).size(); j++) {
        photoGroups.get(i).get(j).setRowIndex(i);
        if (j == photoGroups.get(i).size() - 1) {
          photoGroups.get(i).get(j).setChecked(false);
        } else {
          photoGroups.get(i).get(j).setChecked(true);
        }
      }
    }

  }

  /**
   * Marks every screenshot as checked, since screenshots are not grouped.
   */
  final void selectScreenshots() {
    if (screenshots != null && screenshots.size() > 0) {
      for (int i = 0; i < screenshots.size(); i++) {
        screenshots.get(i).setChecked(true);
      }
    }
  }

  /**
   * With an empty body and no super call, no activity or fragment state is written to the bundle
   * here.
   */
  @Override protected void onSaveInstanceState(Bundle outState) {
  }
}
