package com.pelvotia.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {

    private static void abis(String... abis) {
        ReflectionHelpers.setStaticField(Build.class, "SUPPORTED_ABIS", abis);
    }

    @Test
    public void md5GivesLowercaseHexKeepingLeadingZeroByte() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Device.md5("abc"));
        assertEquals("02e74f10e0327ad868d138f2b4fdd6f0", Device.md5("27"));
    }

    @Test
    public void archNameSkipsArm64OnlyWhileTheFlagIsSet() {
        abis("arm64-v8a", "armeabi-v7a");

        Device.getInstance().setIngoreArm64(true);
        assertEquals("arm", Device.determineTermuxArchName(null));

        Device.getInstance().setIngoreArm64(false);
        assertEquals("aarch64", Device.determineTermuxArchName(null));
    }

    @Test
    public void archNameThrowsWhenNoAbiIsKnown() {
        abis("mips", "riscv64");
        assertThrows(RuntimeException.class, () -> Device.determineTermuxArchName(null));
    }
}
