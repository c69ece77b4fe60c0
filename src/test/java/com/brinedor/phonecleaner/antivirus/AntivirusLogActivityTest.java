/*
 * Checks the scan log screen. Two scans are run from the antivirus screen, and the log activity is
 * expected to list both rows newest first, with the deep-scan label and the virus count per row.
 * Clearing must empty both the list and the stored log.
 */
package com.brinedor.phonecleaner.antivirus;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.antivirus.db.LogInfoDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AntivirusLogActivityTest {

    @Test
    public void logListsEachFinishedScanNewestFirstAndClears() throws Exception {
        AvTestKit.setUp();
        AvTestKit.installApp("com.test.bad", AvTestKit.MALWARE);
        final AntivirusActivity scans = Robolectric.buildActivity(AntivirusActivity.class).setup().get();
        scans.findViewById(R.id.btnFastScan).performClick();
        AvTestKit.waitFor(() -> new LogInfoDao(scans).queryLogs().size() == 1);
        // A short pause gives the second scan's row a later time than the first, which the
        // newest-first order relies on.
        Thread.sleep(5);
        scans.findViewById(R.id.rlDeepScan).performClick();
        AvTestKit.waitFor(() -> new LogInfoDao(scans).queryLogs().size() == 2);

        AntivirusLogActivity log = Robolectric.buildActivity(AntivirusLogActivity.class).setup().get();
        final ListView list = (ListView) log.findViewById(R.id.lvLog);
        AvTestKit.waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        // Row 0 is the deep scan started second. Row 1 is the fast scan, which found the one
        // planted malware app.
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("Deep scan", ((TextView) newest.findViewById(R.id.tvType)).getText().toString());
        View oldest = list.getAdapter().getView(1, null, list);
        assertEquals("1", ((TextView) oldest.findViewById(R.id.tvVirusNum)).getText().toString());

        log.findViewById(R.id.btnClearLog).performClick();
        // The empty-state text becomes visible once the log is cleared.
        assertEquals(View.VISIBLE, log.findViewById(R.id.tvNoLog).getVisibility());
        assertEquals(0, new LogInfoDao(log).queryLogs().size());
    }
}
