/*
 * Drives the pattern-theme details screen under Robolectric, from download to apply. A local stub
 * server serves a theme archive built in memory, and one button first downloads and unpacks it and
 * is then pressed to apply it. The test points the static ServerSettings.baseUrl at the stub and
 * seeds the AppLockThemeManager2 snapshot with the listing entry the screen looks up. Order
 * matters: the download must finish before the button reads apply, and the stored password type
 * decides whether applying opens the pattern draw screen or switches the theme at once.
 */
package com.brinedor.phonecleaner.applock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.applock.AppLockThemeManager2;
import com.brinedor.phonecleaner.applock.ThemeWallpaperUtils;
import com.brinedor.phonecleaner.applock.model.AppLockPatternThemeInfo;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.config.ServerSettings;
import com.brinedor.phonecleaner.utils.PrefsUtils;
import com.brinedor.stubs.MakerServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class AppLockThemeDetailsActivityTest {
    private MakerServer server;

    @After
    public void tearDown() {
        server.stop();
        // baseUrl is static and outlives this test, so it is blanked once the stub stops, which
        // keeps the stub's address out of later tests.
        ServerSettings.baseUrl = "";
    }

    /**
     * The archive holds conf.json for theme 902, the two dot images it names and a wallpaper
     * entry.
     */
    private static byte[] themeZip() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        zip.putNextEntry(new ZipEntry("conf.json"));
        // themeId must match the 902 used for the listing, the intent and the assertions, and the
        // two number-image paths name the entries written right after this one.
        zip.write(("{\"themeId\":902,\"fromType\":0,\"version\":\"1\",\"drawLineSize\":8,"
                + "\"numberInfo\":{\"defaultbgfilePath\":\"dot.png\",\"selectedbgfilePath\":\"dot_on.png\"}}").getBytes("UTF-8"));
        zip.putNextEntry(new ZipEntry("dot.png"));
        // Red is the default dot colour the draw screen is expected to paint; blue marks the
        // selected dot, so the two cannot be confused.
        zip.write(png(Color.RED));
        zip.putNextEntry(new ZipEntry("dot_on.png"));
        zip.write(png(Color.BLUE));
        zip.putNextEntry(new ZipEntry("wallpaper.jpg"));
        zip.write(new byte[]{1, 2, 3, 4});
        // Closing finishes the last entry and writes the zip's central directory; taking the bytes
        // before this would give an unreadable archive.
        zip.close();
        return bytes.toByteArray();
    }

    private static byte[] png(int color) {
        Bitmap dot = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        dot.eraseColor(color);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        dot.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        return bytes.toByteArray();
    }

    @Test
    public void themeDownloadsUnpacksAndApplies() throws Exception {
        server = new MakerServer(new File(RuntimeEnvironment.getApplication().getCacheDir(), "store"));
        ServerSettings.baseUrl = server.baseUrl();
        // Only the stub serves this path, so the download has to reach it through the base URL set
        // above, even though the listed zipUrl names another host.
        server.put("/applocker/theme/p902.zip", themeZip());
        AppLockPatternThemeInfo listed = new AppLockPatternThemeInfo();
        listed.themeId = 902;
        listed.zipUrl = "http://cdn.dl.theme-store.example/applocker/theme/p902.zip";
        AppLockThemeManager2.getInstance().getPatternThemeSnapshot().add(listed);
        PrefsUtils.putInt(PrefKeys.appLockCurrentPasswordType, 0);

        AppLockThemeDetailsActivity activity = Robolectric.buildActivity(AppLockThemeDetailsActivity.class,
                new Intent().putExtra("type", 1).putExtra("themeId", 902)).setup().get();
        Button apply = (Button) activity.findViewById(R.id.btn_down_or_use);
        apply.performClick();
        // Polls at most 200 rounds of 20 ms, about four seconds, and idles the main looper each
        // round so callbacks posted by the download run; it stops early once the theme is
        // registered.
        for (int i = 0; i < 200 && !AppLockThemeManager2.getInstance().hasPatternTheme(902); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(new File(ThemeWallpaperUtils.getThemeDir(), "theme_902/conf.json").exists());
        assertEquals(activity.getString(R.string.apply), apply.getText().toString());

        // The password is a number code: applying a pattern theme first asks for a pattern.
        apply.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PatternThemeDrawActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(902, next.getIntExtra("PASSWORD_SHOW_THEME_ID", -1));
        // Its draw screen shows the theme's own dot image.
        View dots = Robolectric.buildActivity(PatternThemeDrawActivity.class, next).setup().get()
                .findViewById(R.id.lockPatternView);
        Bitmap shot = Bitmap.createBitmap(dots.getWidth(), dots.getHeight(), Bitmap.Config.ARGB_8888);
        dots.draw(new Canvas(shot));
        // A sixth of the width and height is the middle of the view's top-left third, where the
        // first dot is expected, and that pixel must come from the red default image.
        assertEquals(Color.RED, shot.getPixel(dots.getWidth() / 6, dots.getHeight() / 6));

        // With a pattern password the theme is switched and its wallpaper put in place.
        PrefsUtils.putInt(PrefKeys.appLockCurrentPasswordType, 1);
        apply.performClick();
        assertEquals(902, PrefsUtils.getInt2(PrefKeys.appLockCurrentPasswordId, -1));
        assertTrue(new File(ThemeWallpaperUtils.getThemeDir(), "wallpaper.jpg").exists());
    }
}
