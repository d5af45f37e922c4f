/*
 * Checks that when CCBHelper cannot bind the device service it shows a toast at once and again
 * after one second of main-looper time. The second toast says it will retry.
 */
package com.sunmi.Common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CCBHelperTest {

    @Test
    public void aFailedBindIsTriedAgainASecondLater() {
        // the device service is not installed
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.symetor.device_service");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        new CCBHelper(activity).bindService();
        assertEquals(1, ShadowToast.shownToastCount());
        // Advances the fake main-thread clock by exactly one second, so the retry must be posted
        // with a delay of at most that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("绑定打印服务失败，即将重试", ShadowToast.getTextOfLatestToast());
    }
}
