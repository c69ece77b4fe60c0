/*
 * Drives the ignore flow end to end under Robolectric. An app installed with the MALWARE sample
 * gives 1 in an engine scan, is ignored through the result screen's detail menu, then gives 0 and
 * leaves the result list. Emptying the white list screen brings its scan value back to 1. State
 * carries between steps through the app AvTestKit installed and the white list kept in
 * TextDatabase, so the steps only make sense in this order.
 */
package com.cyroza.engine.ui;

import static com.brinedor.phonecleaner.antivirus.AvTestKit.MALWARE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.antivirus.AvTestKit;
import com.cyroza.engine.db.TextDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WhiteListActivityTest {

    @Test
    public void ignoredAppIsSkippedByTheNextScanUntilRemoveAll() throws Exception {
        // The Application returned here is reused later, for the popup lookup through shadowOf and
        // for reading the white list with TextDatabase.
        Application app = AvTestKit.setUp();
        AvTestKit.installApp("com.test.bad", MALWARE);
        // Sets the baseline: before anything is ignored the scan gives 1 for the package, the same
        // value the last assert expects once the white list is emptied.
        assertEquals(Integer.valueOf(1), AvTestKit.engineScan().get("com.test.bad"));

        ResultActivity results = Robolectric.buildActivity(ResultActivity.class).setup().get();
        final ExpandableListView list = (ExpandableListView) results.findViewById(R.id.result_listview);
        final ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // Waits until group 0 holds the one flagged app, because openDetail(list, 0, 0) needs that
        // child to exist before its more button can be clicked.
        AvTestKit.waitFor(() -> adapter.getChildrenCount(0) == 1);
        ResultActivityTest.openDetail(list, 0, 0).findViewById(R.id.more_btn).performClick();
        // The more button shows a PopupWindow, taken here as the latest one the application shadow
        // saw; its first item opens the dialog whose ignore button is then clicked.
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.popup_item_one).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ignore_btn).performClick();
        // Ignoring has to do both things: drop the row from the result list that is already open,
        // and make a fresh scan give 0 for the package.
        assertEquals(0, adapter.getChildrenCount(0));
        assertEquals(Integer.valueOf(0), AvTestKit.engineScan().get("com.test.bad"));

        WhiteListActivity white = Robolectric.buildActivity(WhiteListActivity.class).setup().get();
        final ListView ignored = (ListView) white.findViewById(R.id.ignore_listview);
        // The white list screen lists the one package ignored above; the wait ensures the list is
        // filled before the remove button is clicked.
        AvTestKit.waitFor(() -> ignored.getAdapter().getCount() == 1);
        white.findViewById(R.id.remove_btn).performClick();
        white.findViewById(R.id.remove_btn).performClick();
        assertEquals(0, ignored.getAdapter().getCount());
        // Checks the stored white list as well as the list on screen, then that a fresh scan flags
        // the package again.
        assertFalse(new TextDatabase(app).getWhiteList().contains("com.test.bad"));
        assertEquals(Integer.valueOf(1), AvTestKit.engineScan().get("com.test.bad"));
    }
}
