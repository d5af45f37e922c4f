package com.sunmi.entry;

import static org.junit.Assert.assertEquals;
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

@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {

    private static String lastUrl(WebviewActivity activity) {
        return shadowOf((android.webkit.WebView) activity.webView1.getView()).getLastLoadedUrl();
    }

    @Test
    public void aLostNetworkShowsTheNoNetworkBanner() {
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class).setup().get();
        View banner = activity.findViewById(R.id.RltvNoNet);
        assertEquals(View.GONE, banner.getVisibility());

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void theSmsLoginLinkLogsInOnThePage() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://erp.shop.example/login?sms=1&phone=138"));
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class, link).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(lastUrl(activity), lastUrl(activity).matches("javascript:smsLogin\\('sms=1&phone=138','[A-Za-z0-9]{6}'\\)"));
    }

    @Test
    public void thePageOpensTheCodePageAndTheBackKeyReturnsHome() {
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class).setup().get();
        JSHelper bridge = (JSHelper) shadowOf((android.webkit.WebView) activity.webView1.getView())
                .getJavascriptInterface("JiaoHu");

        bridge.sendMessage(WebviewActivity.SHOW_WEBVIEW_2, "xuanma");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.webView1.getVisibility());
        assertEquals(View.VISIBLE, activity.webView2.getVisibility());
        assertEquals("http://erp.shop.example/xuanma.html",
                shadowOf((android.webkit.WebView) activity.webView2.getView()).getLastLoadedUrl());

        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.webView1.getVisibility());
        assertEquals(View.GONE, activity.webView2.getVisibility());
    }
}
