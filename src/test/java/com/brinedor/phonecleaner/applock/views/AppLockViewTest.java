/*
 * Tests AppLockView, the whole-screen number-code lock, against a stored code of 1230. lockView
 * stores the encrypted code and the number-pad settings in preferences. It then builds the view
 * with a listener that appends each callback to events, which the tests read as a transcript. One
 * test taps real keys after laying the view out at a fixed size. The other feeds digits straight
 * into the pad callback and checks that three wrong codes start the countdown and photograph the
 * intruder.
 */
package com.brinedor.phonecleaner.applock.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.graphics.Rect;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.brinedor.phonecleaner.PhoneCleanerApplication;
import com.brinedor.phonecleaner.LockerKeyStore;
import com.brinedor.phonecleaner.applock.model.IntruderManager;
import com.brinedor.phonecleaner.applock.model.IntruderModel;
import com.brinedor.phonecleaner.applock.scheduling.AppLockManager;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.DesEncryptor;
import com.brinedor.phonecleaner.utils.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AppLockViewTest {

    /**
     * JUnit makes a new instance for each test method, so each test starts with an empty
     * transcript.
     */
    final StringBuilder events = new StringBuilder();

    private AppLockView lockView() {
        PhoneCleanerApplication.appContext = RuntimeEnvironment.getApplication();
        String pwd = DesEncryptor.encrypt(LockerKeyStore.getApiValue("PASSWORD_KEY"), "1230");
        // The encrypted code is stored with spaces and line breaks removed; type 0 with id 0
        // selects the number pad.
        PrefsUtils.putString(PrefKeys.appLockCurrentPassword, pwd.replace(" ", "").replace("\n", ""));
        PrefsUtils.putInt(PrefKeys.appLockCurrentPasswordType, 0);
        PrefsUtils.putInt(PrefKeys.appLockCurrentPasswordId, 0);
        return new AppLockView(RuntimeEnvironment.getApplication(), new AppLockView.LockViewListener() {
            // An unlock yields dismiss:true followed by hide, which the first test checks as a
            // prefix.
            public void onDismissRequested(boolean unlocked) {
                events.append("dismiss:").append(unlocked).append(' ');
            }

            public void onLockVisibilityChanged(boolean hide) {
                events.append("hide ");
            }
        });
    }

    /** Types a code on the number pad, as its keys report it. */
    private void type(AppLockView view, String code) {
        // An inner NumberTotalCallback bound to numberView is fed each digit with its position, so
        // codes go in without layout or key views.
        AppLockNumberTotalView.NumberTotalCallback pad = view.numberView.new NumberTotalCallback();
        for (int i = 0; i < code.length(); i++) {
            pad.onNumberSelected(String.valueOf(code.charAt(i)), i);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The delete key of the pad, drawn from the built-in theme's asset images. */
    private static Button deleteKey(View v) {
        // Returns the first Button found depth first, which the first test takes to be the delete
        // key.
        if (v instanceof Button) {
            return (Button) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = deleteKey(((ViewGroup) v).getChildAt(i));
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    /** Taps the keys of a code on the whole-screen lock view; each key must lie on the screen. */
    private void tap(AppLockView view, String code) {
        // 720 by 1280 pixels at xhdpi, twice the mdpi density, is the 360 by 640 dp screen that
        // the first test's qualifiers set.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
        for (char digit : code.toCharArray()) {
            AppLockNumberButton key = key(view, String.valueOf(digit));
            Rect bounds = new Rect(0, 0, key.getWidth(), key.getHeight());
            // Converts the key's own bounds into the lock view's coordinates so they can be
            // checked against the screen.
            view.offsetDescendantRectToMyCoords(key, bounds);
            assertTrue(digit + " at " + bounds, new Rect(0, 0, 720, 1280).contains(bounds));
            key.performClick();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Depth-first search for the AppLockNumberButton whose getNumber equals digit; the loop
     * condition skips non-groups, and null means no such key.
     */
    private static AppLockNumberButton key(View v, String digit) {
        if (v instanceof AppLockNumberButton && digit.equals(((AppLockNumberButton) v).getNumber())) {
            return (AppLockNumberButton) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            AppLockNumberButton key = key(((ViewGroup) v).getChildAt(i), digit);
            if (key != null) {
                return key;
            }
        }
        return null;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void rightCodeUnlocksWrongDoesNot() {
        AppLockView view = lockView();
        assertTrue(deleteKey(view.numberView).getBackground().getCurrent() instanceof BitmapDrawable);
        tap(view, "1111");
        // A wrong code fires no callback.
        assertEquals("", events.toString());
        tap(view, "1230");
        assertTrue(events.toString(), events.toString().startsWith("dismiss:true hide"));
    }

    @Test
    public void threeWrongCodesStartCountdown() {
        AppLockView view = lockView();
        // Cleared first, so the assertion below shows that the wrong codes set it.
        PrefsUtils.putBoolean(PrefKeys.openTimer, false);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // A front-facing camera at id 0 gives the capture a camera to open.
        ShadowCamera.addCameraInfo(0, front);
        PrefsUtils.putString(PrefKeys.packNameKey, "com.example.mail");
        // Counted first because the singleton may already hold records.
        int records = IntruderManager.instance().getAllIntruderModel().size();
        type(view, "1111");
        type(view, "2222");
        type(view, "3333");
        assertTrue(PrefsUtils.getBoolean2(PrefKeys.openTimer, false));
        assertTrue(AppLockManager.getSecondsLeft() > 0);
        try {
            Thread.sleep(300); // the countdown timer thread posts its first tick
        } catch (InterruptedException e) {
        }
        shadowOf(Looper.getMainLooper()).idle();
        // After the first tick the tip text shows the countdown in seconds.
        assertTrue(view.tipText.getText().toString().contains("seconds"));

        // The intruder is photographed once the hidden preview surface is ready, and recorded.
        ShadowWindowManagerImpl wm = Shadow.extract(view.getContext().getSystemService(Context.WINDOW_SERVICE));
        // The last view added to the window manager is taken to be the hidden preview surface.
        SurfaceView preview = (SurfaceView) wm.getViews().get(wm.getViews().size() - 1);
        ((ShadowSurfaceView) Shadow.extract(preview)).getFakeSurfaceHolder().emitSurfaceChanged(0, 1, 1);
        ArrayList<IntruderModel> all = IntruderManager.instance().getAllIntruderModel();
        assertEquals(records + 1, all.size());
        // The new record is at index 0 and carries the package stored under packNameKey.
        assertEquals("com.example.mail", all.get(0).intrudePackageName);
        assertTrue(new File(all.get(0).photoFilePath).exists());
        assertTrue(PrefsUtils.getBoolean2(PrefKeys.isNewIntruder, false));
        // The preview is removed from the window once the photo is taken.
        assertFalse(wm.getViews().contains(preview));
    }
}
