/*
 * Checks that a package-added broadcast launches the new-app prompt and that confirming the prompt
 * adds the package to the locked list.
 */
package com.brinedor.phonecleaner.applock.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import cm.clean.master.ram.du.speed.booster.R;

import com.brinedor.phonecleaner.PhoneCleanerApplication;
import com.brinedor.phonecleaner.applock.activity.UserInstallAppActivity;
import com.brinedor.phonecleaner.config.PrefKeys;
import com.brinedor.phonecleaner.utils.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserInstallAppReceiverTest {

    @Test
    public void newAppPromptsAndLockAddsIt() {
        Application app = RuntimeEnvironment.getApplication();
        PhoneCleanerApplication.appContext = app;
        PackageInfo info = new PackageInfo();
        info.packageName = "com.fresh.app";
        // The new package is registered with the shadow package manager, so it is known as
        // installed.
        shadowOf(app.getPackageManager()).installPackage(info);
        // Both flags are set true and the locked list is emptied, the state in which the prompt is
        // expected.
        PrefsUtils.putBoolean(PrefKeys.applockInitSet, true);
        PrefsUtils.putBoolean("OPEN_INSTALLED_NOTIFY", true);
        PrefsUtils.putString(PrefKeys.selectedToLocked, "");

        // The receiver is called directly with a package: URI whose scheme-specific part is the
        // new package name.
        new UserInstallAppReceiver().onReceive(app, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.fresh.app")));
        Intent prompt = shadowOf(app).getNextStartedActivity();
        assertEquals(UserInstallAppActivity.class.getName(), prompt.getComponent().getClassName());

        UserInstallAppActivity activity = Robolectric.buildActivity(UserInstallAppActivity.class, prompt).setup().get();
        activity.findViewById(R.id.txt_ok).performClick();
        // Confirming turns the empty list into ;com.fresh.app;.
        assertEquals(";com.fresh.app;", PrefsUtils.getString2(PrefKeys.selectedToLocked, ""));
    }
}
