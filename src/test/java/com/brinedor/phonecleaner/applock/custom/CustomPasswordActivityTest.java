/*
 * Follows a custom password from photo picking to unlocking. A fake media provider hands the
 * picker ten PNGs written to the cache dir, and the picker passes their URIs to the editor. The
 * editor loads them as bitmaps and, on save, writes ten digit images under theme_-1 before
 * starting the set-password screen. That screen takes a code twice and stores password type 2; the
 * same intent in validate mode then accepts only the saved code. Background work is awaited by
 * polling while the main looper is advanced.
 */
package com.brinedor.phonecleaner.applock.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.applock.ThemeWallpaperUtils;
import com.brinedor.phonecleaner.applock.activity.AppLockPasswordDetailsActivity;
import com.brinedor.phonecleaner.applock.views.AppLockCustomButton;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomPasswordActivityTest {

    /** The device's photo library, as the picker queries it. */
    public static class Photos extends ContentProvider {
        /**
         * Static because Robolectric creates the provider itself; the test fills the list before
         * registering the provider, and query reads it.
         */
        static final List<String> paths = new ArrayList<String>();

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Ignores the URI, selection and sort order and returns one DATA column with a row per
         * stored path, in insertion order.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String path : paths) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Calls done up to 300 times, sleeping 20 ms of real time for background threads and then
     * running main-looper work due within the next 50 ms. On timeout it returns quietly and the
     * following assertions report the failure.
     */
    private static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * Collects every AppLockCustomButton in the view tree, depth first, and does not search inside
     * a button.
     */
    private static void collectButtons(View view, List<AppLockCustomButton> out) {
        if (view instanceof AppLockCustomButton) {
            out.add((AppLockCustomButton) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectButtons(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Presses the keys for each character in order, clicking every button whose default text is
     * that digit. It then runs a second of main-looper time so delayed handling of the finished
     * code happens.
     */
    private static void enterCode(Activity activity, String code) {
        List<AppLockCustomButton> buttons = new ArrayList<AppLockCustomButton>();
        collectButtons(activity.getWindow().getDecorView(), buttons);
        for (char c : code.toCharArray()) {
            for (AppLockCustomButton b : buttons) {
                if (b.getDefaultText().equals(String.valueOf(c))) {
                    b.performClick();
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void diyPasswordFromPickedPhotosIsSavedAndUnlocks() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        for (int i = 0; i < 10; i++) {
            File photo = new File(dir, "photo" + i + ".png");
            Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
            // Each photo gets its own red value, 0 to 180 in steps of 20, so the ten images
            // differ.
            bitmap.eraseColor(Color.rgb(20 * i, 100, 200));
            FileOutputStream out = new FileOutputStream(photo);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            Photos.paths.add(photo.getPath());
        }
        // Registering under MediaStore.AUTHORITY routes the picker's media queries to Photos.
        Robolectric.setupContentProvider(Photos.class, MediaStore.AUTHORITY);

        // Pick the ten photos the DIY layout asks for, then go on.
        PasswordPhotoSelectorActivity picker = Robolectric.buildActivity(PasswordPhotoSelectorActivity.class,
                new Intent().putExtra("SelectedComposeInfoImageCount", 10).putExtra("SelectedStyleId", 8)).setup().get();
        GridView grid = (GridView) picker.findViewById(R.id.photo_grid);
        for (int i = 0; i < 10; i++) {
            // Clicking positions 0 to 9 selects all ten photos, matching the count the intent
            // asked for.
            grid.performItemClick(null, i, i);
        }
        picker.findViewById(R.id.next_btn).performClick();
        Intent compose = shadowOf(picker).getNextStartedActivity();
        assertEquals(10, compose.getStringArrayListExtra("SelectedImageUriStrings").size());

        // The photos go into the mask frames; saving writes the ten digit images.
        final CustomPasswordActivity editor = Robolectric.buildActivity(CustomPasswordActivity.class, compose).setup().get();
        waitFor(() -> editor.getBitmaps() != null);
        assertEquals(10, editor.getBitmaps().size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        editor.findViewById(R.id.btn_save).performClick();
        final File digits = new File(ThemeWallpaperUtils.getThemeDir(), "theme_-1");
        // Both the first digit file and the started set-password intent are awaited, since saving
        // produces both.
        waitFor(() -> new File(digits, "num_0.png").exists() && shadowOf(editor).peekNextStartedActivity() != null);
        for (int n = 0; n < 10; n++) {
            assertTrue(new File(digits, "num_" + n + ".png").length() > 0);
        }

        // The set-password screen takes a code twice and stores a custom (type 2) password.
        Intent setIntent = shadowOf(editor).getNextStartedActivity();
        AppLockPasswordDetailsActivity set = Robolectric.buildActivity(AppLockPasswordDetailsActivity.class, setIntent).setup().get();
        enterCode(set, "2580");
        // The second entry confirms the first; only after matching codes is the password stored
        // and the screen finished.
        enterCode(set, "2580");
        assertEquals(2, PrefsUtils.getInt2(PrefKeys.appLockCurrentPasswordType, -1));
        assertTrue(set.isFinishing());

        // The saved code then unlocks the custom pad; a wrong one does not.
        Intent check = new Intent(setIntent).putExtra("PASSWORD_VALIDATEMODE", true);
        AppLockPasswordDetailsActivity lock = Robolectric.buildActivity(AppLockPasswordDetailsActivity.class, check).setup().get();
        enterCode(lock, "1111");
        assertTrue(!lock.isFinishing());
        enterCode(lock, "2580");
        assertTrue(lock.isFinishing());
    }
}
