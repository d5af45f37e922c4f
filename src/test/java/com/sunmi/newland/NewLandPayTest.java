/*
 * Plays one payment from the page to the cashier app and back. The page's newLandPay bridge call
 * must start the cashier activity for a result; the test checks that request, returns a reply, and
 * then checks the toast and whether the page is told to refresh its pay state. payAndAnswer does
 * one full round trip and can be repeated on the same activity.
 */
package com.sunmi.newland;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.sunmi.Common.JSHelper;
import com.sunmi.entry.WebviewActivity;
import com.sunmi.newland.utils.MD5Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewLandPayTest {

    private static String lastUrl(WebviewActivity activity) {
        return shadowOf((android.webkit.WebView) activity.webView1.getView()).getLastLoadedUrl();
    }

    /** The page pays, the cashier app answers; the run plays the cashier. */
    private static void payAndAnswer(WebviewActivity activity, String response) {
        JSHelper bridge = (JSHelper) shadowOf((android.webkit.WebView) activity.webView1.getView())
                .getJavascriptInterface("JiaoHu");
        bridge.newLandPay("消费", "100", "http://pay.shop.example/qr");
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.jk.cashier.ui.ThirdMainActivity", started.intent.getComponent().getClassName());
        assertEquals(2, started.requestCode);
        assertEquals("消费", started.intent.getStringExtra("transId"));
        String data = started.intent.getStringExtra("data");
        // The amount "100" is left-padded to twelve digits, 000000000100, inside the JSON data,
        // next to the QR parameter.
        assertTrue(data, data.contains("\"amt\":\"000000000100\""));
        assertTrue(data, data.contains("\"qrCodeParam\":\"http://pay.shop.example/qr\""));
        // mac must equal the salted MD5 of this exact data string, so any change to data after
        // signing fails here.
        assertEquals(MD5Utils.getMD5WithSalt(data), started.intent.getStringExtra("mac"));

        // receiveResult hands the intent back to the activity as RESULT_OK, with the cashier's
        // JSON reply in "data".
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("data", response));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aRefusedPaymentShowsTheRefusalAndAnApprovedOneTellsThePage() {
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class).setup().get();

        // A resCode other than "00" is a refusal: the toast shows resMsg after the failure prefix,
        // and getPayState is not called on the page.
        payAndAnswer(activity, "{\"resCode\":\"51\",\"resMsg\":\"余额不足\"}");
        assertEquals("支付失败：余额不足", ShadowToast.getTextOfLatestToast());
        assertNotEquals("javascript:getPayState()", lastUrl(activity));

        payAndAnswer(activity, "{\"resCode\":\"00\",\"resMsg\":\"交易成功\"}");
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // Only the approved reply ("00") makes the activity call getPayState on the page.
        assertEquals("javascript:getPayState()", lastUrl(activity));
    }
}
