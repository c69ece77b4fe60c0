/*
 * Confirm action of the screenshot delete dialog. It deletes the screenshot on the pager's current
 * page from storage, from the photo info store and from the activity's list. It then refreshes the
 * adapter and the counter and broadcasts the deleted path. The current pager position picks the
 * list entry, so pager and list must stay aligned. An exception at any step is printed and
 * swallowed, and the later steps do not run.
 */
package com.brinedor.phonecleaner;

import android.content.DialogInterface;
import android.content.Intent;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.DAO.PhotoInfoDAO;
import com.brinedor.phonecleaner.applock.theme.ThemeFiles;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.FileDeleteUtils;

class ScreenshotDeleteConfirmListener implements DialogInterface.OnClickListener {

    private final ScreenshotDetialsActivity activity;

    ScreenshotDeleteConfirmListener(ScreenshotDetialsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        try {
            // The pager position is used as the index into photoCleans, so the path is read before
            // the entry is removed.
            int index = activity.photoPager.getCurrentItem();
            String fileDir = activity.photoCleans.get(index).getPath();
            FileDeleteUtils.deleteFile(activity, fileDir);
            ThemeFiles.deleteFile(fileDir);
            PhotoInfoDAO photoPxInfoDAO = new PhotoInfoDAO(
                    activity);
            photoPxInfoDAO.deletePxInfo(fileDir);
            activity.photoCleans.remove(index);
            activity.photoAdapter
                    .notifyDataSetChanged();
            // With no screenshots left the screen closes, but the code below still runs; the size
            // check there then skips the counter update.
            if (activity.photoAdapter.getCount() == 0) {
                activity.onBackPressed();
            }
            // The position is read again after the adapter refresh, because removing an entry can
            // change which page the pager shows. For example, if 2 entries remain and position 1
            // is showing, the counter gets 2 and size 2.
            activity.currentIndex = activity.photoPager
                    .getCurrentItem();
            if (null != activity.photoCleans
                    && activity.photoCleans.size() > 0) {
                activity.countText.setText(String
                        .format(activity
                                        .getResources()
                                        .getString(
                                                R.string.index_of_count),
                                activity.currentIndex + 1,
                                activity.photoCleans
                                        .size()));
            }

            // Receivers of this action get the removed file's path in the delete_path extra.
            Intent intent = new Intent();
            intent.setAction(PrefKeys.deleteScreenshotsDetailsAction);
            intent.putExtra("delete_path", fileDir);
            activity.sendBroadcast(intent);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }
}
