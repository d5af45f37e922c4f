/*
 * Drives WebviewActivity under Robolectric and checks how its web views react to outside events: a
 * lost network, deep-link intents, a "url" extra, bridge messages from the page, the back key and
 * a payment link in the popup view. Each test builds the activity, triggers one event and drains
 * the main looper so that posted work runs. It then reads either a view's visibility or the last
 * URL that a WebView shadow recorded. lastUrl reads webView1, which these tests treat as the main
 * page.
 */
package com.sunmi.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.Torrazo.sale.R;
import com.sunmi.Common.JSHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {

    /**
     * Casts webView1's view to an Android WebView so that its shadow can report the last URL
     * passed to it. javascript: calls are recorded as loads too, which is how the tests see calls
     * made into the page.
     */
    private static String lastUrl(WebviewActivity activity) {
        return shadowOf((android.webkit.WebView) activity.webView1.getView()).getLastLoadedUrl();
    }

    @Test
    public void aLostNetworkShowsTheNoNetworkBanner() {
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class).setup().get();
        View banner = activity.findViewById(R.id.RltvNoNet);
        assertEquals(View.GONE, banner.getVisibility());

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The disconnected Wi-Fi state is set before the broadcast, so the activity finds no
        // connection when its receiver queries ConnectivityManager.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The broadcast is only delivered when the main looper runs. Without this idle, the banner
        // would still be GONE at the assert.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void theSmsLoginLinkLogsInOnThePage() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://erp.shop.example/login?sms=1&phone=138"));
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class, link).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The query string goes through unchanged as the first argument. The second argument is
        // matched by shape, six letters or digits, so any such value passes.
        assertTrue(lastUrl(activity), lastUrl(activity).matches("javascript:smsLogin\\('sms=1&phone=138','[A-Za-z0-9]{6}'\\)"));
    }

    @Test
    public void thePageOpensTheCodePageAndTheBackKeyReturnsHome() {
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class).setup().get();
        JSHelper bridge = (JSHelper) shadowOf((android.webkit.WebView) activity.webView1.getView())
                .getJavascriptInterface("JiaoHu");

        // The expected URL shows that the page name is turned into a shop page: xuanma becomes
        // .../xuanma.html. That page loads in webView2, which replaces webView1 on screen.
        bridge.sendMessage(WebviewActivity.SHOW_WEBVIEW_2, "xuanma");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.webView1.getVisibility());
        assertEquals(View.VISIBLE, activity.webView2.getVisibility());
        assertEquals("http://erp.shop.example/xuanma.html",
                shadowOf((android.webkit.WebView) activity.webView2.getView()).getLastLoadedUrl());

        // onKeyDown must return true, which reports that the back press was consumed by swapping
        // the views back instead of leaving the activity.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.webView1.getVisibility());
        assertEquals(View.GONE, activity.webView2.getVisibility());
    }

    @Test
    public void aLoginLinkWithoutSmsOpensTheLoginPage() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://erp.shop.example/login?phone=138"));
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class, link).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Without sms in the query, the link falls back to the login page, and phone=138 is not
        // carried over into the loaded URL.
        assertEquals("http://erp.shop.example/login.html?", lastUrl(activity));
    }

    @Test
    public void theUrlExtraOpensOnlyTheShopsPages() {
        Intent order = new Intent(Intent.ACTION_MAIN).putExtra("url", "http://erp.shop.example/payOrder.html?id=S-1");
        assertEquals("http://erp.shop.example/payOrder.html?id=S-1",
                lastUrl(Robolectric.buildActivity(WebviewActivity.class, order).setup().get()));

        Intent other = new Intent(Intent.ACTION_MAIN).putExtra("url", "http://other.example/index.html");
        // This is only a negative check: a url extra on another host must not be loaded. What
        // loads instead is left open.
        assertNotEquals("http://other.example/index.html",
                lastUrl(Robolectric.buildActivity(WebviewActivity.class, other).setup().get()));
    }

    @Test
    public void aPaymentLinkWithoutThePaymentAppKeepsTheAppOpen() {
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class).setup().get();
        // With checkActivities on, starting an intent that no activity resolves throws
        // ActivityNotFoundException, as on a device. That exception is the path that leads to the
        // toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no payment app installed
        android.webkit.WebView popup = (android.webkit.WebView) activity.webView3.getView();

        assertTrue(shadowOf(popup).getWebViewClient().shouldOverrideUrlLoading(popup, "weixin://wap/pay?prepayid=1"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("请检查是否安装客户端", ShadowToast.getTextOfLatestToast());
        // The failed start must not close the activity.
        assertFalse(activity.isFinishing());
    }
}
