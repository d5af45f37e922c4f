/*
 * Checks that AESUtils produces the same ciphertext, and decrypts it back, when SDK_INT is faked
 * as 25 as it does on the default SDK.
 */
package com.sunmi.Common;

import static org.junit.Assert.assertEquals;

import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AESUtilsTest {

    @Test
    public void belowApi26ItReadsAndWritesTheSameTextAsAbove() {
        String text = "订单 S-1001 已支付";
        String fromApi26 = AESUtils.encrypt(text);
        int sdk = Build.VERSION.SDK_INT;
        // Fakes an SDK level below 26 for the code under test; the finally block restores it so
        // later tests see the real value.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25);
        try {
            // Equality with the earlier result also requires encryption to give the same output
            // for the same text.
            assertEquals(fromApi26, AESUtils.encrypt(text));
            assertEquals(text, AESUtils.decrypt(fromApi26));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
