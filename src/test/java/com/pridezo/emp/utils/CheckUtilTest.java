/*
 * Checks the form validators in CheckUtil, IdCardUtils, SignatureUtils and StringUtil with samples
 * they must accept and refuse, including null where a check takes it. Robolectric with a plain
 * Application supplies a real Context for the signature check.
 */
package com.pridezo.emp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The checks the forms run on phone numbers, ID card numbers, meter marks and free text. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CheckUtilTest {

    @Test
    public void mobileAndLandlineNumbers() {
        assertTrue(CheckUtil.isMobileNO("13812345678"));
        // 128 prefix refused, as is 10 digits and null.
        assertFalse(CheckUtil.isMobileNO("12812345678"));
        assertFalse(CheckUtil.isMobileNO("1381234567"));
        assertFalse(CheckUtil.isMobileNO(null));
        // Landlines pass with or without the dash after the area code and as a 7-digit local
        // number; 010-888 is too short.
        assertTrue(CheckUtil.IsTelephone("010-88886666"));
        assertTrue(CheckUtil.IsTelephone("02188886666"));
        assertTrue(CheckUtil.IsTelephone("8888666"));
        assertFalse(CheckUtil.IsTelephone("010-888"));
        assertFalse(CheckUtil.IsTelephone("abc"));
    }

    @Test
    public void phoneNumberInAFaultDescription() {
        String desc = "厨房漏气，联系王先生13912345678，下午在家";
        assertTrue(CheckUtil.isHasPhone(desc));
        assertEquals("13912345678", CheckUtil.getPhone(desc));
        // A landline comes back with its dash as written.
        assertEquals("0755-86668888", CheckUtil.getPhone("座机0755-86668888"));
        // a longer run of digits is no phone number
        assertFalse(CheckUtil.isHasPhone("表号139123456789012"));
        // Null text gives an empty string, not null.
        assertEquals("", CheckUtil.getPhone(null));
    }

    @Test
    public void meterMarkTakesLettersAndDigitsOnly() {
        assertTrue(CheckUtil.checkBghMark("AB12345"));
        assertFalse(CheckUtil.checkBghMark("AB-12#45"));
    }

    @Test
    public void idCardNumberNeedsADateAndTheCheckDigit() {
        // The check digit X passes in either case; with 1 in its place, or with month 13, the
        // number fails.
        assertTrue(IdCardUtils.validateCard("11010519491231002X"));
        assertTrue(IdCardUtils.validateCard("11010519491231002x"));
        assertFalse(IdCardUtils.validateCard("110105194912310021"));
        assertFalse(IdCardUtils.validateCard("110105194913310020"));
        assertFalse(IdCardUtils.validateCard("11010519491231002"));
    }

    @Test
    public void theInstallCheckRefusesAPackageWithoutTheReleaseSignature() {
        // this project holds no release certificate, so the splash's check never passes here
        assertFalse(SignatureUtils.getAppKeyValue(RuntimeEnvironment.getApplication()));
        // A null context is refused as well.
        assertFalse(SignatureUtils.getAppKeyValue(null));
    }

    @Test
    public void textChecks() {
        assertTrue(StringUtil.isEmpty(null));
        assertTrue(StringUtil.isEmpty(""));
        assertFalse(StringUtil.isEmpty(" "));
        assertTrue(StringUtil.isEquals(null, null));
        assertFalse(StringUtil.isEquals("a", null));
        assertTrue(StringUtil.containsEmoji("燃气表\uD83D\uDE00"));
        // A single symbol character outside the surrogate range also counts as emoji; the circled
        // digit ① does not.
        assertTrue(StringUtil.containsEmoji("☀"));
        assertFalse(StringUtil.containsEmoji("燃气表 DN20-①"));
    }
}
