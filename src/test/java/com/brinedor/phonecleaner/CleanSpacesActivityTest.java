/*
 * Plants four files of given sizes under Movies and Download and builds the storage screen. Once
 * its loading view is gone, the test checks that the three files over ten megabytes are listed,
 * the largest first with its formatted size, and that the count text reads three. It also checks
 * that the big file button opens the big file screen.
 */
package com.brinedor.phonecleaner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.junkclean.FileUtils;

import java.io.File;
import java.io.RandomAccessFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Big files: media, archives and APKs over 10 MB are listed with their sizes, smaller ones are not. */
@RunWith(RobolectricTestRunner.class)
public class CleanSpacesActivityTest {

    @Test
    public void listsFilesOverTenMegabytes() throws Exception {
        PhoneCleanerApplication.appContext = RuntimeEnvironment.getApplication();
        File root = Environment.getExternalStorageDirectory();
        // Sizes are 11, 2, 12 and 13 MB; the 2 MB video is below the limit and is the only file
        // left out.
        plant(new File(root, "Movies/big.mp4"), 11 * 1024 * 1024);
        plant(new File(root, "Movies/small.mp4"), 2 * 1024 * 1024);
        plant(new File(root, "Download/backup.zip"), 12 * 1024 * 1024);
        plant(new File(root, "Download/game.apk"), 13 * 1024 * 1024);

        CleanSpacesActivity activity = Robolectric.buildActivity(CleanSpacesActivity.class).setup().get();
        View loading = activity.findViewById(R.id.rl_loading);
        // The scan runs off the main thread. This polls up to 100 times with 50 ms sleeps, about
        // five seconds, draining the main looper until loading is no longer visible; the next
        // assertion fails if it still is.
        for (int i = 0; i < 100 && loading.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, loading.getVisibility());
        ViewGroup list = (ViewGroup) activity.findViewById(R.id.lv_big_file);
        // Three rows: big.mp4, backup.zip and game.apk.
        assertEquals(3, list.getChildCount());
        // Row 0 holds the 13 MB APK, the largest file. The expected text comes from the same
        // formatSize call, so the check does not depend on its format.
        assertEquals(FileUtils.formatSize(13 * 1024 * 1024),
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_size)).getText().toString());
        assertEquals(activity.getString(R.string.find_big_file_count, 3),
                ((TextView) activity.findViewById(R.id.tv_file_count)).getText().toString());

        activity.findViewById(R.id.btn_to_big_file).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CleanBigFileActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Creates the folders, then sets the length without writing data, so a 13 MB file costs no
     * writing time.
     */
    private static void plant(File file, long size) throws Exception {
        file.getParentFile().mkdirs();
        RandomAccessFile out = new RandomAccessFile(file, "rw");
        out.setLength(size);
        out.close();
    }
}
