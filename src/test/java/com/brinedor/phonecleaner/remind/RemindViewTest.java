/*
 * Builds a reminder card view in a bare host activity and checks two things. First, a background
 * junk scan of external storage must report the size of a planted cache file on the junk button.
 * Second, each card button must start the expected tool screen. Clicks are checked one by one
 * against the host's started-activity queue, so every click must start exactly one activity.
 */
package com.brinedor.phonecleaner.remind;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;

import com.brinedor.phonecleaner.CleanPhotoActivity;
import com.brinedor.phonecleaner.PhoneCleanerApplication;
import com.brinedor.phonecleaner.Software.SoftManagerActivity;
import com.brinedor.phonecleaner.applock.activity.GuideSetupPasswordActivity;
import com.brinedor.phonecleaner.batterysaver.activity.BatteryUsageActivity;
import com.brinedor.phonecleaner.chargelockscreen.ChargingLockscreenActivity;
import com.brinedor.phonecleaner.cpucool.CpuCoolActivity;
import com.brinedor.phonecleaner.junkclean.JunkCleanActivity;
import com.brinedor.phonecleaner.process.ProcessManagerActivity;
import com.brinedor.phonecleaner.residentnotification.NotificationService;

import cm.clean.master.ram.du.speed.booster.R;

import java.io.File;
import java.io.RandomAccessFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RemindViewTest {

    @Test
    public void cardsShowTheJunkFoundAndOpenTheirTools() throws Exception {
        PhoneCleanerApplication.appContext = RuntimeEnvironment.getApplication();
        // A 3 MB file (3 * 1024 * 1024 bytes) under an app cache directory is the only junk, and
        // the button text is expected to format it as 3.00M.
        File cache = new File(Environment.getExternalStorageDirectory(), "someapp/cache");
        cache.mkdirs();
        RandomAccessFile junk = new RandomAccessFile(new File(cache, "junk.bin"), "rw");
        junk.setLength(3L * 1024 * 1024);
        junk.close();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RemindView view = RemindViewFactory.createView(host, "BATTERY_SAVER");
        String expected = host.getString(R.string.junk_to_clean, "3.00M");
        // The scan result arrives asynchronously, so this retries up to 100 times at 20 ms, idling
        // the main looper so its text update runs.
        for (int i = 0; i < 100 && !expected.equals(view.junkButton.getText().toString()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(expected, view.junkButton.getText().toString());

        // Parallel arrays: the card at index i must open the tool at index i, so both must be
        // edited together.
        int[] cards = {R.id.tv_remind_go_lockscreen, R.id.btProcess, R.id.btGotoProcess, R.id.btJunk, R.id.btGotoJunk,
                R.id.btGotoCpu, R.id.btGotoBattery, R.id.btGotoAppManager, R.id.btGotoAppManagerFindApk, R.id.btGotoPics, R.id.btGotoApplock};
        Class<?>[] tools = {ChargingLockscreenActivity.class, ProcessManagerActivity.class, ProcessManagerActivity.class,
                JunkCleanActivity.class, JunkCleanActivity.class, CpuCoolActivity.class, BatteryUsageActivity.class,
                SoftManagerActivity.class, SoftManagerActivity.class, CleanPhotoActivity.class, GuideSetupPasswordActivity.class};
        for (int i = 0; i < cards.length; i++) {
            view.findViewById(cards[i]).performClick();
            // getNextStartedActivity removes the entry it returns, so each pass checks only the
            // activity started by its own click.
            assertEquals(tools[i].getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
        view.notificationButton.performClick();
        assertEquals(NotificationService.class.getName(), shadowOf(host).getNextStartedService().getComponent().getClassName());
    }
}
