/*
 * Plants four 1 MB files: two screenshots and two camera photos. It stores the same hash for both
 * camera photos in the photo DAO, and a fake media store serves every file that still exists. The
 * photo clean screen first totals 4.0. Deleting one photo from the similar group's details screen
 * brings the total to 2.0, and deleting the screenshots brings it to 0. The steps share the files
 * and the screen, so each assertion depends on the ones before it.
 */
package com.brinedor.phonecleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.content.Intent;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import cm.clean.master.ram.du.speed.booster.R;

import java.io.File;
import java.io.RandomAccessFile;

import com.brinedor.phonecleaner.DAO.PhotoInfoDAO;
import com.brinedor.phonecleaner.fragment.CleanPhotoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Photo clean: camera photos with the same hash form a group, whose details screen deletes one;
 * screenshots from the media store are listed ticked, Delete removes them.
 */
@RunWith(RobolectricTestRunner.class)
public class CleanPhotoActivityTest {

    /**
     * Static so that the provider, which Robolectric creates itself, can reach the planted files;
     * it is assigned at the start of the test.
     */
    static File[] shots;

    /** The media store of this test: the planted photos and screenshots. */
    public static class FakeMediaProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the uri, projection, selection and sort order, so every query gets the same
         * rows. Deleted files are skipped, so later scans see what was removed. Each row has a
         * fixed date of 1000 and the file's current length as its size.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.SIZE});
            for (File shot : shots) {
                if (shot.exists()) {
                    cursor.addRow(new Object[]{shot.getAbsolutePath(), 1000L, shot.length()});
                }
            }
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        /**
         * Reports zero rows, so removals show up only through the exists check in query.
         */
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void groupsSimilarPhotosAndDeletesTheTickedScreenshots() throws Exception {
        PhoneCleanerApplication.appContext = RuntimeEnvironment.getApplication();
        File dir = new File(Environment.getExternalStorageDirectory(), "Pictures/Screenshots");
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        shots = new File[]{plant(new File(dir, "a.png"), 1024 * 1024), plant(new File(dir, "b.png"), 1024 * 1024),
                plant(new File(camera, "c.jpg"), 1024 * 1024), plant(new File(camera, "d.jpg"), 1024 * 1024)};
        // the main screen hashed them alike
        new PhotoInfoDAO(RuntimeEnvironment.getApplication()).savePxInfo(shots[2].getPath(), "00000000000000ff");
        // Giving both camera photos the identical string is what puts c.jpg and d.jpg into one
        // similar group in this test.
        new PhotoInfoDAO(RuntimeEnvironment.getApplication()).savePxInfo(shots[3].getPath(), "00000000000000ff");
        // Registered before the activity is built, so the screen's first scan already queries this
        // provider.
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);

        CleanPhotoActivity activity = Robolectric.buildActivity(CleanPhotoActivity.class).setup().get();
        View content = activity.findViewById(R.id.lin_content);
        // Loading finishes off the main thread. This polls up to 100 times at 50 ms each, about
        // five seconds, draining the main looper each round until the content view becomes
        // visible.
        for (int i = 0; i < 100 && content.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        TextView total = (TextView) activity.findViewById(R.id.tv_totla_size);
        // Four files of 1 MB each: the two screenshots plus the two-photo group give 4.0.
        assertEquals("4.0", total.getText().toString());

        // The photo fragment is found among the attached fragments, and the first item of group 0,
        // the only group here, is clicked; this starts the details activity.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CleanPhotoFragment) {
                ((CleanPhotoFragment) f).onGroupItemClick(0, 0);
            }
        }
        Intent details = shadowOf(activity).getNextStartedActivity();
        // Built from the intent the fragment started, so the details screen gets whatever group
        // data the fragment put into it.
        SimilarPhotoDetailsActivity detailsActivity = Robolectric.buildActivity(SimilarPhotoDetailsActivity.class, details).setup().get();
        detailsActivity.findViewById(R.id.iv_delete).performClick();
        // The delete is confirmed through the dialog's negativeButton. The looper is drained so
        // the deletion and the total's update have both run.
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the first of the group is gone; the other one is alone now and no longer counted
        assertFalse(shots[2].exists());
        assertTrue(shots[3].exists());
        // 2.0 is the two screenshots' 2 MB.
        assertEquals("2.0", total.getText().toString());

        // The test ticks nothing in the screenshot list, so Delete removes both files only because
        // they start out ticked. The looper is drained after each click so that the list and then
        // the deletion have run.
        activity.findViewById(R.id.tv_screen_shots).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_delete_screenshots).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shots[0].exists());
        assertFalse(shots[1].exists());
        // With nothing left, the total shows "0" without a decimal, unlike 4.0 and 2.0.
        assertEquals("0", total.getText().toString());
    }

    /**
     * Creates the parent folders, then gives the file its length with setLength without writing
     * any bytes. It returns the file so the result can go straight into the shots array.
     */
    private static File plant(File file, long size) throws Exception {
        file.getParentFile().mkdirs();
        RandomAccessFile out = new RandomAccessFile(file, "rw");
        out.setLength(size);
        out.close();
        return file;
    }
}
