/*
 * Scans for large files and shows their count and a list once the scan reports back. onCreate
 * shows the loading layout, then startCacheCleaner registers CleanSpacesCallback on a
 * CacheCleanUtils and starts scanBigFiles. loadBigFiles fetches and sorts the results into the
 * adapter, and showBigFiles swaps the loading view for the scroll view and binds the list. The
 * big-file button opens CleanBigFileActivity.
 */
package com.brinedor.phonecleaner;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.adapter.BigFileAdapter;
import com.brinedor.phonecleaner.junkclean.CacheCleanUtils;
import com.brinedor.phonecleaner.model.BigFileInfo;
import com.brinedor.phonecleaner.view.LinearLayoutForListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 清理垃圾页面
 */
public class CleanSpacesActivity extends FullscreenActivity implements View.OnClickListener {
  private ImageView backButton;
  private ScrollView scrollView;
  //扫描结果统计面板
  private TextView countText;
  private TextView sizeText;
  //大文件显示
  private LinearLayoutForListView listView;
  private Button bigFileButton;
  //加载布局
  private RelativeLayout loadingLayout;

  /**
   * Each loadBigFiles call replaces this list rather than adding to it.
   */
  private List<BigFileInfo> bigFiles = new ArrayList<>();
  private CacheCleanUtils cacheCleaner;
  private BigFileAdapter adapter;
  private final int startIndex = 0;

  Handler handler = new CleanSpacesHandler(this);

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_clean_spaces);

    initViews();
    startCacheCleaner();
  }

  private void initViews() {
    backButton = (ImageView) findViewById(R.id.iv_back);
    countText = (TextView) findViewById(R.id.tv_file_count);
    sizeText = (TextView) findViewById(R.id.tv_file_size);
    listView = (LinearLayoutForListView) findViewById(R.id.lv_big_file);
    bigFileButton = (Button) findViewById(R.id.btn_to_big_file);
    scrollView = (ScrollView) findViewById(R.id.scrollview);
    loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);

    // The results view stays hidden until showBigFiles shows it again.
    scrollView.setVisibility(View.GONE);
    loadingLayout.setVisibility(View.VISIBLE);

    backButton.setOnClickListener(this);
    bigFileButton.setOnClickListener(this);
  }

  private void startCacheCleaner() {
    cacheCleaner = new CacheCleanUtils(this);
    // The callback is set before the scan starts; it is how loadBigFiles and showBigFiles get triggered.
    cacheCleaner.setScanListener(new CleanSpacesCallback(this));
    cacheCleaner.scanBigFiles();
  }

  /**
   * 获取大文件，按比较器排序后添加至列表
   */
  final void loadBigFiles() {
    // Takes the scanner's list as returned and sorts it in place with BigFileSizeComparator.
    bigFiles = cacheCleaner.getBigFiles();
    Collections.sort(bigFiles, new BigFileSizeComparator(this));
    // A second load reuses the adapter through updateItems, so the list view keeps the same
    // adapter instance.
    if (adapter != null) {
      adapter.updateItems(bigFiles);
    } else {
      adapter = new BigFileAdapter(this, bigFiles);
    }
  }

  /**
   * 加载并显示大文件
   */
  final void showBigFiles() {
    // Relies on loadBigFiles having built the adapter and the list. The count text is the list
    // size put into find_big_file_count.
    scrollView.setVisibility(View.VISIBLE);
    loadingLayout.setVisibility(View.GONE);
    countText.setText(
        String.format(getResources().getString(R.string.find_big_file_count), bigFiles.size()));
    listView.setAdapter(adapter);
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_back:
        onBackPressed();
        break;
      case R.id.btn_to_big_file:
        openBigFileList();
        break;
      default:
        break;
    }
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
    overridePendingTransition(R.anim.hold, R.anim.fade_out);
  }

  /**
   * Opens the big file list screen.
   */
  private void openBigFileList() {
    Intent intent = new Intent(this, CleanBigFileActivity.class);
    startActivity(intent);
    // Opens the new screen with center_scale_in while the current one holds.
    overridePendingTransition(R.anim.center_scale_in, R.anim.hold);
  }
}
