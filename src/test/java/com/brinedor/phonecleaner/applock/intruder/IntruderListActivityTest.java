/*
 * Walks the intruder records from the summary screen to the dated list, the detail screen and
 * clearing. Four records go into the IntruderManager singleton, which every screen reads, so a
 * delete on the detail screen is seen by the list's later clear-all. Records are grouped by
 * intruderLongTime. The index passed to the detail screen is the record's position in the
 * manager's full list.
 */
package com.brinedor.phonecleaner.applock.intruder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.applock.model.IntruderManager;
import com.brinedor.phonecleaner.applock.model.IntruderModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class IntruderListActivityTest {

    /**
     * Writes a small JPEG into the files dir, named from the day and the time with colons removed,
     * so each record has its own photo file for the deletion checks.
     */
    private static IntruderModel record(String day, String time) throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), day + time.replace(":", "") + ".jpg");
        FileOutputStream out = new FileOutputStream(photo);
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        IntruderModel m = new IntruderModel();
        m.photoFilePath = photo.getPath();
        m.intruderLongTime = day;
        m.intruderShortTime = time;
        m.intrudePackageName = "com.example.mail";
        return m;
    }

    /**
     * Presses a button of the newest dialog, then idles the main looper so work posted by the
     * click runs before the caller asserts.
     */
    private static void clickDialogButton(int which) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void recordsListByDateOpenDeleteAndClear() throws Exception {
        ArrayList<IntruderModel> records = new ArrayList<IntruderModel>();
        records.add(record("2026-12-14", "10:05"));
        records.add(record("2026-12-14", "09:30"));
        records.add(record("2026-12-13", "22:10"));
        records.add(record("2026-12-12", "08:00"));
        IntruderManager.instance().setIntruderModels(records);

        // The summary shows three entries and offers the full list.
        IntruderShowActivity show = Robolectric.buildActivity(IntruderShowActivity.class).setup().get();
        View more = show.findViewById(R.id.btn_more);
        // Four records exceed the three the summary shows, so the more button is visible.
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        Intent next = shadowOf(show).getNextStartedActivity();
        assertEquals(IntruderListActivity.class.getName(), next.getComponent().getClassName());

        // The list groups the four records under three dates.
        IntruderListActivity list = Robolectric.buildActivity(IntruderListActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView listView = (ListView) list.findViewById(R.id.list_intruder);
        // Four records on three distinct days give three date groups, and the first day holds two.
        assertEquals(3, list.dateAdapter.getCount());
        View firstDay = list.dateAdapter.getView(0, null, listView);
        GridView grid = (GridView) firstDay.findViewById(R.id.grid_view);
        assertEquals(2, grid.getAdapter().getCount());

        // The second photo of the first date opens the detail screen on record 1.
        View cell = grid.getAdapter().getView(1, null, grid);
        cell.findViewById(R.id.img_intruder).performClick();
        next = shadowOf(list).getNextStartedActivity();
        assertEquals(IntruderDetailActivity.class.getName(), next.getComponent().getClassName());
        // The second photo of the first day is the record at index 1 of the manager's list.
        assertEquals(1, next.getIntExtra("index", -1));

        // Deleting it there removes the record and its photo.
        IntruderDetailActivity detail = Robolectric.buildActivity(IntruderDetailActivity.class, next).setup().get();
        assertEquals(1, detail.pager.getCurrentItem());
        detail.findViewById(R.id.btn_delete).performClick();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(records.get(1).photoFilePath).exists());
        // After index 1 is removed, three records remain and the former index 2, timed 22:10,
        // moves up to index 1.
        assertEquals(3, IntruderManager.instance().getAllIntruderModel().size());
        assertEquals("22:10", IntruderManager.instance().getAllIntruderModel().get(1).intruderShortTime);

        // Clear all empties the records, deletes the photos and closes the list.
        list.findViewById(R.id.btn_clear_all).performClick();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(IntruderManager.instance().getAllIntruderModel().isEmpty());
        // The photo of the last record, untouched by the earlier delete, must be gone too.
        assertFalse(new File(records.get(3).photoFilePath).exists());
        assertTrue(list.isFinishing());
    }
}
