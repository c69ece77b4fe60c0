/*
 * Exercises the antivirus screen end to end on Robolectric. Each test plants apps or files whose
 * content the signature list flags, then clicks a scan entry. It waits on the activity's scanning
 * flag and on a new row in the scan log, then checks the log counters, the on-screen text and the
 * threat table kept by TextDatabase. One test cancels a deep scan partway through. Another serves
 * a newer signature list from a MakerServer, installs it through the update dialog and rescans
 * with it.
 */
package com.brinedor.phonecleaner.antivirus;

import static com.brinedor.phonecleaner.antivirus.AvTestKit.MALWARE;
import static com.brinedor.phonecleaner.antivirus.AvTestKit.RISKY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.antivirus.db.LogInfoDao;
import com.brinedor.phonecleaner.config.ServerSettings;
import com.brinedor.phonecleaner.model.LogInfo;
import com.brinedor.stubs.MakerServer;
import com.cyroza.engine.AVLEngine;
import com.cyroza.engine.content.AvAppInfo;
import com.cyroza.engine.db.TextDatabase;
import com.cyroza.engine.security.AVLA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AntivirusActivityTest {

    /**
     * Built fresh before each test, after the engine and the scan service are set up.
     */
    private AntivirusActivity activity;

    @Before
    public void setUp() {
        AvTestKit.setUp();
        // Marked mounted so that the deep scan sees the external storage where the SD test plants
        // its files.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        activity = Robolectric.buildActivity(AntivirusActivity.class).setup().get();
    }

    /** Clicks a scan entry and waits for the scan's end; the scan's log row. */
    private LogInfo scan(int id) throws Exception {
        // Counts the existing rows first, so the wait below detects this scan's row and not an
        // earlier one.
        final int before = new LogInfoDao(activity).queryLogs().size();
        activity.findViewById(id).performClick();
        // Waits for both the cleared flag and one more log row. The new row is then taken as the
        // last in the list, since queryLogs lists rows in the order they were written.
        AvTestKit.waitFor(() -> !activity.scanning && new LogInfoDao(activity).queryLogs().size() > before);
        List<LogInfo> logs = new LogInfoDao(activity).queryLogs();
        return logs.get(logs.size() - 1);
    }

    /**
     * Maps each threat's key to its danger level; in these tests level 1 is the malware sample and
     * level 2 the risky one.
     */
    private Map<String, Integer> threats() {
        Map<String, Integer> levels = new HashMap<String, Integer>();
        for (AvAppInfo app : new TextDatabase(activity).getThreats()) {
            levels.put(app.getKey(), app.getDangerLevel());
        }
        return levels;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void fastScanFindsPlantedThreatsByHashAndCleanAppStaysClean() throws Exception {
        AvTestKit.installApp("com.test.bad", MALWARE);
        AvTestKit.installApp("com.test.adware", RISKY);
        AvTestKit.installApp("com.test.clean", "an ordinary app");
        LogInfo log = scan(R.id.btnFastScan);
        // MALWARE counts as a virus and RISKY as a warning, while the ordinary app adds to
        // neither. So 1 + 1 gives the "2 threats found" text.
        assertEquals(1, log.virusNum);
        assertEquals(1, log.warnNum);
        assertEquals("2 threats found", text(R.id.tvFindThreat));
        Map<String, Integer> threats = threats();
        assertEquals(Integer.valueOf(1), threats.get("com.test.bad"));
        assertEquals(Integer.valueOf(2), threats.get("com.test.adware"));
        // A size of 2 shows the ordinary app was not recorded as a threat.
        assertEquals(2, threats.size());
    }

    @Test
    public void sdCardScanFindsPlantedFile() throws Exception {
        File sd = Environment.getExternalStorageDirectory();
        File bad = AvTestKit.write(new File(sd, "Download/game.apk"), MALWARE);
        AvTestKit.write(new File(sd, "Download/notes.txt"), "shopping list");
        LogInfo log = scan(R.id.rlDeepScan);
        // scanType 1 marks the deep scan entry, which covers external storage.
        assertEquals(1, log.scanType);
        assertEquals(1, log.virusNum);
        LinearLayout risks = (LinearLayout) activity.findViewById(R.id.llFindRisk);
        assertEquals(1, risks.getChildCount());
        // Only the apk is listed, because notes.txt has no matching hash. Each row reads the
        // threat class, a colon and the file path.
        assertEquals("malware: " + bad.getPath(), ((TextView) risks.getChildAt(0)).getText().toString());
    }

    @Test
    public void stopDuringScanEndsTheScanAndLogsIt() throws Exception {
        // The first scan binds the scan service. A later click on the same button then reaches a
        // running scan and cancels it.
        scan(R.id.btnFastScan); // the scan service is bound from here on
        File dir = new File(Environment.getExternalStorageDirectory(), "many");
        // 300 files make the deep scan long enough to still be running when the cancel click
        // arrives.
        for (int i = 0; i < 300; i++) {
            AvTestKit.write(new File(dir, "f" + i), "file " + i);
        }
        activity.findViewById(R.id.rlDeepScan).performClick();
        activity.findViewById(R.id.btnFastScan).performClick(); // while scanning: cancels
        AvTestKit.waitFor(() -> !activity.scanning && new LogInfoDao(activity).queryLogs().size() == 2);
        assertEquals("Scan stopped", text(R.id.tvTips));
        // A count under 300 shows the scan stopped before reaching every planted file. The stopped
        // scan still writes the second log row.
        assertTrue(new LogInfoDao(activity).queryLogs().get(1).total < 300);
    }

    @Test
    public void updateInstallsNewerListThatTheNextScanUses() throws Exception {
        // before any update the screen names the shipped list's version
        assertTrue(text(R.id.tvLibVersion).endsWith(":" + AVLEngine.GetVirusDatabaseVersion()));
        String fresh = "a sample newer than the shipped list";
        AvTestKit.installApp("com.test.fresh", fresh);
        File apk = new File(activity.getCacheDir(), "com.test.fresh.apk");
        MakerServer server = new MakerServer(new File(activity.getCacheDir(), "server"));
        ServerSettings.baseUrl = server.baseUrl();
        try {
            // The list holds a version line and one md5=name entry. The hash is of the fresh app's
            // apk, so that app matches only after the update.
            byte[] list = ("version=20990101.a\n" + AVLA.getInstance().getFileMD5(apk.getPath(), 32)
                    + "=Trojan/Android.Fresh.a[prv]\n").getBytes("UTF-8");
            // The version file names the newer version and the byte length of virus.sig as it is
            // served.
            server.put("/avl/update/version", ("version=20990101.a\nsize=" + list.length + "\n").getBytes("UTF-8"));
            server.put("/avl/update/virus.sig", list);
            activity.findViewById(R.id.btnUpdate).performClick();
            // The click opens a dialog. Its update button is waited on because it becomes visible
            // only after the version check.
            final View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            final Button update = (Button) dialog.findViewById(R.id.avl_but_update);
            AvTestKit.waitFor(() -> update.getVisibility() == View.VISIBLE);
            update.performClick();
            // Done when the engine reports the new version and the screen's label switches to the
            // latest-library text.
            AvTestKit.waitFor(() -> "20990101.a".equals(AVLEngine.GetVirusDatabaseVersion())
                    && text(R.id.tvLibVersion).equals("Virus library is the latest"));
            // The fresh app's hash is now in the list, so one virus is found.
            assertEquals(1, scan(R.id.btnFastScan).virusNum);

            // A second check against the same server finds nothing newer: the dialog says so and
            // hides the update button.
            activity.findViewById(R.id.btnUpdate).performClick();
            final View again = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            AvTestKit.waitFor(() -> "The virus library is the latest".equals(
                    ((TextView) again.findViewById(R.id.avl_content_v)).getText().toString()));
            assertEquals(View.GONE, again.findViewById(R.id.avl_but_update).getVisibility());
        } finally {
            ServerSettings.baseUrl = "";
            server.stop();
        }
    }
}
