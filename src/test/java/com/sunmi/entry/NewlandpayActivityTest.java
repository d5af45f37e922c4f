/*
 * Drives NewlandpayActivity end to end. It opens with an amount and a QR code, hands a signed
 * request to the cashier app for a result, shows the answer it gets back, and sends again with
 * values typed on screen. NewlandTerminal is reset before each test because its errors are set
 * through static calls and would carry over between tests. Each sentToCashier call takes one
 * started activity off the shadow's queue and checks its target, request code, extras and MAC.
 */
package com.sunmi.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.Torrazo.sale.R;
import com.newland.pospp.openapi.manager.NewlandTerminal;
import com.newland.pospp.openapi.manager.ServiceManagerType;
import com.newland.pospp.openapi.model.NewlandError;
import com.sunmi.newland.utils.MD5Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewlandpayActivityTest {

    @Before
    public void resetTerminal() {
        NewlandTerminal.reset();
    }

    private static ShadowActivity.IntentForResult sentToCashier(NewlandpayActivity activity, String transId, String amt, String qr) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.jk.cashier.ui.ThirdMainActivity", started.intent.getComponent().getClassName());
        assertEquals(2, started.requestCode);
        assertEquals(transId, started.intent.getStringExtra("transId"));
        String data = started.intent.getStringExtra("data");
        assertTrue(data, data.contains("\"amt\":\"" + amt + "\""));
        assertTrue(data, data.contains("\"qrCodeParam\":\"" + qr + "\""));
        // The mac extra must equal MD5Utils.getMD5WithSalt of the exact data string, so any change
        // to the JSON text changes the expected signature.
        assertEquals(MD5Utils.getMD5WithSalt(data), started.intent.getStringExtra("mac"));
        return started;
    }

    @Test
    public void theScreenSendsItsRequestShowsTheAnswerAndSendsAgainWithTheChosenType() {
        // The scanner service is set to fail, so opening the screen shows that error's message as
        // a toast while the payment request is still sent.
        NewlandTerminal.setServiceError(ServiceManagerType.SCANNER, new NewlandError(257, "未找到服务"));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NewlandpayActivity.class)
                .putExtra("payAmount", "000000000100").putExtra("qrCode", "6225880012345678");
        NewlandpayActivity activity = Robolectric.buildActivity(NewlandpayActivity.class, open).setup().get();
        assertEquals("未找到服务", ShadowToast.getTextOfLatestToast());

        ShadowActivity.IntentForResult started = sentToCashier(activity, "聚合扫码支付", "000000000100", "6225880012345678");
        String answer = "{\"resCode\":\"00\",\"resMsg\":\"交易成功\"}";
        // Returning resCode 00 with RESULT_OK produces the success toast and puts the raw answer
        // into tv_recv.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("data", answer));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        String shown = ((TextView) activity.findViewById(R.id.tv_recv)).getText().toString();
        assertTrue(shown, shown.contains("data:" + answer));

        // the cashier scans the next customer's code and types the amount; 确定 sends both, and again
        activity.findViewById(R.id.btn_aggScanConsume).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((TextView) activity.findViewById(R.id.edt_qrCodeParam)).setText("6225880087654321");
        ((TextView) activity.findViewById(R.id.edt_amt)).setText("000000000250");
        activity.findViewById(R.id.btn_ok).performClick();
        // One click on btn_ok sends exactly one request that carries the newly typed amount and
        // code.
        sentToCashier(activity, "聚合扫码支付", "000000000250", "6225880087654321");
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click a frame
        // The second click, after idling, sends the same values again, so the form keeps its input
        // after sending.
        activity.findViewById(R.id.btn_ok).performClick();
        sentToCashier(activity, "聚合扫码支付", "000000000250", "6225880087654321");
    }
}
