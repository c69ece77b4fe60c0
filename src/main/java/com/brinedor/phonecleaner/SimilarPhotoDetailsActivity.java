/*
 * Full-screen pager viewer for photos grouped as similar, which lets the user delete the current
 * photo after confirming. onCreate reads the starting index, loads the list from
 * PhotoCleanManager, and then finds the views, builds the pager and attaches listeners, in that
 * order, because the later steps use the views. Deletion runs from the delete icon through
 * showDeleteDialog to SimilarPhotoConfirmListener, which calls deleteCurrentPhoto and refreshes
 * the counter. Those listener classes read and write the package-private fields directly.
 */
package com.brinedor.phonecleaner;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.DAO.PhotoInfoDAO;
import com.brinedor.phonecleaner.adapter.PhotoViewPagerAdapter;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.model.PhotoCleanInfo;
import com.brinedor.phonecleaner.model.PhotoCleanManager;
import com.brinedor.phonecleaner.utils.FileDeleteUtils;
import com.brinedor.phonecleaner.view.CustomStyleBigDialog;
import com.brinedor.phonecleaner.view.ViewPagerFixed;

import java.util.List;

public class SimilarPhotoDetailsActivity extends FullscreenActivity {

	ViewPagerFixed viewPager;
	/**
	 * Position of the page on screen. It starts from the index extra, and the confirm listener
	 * updates it after a delete.
	 */
	int currentIndex;
	PhotoViewPagerAdapter pagerAdapter;
	/**
	 * Photos behind the pager. An entry's row index marks its group, and deleteCurrentPhoto
	 * removes entries from this list directly.
	 */
	List<PhotoCleanInfo> photoList;
	TextView countText;
	private ImageView backButton;
	private ImageView deleteButton;
	/**
	 * Kept so that onPause can dismiss an open prompt. It is replaced each time showDeleteDialog
	 * runs.
	 */
	private CustomStyleBigDialog dialog = null;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_similar_photo_details);
		Intent intent = getIntent();
		// Defaults to the first photo when the caller passes no index.
		currentIndex = intent.getIntExtra("index", 0);


		photoList = PhotoCleanManager.instance().getAllPhotoCleans();
		initViews();
		initPager();
		initListeners();
	}

	private void initViews() {
		viewPager = (ViewPagerFixed) findViewById(R.id.view_pager);

		backButton = (ImageView) findViewById(R.id.iv_back);
		deleteButton = (ImageView) findViewById(R.id.iv_delete);
		countText = (TextView) findViewById(R.id.tv_counts);
	}

	private void initListeners() {
		backButton.setOnClickListener(new SimilarPhotoBackListener(this));
		deleteButton.setOnClickListener(new SimilarPhotoDeleteListener(this));
	}

	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.hold, R.anim.fade_out);
	}
	
	private void initPager() {
		pagerAdapter = new PhotoViewPagerAdapter(this, photoList, getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new SimilarPhotoPageChangeListener(this));
		// With an empty list the counter stays unset and no page is selected.
		if (pagerAdapter.getCount() > 0) {
			countText.setText(String.format(getResources().getString(R.string.index_of_count), currentIndex + 1, pagerAdapter.getCount()));
			viewPager.setCurrentItem(currentIndex);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Closes any prompt still open when the activity leaves the foreground.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	final void showDeleteDialog() {
		CustomStyleBigDialog.Builder builder = new CustomStyleBigDialog.Builder(
				this);
		builder.setMessage(getResources().getString(
				R.string.sure_to_delete_this_photo));
		// The positive button carries the cancel label and the negative button the confirm label,
		// so the confirm listener sits on the negative side.
		builder.setPositiveButton(getResources().getString(R.string.cance),
				new SimilarPhotoCancelListener(this));

		builder.setNegativeButton(getResources().getString(R.string.confirm), new SimilarPhotoConfirmListener(this));

		dialog = builder.create();
		// The dialog is not cancelable, so back presses and outside taps do not close it; the user
		// must choose one of the two buttons.
		dialog.setCancelable(false);
		dialog.show();

	}

	/**
	 * Deletes the current photo from storage and from PhotoInfoDAO, removes it from the shared list
	 * and tells listeners its path.
	 */
	final void deleteCurrentPhoto() {
		int index = viewPager.getCurrentItem();
		// The row index and path are read before the removal, because the entry is gone
		// afterwards.
		int rowIndex = photoList.get(index).getRowIndex();
		final String path = photoList.get(index).getPath();
		photoList.remove(index);
		FileDeleteUtils.deleteFile(this, path);
		new PhotoInfoDAO(this).deletePxInfo(path);

		// Counts the photos left in the same row, and pos ends at the last match. For example,
		// rows [1,1,2,2,2] with the first entry removed give [1,2,2,2]: count is 1 at pos 0, so
		// that photo is dropped too. Removing a row-2 photo instead leaves a count of 2.
		int pos = -1;
		int count = 0;
		for (int i = 0; i < photoList.size(); i++) {
			if (photoList.get(i).getRowIndex() == rowIndex) {
				count++;
				pos = i;
			}
		}
		// a group left with a single photo has nothing similar anymore, drop it too
		if (count == 1) {
			photoList.remove(pos);
		}

		// The adapter is notified after both removals, so the pager sees the final list at once.
		pagerAdapter.notifyDataSetChanged();
		Intent intent = new Intent();
		// Only the path of the file deleted here goes into the photo_path extra.
		intent.setAction(PrefKeys.selectSimilarDetailsAction);
		intent.putExtra("photo_path", path);
		SimilarPhotoDetailsActivity.this.sendBroadcast(intent);
	}
}
