/*
 * Checks that the threat level comes from the family prefix before the slash. White, null and
 * empty give 0, Trojan gives 1 and RiskWare gives 2, and getFamily returns that prefix.
 */
package com.cyroza.engine.base.virus;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VirusFamilyUtilsTest {

    @Test
    public void levelComesFromTheThreatFamily() {
        assertEquals(0, VirusFamilyUtils.getLevel(null));
        assertEquals(0, VirusFamilyUtils.getLevel(""));
        assertEquals(0, VirusFamilyUtils.getLevel("White/Android.Known.a[sys]"));
        assertEquals(1, VirusFamilyUtils.getLevel("Trojan/Android.SmsSend.a[pay,sms]"));
        assertEquals(2, VirusFamilyUtils.getLevel("RiskWare/Android.AdPush.a[ads]"));
        assertEquals("Trojan", VirusFamilyUtils.getFamily("Trojan/Android.SmsSend.a[pay,sms]"));
    }
}
