package com.sunmi.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.Torrazo.sale.R;
import com.sunmi.Common.JSHelper;
import com.sunmi.Config.TorrazoConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import standin.FileServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void splashEndsOnTheMainScreenWithTheStartUrlAndTheBridge() throws Exception {
        FileServer server = new FileServer(new File(getClass().getResource("/host").toURI()));
        server.useAsHttpProxy();
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            ShadowDialog.getLatestDialog().findViewById(R.id.auth_agremment_btn_confirm).performClick();

            Intent next = null;
            for (int i = 0; i < 300 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
                next = shadowOf(splash).getNextStartedActivity();
            }
            assertNotNull("the splash started nothing", next);
            assertEquals(WebviewActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(splash.isFinishing());

            WebviewActivity main = Robolectric.buildActivity(WebviewActivity.class, next).setup().get();
            android.webkit.WebView page = (android.webkit.WebView) main.webView1.getView();
            assertEquals(TorrazoConfig.GetLoadUrl(), shadowOf(page).getLastLoadedUrl());
            assertTrue(shadowOf(page).getJavascriptInterface("JiaoHu") instanceof JSHelper);
        } finally {
            server.stop();
        }
    }

    @Test
    public void cancellingTheConsentClosesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.auth_agremment_btn_cancel).performClick();
        assertTrue(splash.isFinishing());
    }
}
