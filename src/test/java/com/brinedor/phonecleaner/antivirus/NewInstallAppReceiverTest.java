/*
 * Feeds package-added broadcasts for a clean app and a malware app straight into
 * NewInstallAppReceiver. Only the malware app is expected to be stored as a threat and shown in a
 * NewInstallShow dialog with its virus name. Ignoring the threat closes the dialog and puts the
 * package on the white list.
 */
package com.brinedor.phonecleaner.antivirus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import cm.clean.master.ram.du.speed.booster.R;

import com.cyroza.engine.content.AvAppInfo;
import com.cyroza.engine.db.TextDatabase;
import com.cyroza.engine.ui.widget.NewInstallShow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewInstallAppReceiverTest {

    @Test
    public void newlyAddedPackageIsScannedAndItsThreatShown() throws Exception {
        Application app = AvTestKit.setUp();
        AvTestKit.installApp("com.test.clean", "an ordinary app");
        AvTestKit.installApp("com.test.bad", AvTestKit.MALWARE);
        // onReceive is called directly instead of through a broadcast; the package name comes from
        // the package: data URI.
        new NewInstallAppReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.test.clean")));
        new NewInstallAppReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.test.bad")));
        // The scan finishes asynchronously, so the test waits until the latest dialog is the
        // threat dialog.
        AvTestKit.waitFor(() -> ShadowDialog.getLatestDialog() instanceof NewInstallShow);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals("Trojan/Android.SmsSend.a[pay,sms]",
                ((TextView) shown.findViewById(R.id.virus_name)).getText().toString());
        List<AvAppInfo> threats = new TextDatabase(app).getThreats();
        // A single stored threat shows that the clean app's scan recorded nothing.
        assertEquals(1, threats.size());
        assertEquals("com.test.bad", threats.get(0).getPackageName());

        shown.findViewById(R.id.ignore_btn).performClick();
        assertTrue(!shown.isShowing());
        // The ignored package lands on the white list kept by TextDatabase.
        assertTrue(new TextDatabase(app).getWhiteList().contains("com.test.bad"));
    }
}
