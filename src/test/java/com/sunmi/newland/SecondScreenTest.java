/*
 * Checks the customer-facing second screen. With an extra display added, the page's
 * showSecondScreen call must show a SecondScreen on that display loading the given URL, and
 * pausing the activity must close it. The dialog is read from the static JSHelper.secondScreen,
 * which is state shared across the app.
 */
package com.sunmi.newland;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.Torrazo.sale.R;
import com.sunmi.Common.JSHelper;
import com.sunmi.entry.WebviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDisplayManager;

@RunWith(RobolectricTestRunner.class)
public class SecondScreenTest {

    @Test
    public void theCustomerDisplayShowsThePageAndClosesOnPause() {
        // Adds a second display for the screen to appear on. Its id is compared with the dialog's
        // display below.
        int customerDisplay = ShadowDisplayManager.addDisplay("w800dp-h480dp");
        ActivityController<WebviewActivity> controller = Robolectric.buildActivity(WebviewActivity.class).setup();
        JSHelper bridge = (JSHelper) shadowOf((android.webkit.WebView) controller.get().webView1.getView())
                .getJavascriptInterface("JiaoHu");

        bridge.showSecondScreen("http://erp.shop.example/kexian.html");
        shadowOf(Looper.getMainLooper()).idle();

        // Read only after idling, because showing the screen is posted to the main looper.
        SecondScreen screen = JSHelper.secondScreen;
        assertTrue(screen.isShowing());
        assertEquals(customerDisplay, screen.getDisplay().getDisplayId());
        WebView page = screen.findViewById(R.id.SecondWV);
        assertEquals("http://erp.shop.example/kexian.html", shadowOf(page).getLastLoadedUrl());

        // Pausing alone, without destroying the activity, must close the dialog.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isShowing());
    }
}
