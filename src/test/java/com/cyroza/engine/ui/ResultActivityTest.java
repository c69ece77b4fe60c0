/*
 * Scans an installed malicious app and a risky file with the test kit, opens the result screen and
 * waits until group 0 holds the app and group 1 the file. Each row is tapped to open its detail
 * dialog. For the file, the dialog's button leads to a second dialog that deletes it and empties
 * the group. For the app, it starts the system uninstall with a package URI.
 */
package com.cyroza.engine.ui;

import static com.brinedor.phonecleaner.antivirus.AvTestKit.MALWARE;
import static com.brinedor.phonecleaner.antivirus.AvTestKit.RISKY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.antivirus.AvTestKit;
import com.cyroza.engine.content.AvAppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

    /** Taps a result row and returns the detail dialog's view. */
    static View openDetail(ExpandableListView list, int group, int child) {
        // A null convertView makes the adapter build a fresh row, and clicking that row opens the
        // detail dialog.
        list.getExpandableListAdapter().getChildView(group, child, false, null, list).performClick();
        // The detail dialog is the latest one shown, so the caller must look it up before any
        // other dialog opens.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void detailDialogDeletesAFileAndUninstallsAnApp() throws Exception {
        Application app = AvTestKit.setUp();
        AvTestKit.installApp("com.test.bad", MALWARE);
        File file = AvTestKit.write(new File(app.getFilesDir(), "sd/evil.apk"), RISKY);
        AvTestKit.engineScan(file.getParent());
        ResultActivity activity = Robolectric.buildActivity(ResultActivity.class).setup().get();
        final ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.result_listview);
        final ExpandableListAdapter adapter = list.getExpandableListAdapter();
        AvTestKit.waitFor(() -> adapter.getChildrenCount(0) == 1 && adapter.getChildrenCount(1) == 1);

        openDetail(list, 1, 0).findViewById(R.id.dialog_uninstall_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delapp_btn).performClick();
        assertFalse(file.exists());
        assertEquals(0, adapter.getChildrenCount(1));

        // Read before uninstalling so the package name is checked on the row's own item.
        AvAppInfo bad = (AvAppInfo) adapter.getChild(0, 0);
        openDetail(list, 0, 0).findViewById(R.id.dialog_uninstall_btn).performClick();
        Intent uninstall = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.test.bad", uninstall.getDataString());
        assertEquals("com.test.bad", bad.getPackageName());
    }
}
