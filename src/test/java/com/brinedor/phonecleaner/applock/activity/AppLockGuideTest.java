package com.brinedor.phonecleaner.applock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.PhoneCleanerApplication;
import com.brinedor.phonecleaner.LockerKeyStore;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.applock.views.lockpatterns.LockNumberView;
import com.brinedor.phonecleaner.applock.views.lockpatterns.LockPatternTotalView;
import com.brinedor.phonecleaner.service.AppLockService;
import com.brinedor.phonecleaner.utils.DesEncryptor;
import com.brinedor.phonecleaner.utils.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppLockGuideTest {

    /** Installs a launchable app. */
    static void installApp(String pkg) {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    @Test
    public void codeTwiceThenAppsThenPermissionStartsLock() throws Exception {
        PhoneCleanerApplication.appContext = RuntimeEnvironment.getApplication();
        installApp("com.chat.app");
        Application app = RuntimeEnvironment.getApplication();
        GuideSetupPasswordActivity guide = Robolectric.setupActivity(GuideSetupPasswordActivity.class);
        com.brinedor.phonecleaner.applock.views.AppLockNumberTotalView.NumberTotalCallback pad =
                guide.numberTotalView.new NumberTotalCallback();
        for (String d : "43214321".split("")) {
            pad.onNumberSelected(d, 0);
        }
        String saved = PrefsUtils.getString2(PrefKeys.appLockCurrentPassword, "");
        assertEquals(DesEncryptor.encrypt(LockerKeyStore.getApiValue("PASSWORD_KEY"), "4321").replace("\n", "").replace(" ", ""), saved);
        assertNotEquals("4321", saved);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(DefaultToSelectActivity.class.getName(), next.getComponent().getClassName());

        DefaultToSelectActivity select = Robolectric.buildActivity(DefaultToSelectActivity.class, next).setup().get();
        select.findViewById(R.id.btn_default_select_confirm).performClick();
        assertEquals(null, shadowOf(app).getNextStartedActivity()); // nothing ticked: toast only
        ListView list = (ListView) select.findViewById(R.id.lv_default_select);
        list.getAdapter().getView(0, null, list).findViewById(R.id.rel_root).performClick();
        select.findViewById(R.id.btn_default_select_confirm).performClick();
        assertEquals(";com.chat.app;", PrefsUtils.getString2(PrefKeys.selectedToLocked, ""));
        next = shadowOf(app).getNextStartedActivity();
        assertEquals(AppLockNotificationActivity.class.getName(), next.getComponent().getClassName());

        AppLockNotificationActivity perm = Robolectric.buildActivity(AppLockNotificationActivity.class, next).setup().get();
        perm.findViewById(R.id.btn_go_covermain).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PrefsUtils.getBoolean2(PrefKeys.applockInitSet, false));
        assertEquals(AppLockService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(AppLockedActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** Drags over the dots (row, column pairs) of the pattern view. */
    private static void draw(View v, int... cells) {
        float w = v.getWidth() / 3f, h = v.getHeight() / 3f;
        for (int i = 0; i < cells.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, cells[i + 1] * w + w / 2, cells[i] * h + h / 2, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void patternTwiceStoresEncryptedPattern() {
        PhoneCleanerApplication.appContext = RuntimeEnvironment.getApplication();
        GuideSetupPasswordActivity guide = Robolectric.setupActivity(GuideSetupPasswordActivity.class);
        View dots = guide.findViewById(R.id.lockSettingView);
        // The first dot's ring stands out from the screen behind it.
        View screen = guide.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        int[] at = new int[2];
        dots.getLocationInWindow(at);
        int x = at[0] + dots.getWidth() / 6, y = at[1] + dots.getHeight() / 6;
        boolean ring = false;
        for (int dx = 1; dx < dots.getWidth() / 6; dx++) {
            ring |= shot.getPixel(x + dx, y) != shot.getPixel(x, y);
        }
        assertTrue(ring);
        draw(dots, 0, 0, 0, 1, 0, 2, 1, 2);
        draw(dots, 0, 0, 0, 1, 0, 2, 1, 2);
        String expected = DesEncryptor.encrypt(LockerKeyStore.getApiValue("PASSWORD_KEY"), "0125").replace("\n", "").replace(" ", "");
        assertEquals(expected, PrefsUtils.getString2(PrefKeys.appLockCurrentPassword, ""));
        assertEquals(1, PrefsUtils.getInt2(PrefKeys.appLockCurrentPasswordType, -1));
    }

    @Test
    public void patternDrawScreenInCheckModeVerifiesTheSavedPattern() {
        PhoneCleanerApplication.appContext = RuntimeEnvironment.getApplication();
        String saved = DesEncryptor.encrypt(LockerKeyStore.getApiValue("PASSWORD_KEY"), "0125").replace("\n", "").replace(" ", "");
        PrefsUtils.putString(PrefKeys.appLockCurrentPassword, saved);
        Intent check = new Intent().putExtra("PASSWORD_SHOW_THEME_ID", 3).putExtra("PASSWORD_VALIDATEMODE", true);
        PatternThemeDrawActivity screen = Robolectric.buildActivity(PatternThemeDrawActivity.class, check).setup().get();
        draw(screen.patternView, 0, 0, 0, 1, 1, 1, 2, 1);
        assertEquals(screen.getString(R.string.draw_password_unsuccess), screen.tipsText.getText().toString());
        draw(screen.patternView, 0, 0, 0, 1, 0, 2, 1, 2);
        assertTrue(screen.confirmed);
        assertEquals(saved, PrefsUtils.getString2(PrefKeys.appLockCurrentPassword, ""));
    }

    @Test
    public void spareLockViewsCheckTheSavedPatternAndReportCancel() {
        Application app = RuntimeEnvironment.getApplication();
        PhoneCleanerApplication.appContext = app;
        LockPatternTotalView patternLock = new LockPatternTotalView(app);
        patternLock.setSavedPassword(DesEncryptor.encrypt(LockerKeyStore.getApiValue("PASSWORD_KEY"), "0125").replace("\n", "").replace(" ", ""));
        patternLock.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        patternLock.layout(0, 0, 720, 1280);
        TextView tips = (TextView) patternLock.findViewById(R.id.lockTipsView);
        draw(patternLock.findViewById(R.id.lockSettingView), 0, 0, 0, 1, 0, 2, 1, 2);
        assertEquals(app.getString(R.string.draw_password), tips.getText().toString());
        draw(patternLock.findViewById(R.id.lockSettingView), 0, 0, 0, 1, 1, 1, 2, 1);
        assertEquals(app.getString(R.string.draw_password_unsuccess), tips.getText().toString());

        LockNumberView numberLock = new LockNumberView(app);
        final StringBuilder cancelled = new StringBuilder();
        numberLock.setOnCancelListener(() -> cancelled.append("cancel"));
        numberLock.findViewById(R.id.deleteCancel).performClick();
        assertEquals("cancel", cancelled.toString());
    }
}
