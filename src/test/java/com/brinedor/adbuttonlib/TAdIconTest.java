/*
 * Checks that an ad icon sets its action button's label from whether the ad's package is
 * installed. It reads Download while Robolectric's shadow package manager has no such package, and
 * Open once the package is installed there. The same icon and item are updated twice, so each
 * updateView call has to work the label out again rather than keep the first result.
 */
package com.brinedor.adbuttonlib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.Button;

import cm.clean.master.ram.du.speed.booster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TAdIconTest {

    @Test
    public void buttonSaysOpenOnlyWhenThePackageIsInstalled() {
        Context context = RuntimeEnvironment.getApplication();
        TAdIcon icon = new TAdIcon(context);
        AdItem item = new AdItem(context, null);
        item.nameEn = "Some App";
        item.setPackageName("com.example.someapp");
        Button button = (Button) icon.findViewById(R.id.btnAdDownload);

        icon.updateView(item);
        assertEquals("Download", button.getText().toString());

        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.someapp";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        shadowOf(context.getPackageManager()).installPackage(info);
        // Only the installed state has changed since the first updateView call on this same item.
        icon.updateView(item);
        assertEquals("Open", button.getText().toString());
    }
}
