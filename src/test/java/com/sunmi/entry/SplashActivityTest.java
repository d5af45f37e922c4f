/*
 * Checks the app's start-up path under Robolectric, from the launcher through the privacy consent
 * to the main screen. startToMainPage is the shared driver: it builds the splash, confirms the
 * consent dialog and optionally taps the splash image. It then waits for the splash to start the
 * next activity, builds that activity from the started intent and hands back its WebView for the
 * assertions. withHostsUnreachable points the JVM's HTTP proxy at a closed local port around a
 * call, so the start-up runs with no server reachable. The other tests serve the /host test
 * resources through a FileServer set up as the proxy, and stop it in finally.
 */
package com.sunmi.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.Torrazo.sale.R;
import com.sunmi.Common.JSHelper;
import com.sunmi.Config.TorrazoConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.concurrent.Callable;

import standin.FileServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void splashEndsOnTheMainScreenWithTheStartUrlAndTheBridge() throws Exception {
        // The resource folder /host is served for the whole test; stop in finally runs even when
        // an assertion fails.
        FileServer server = new FileServer(new File(getClass().getResource("/host").toURI()));
        server.useAsHttpProxy();
        try {
            android.webkit.WebView page = startToMainPage(false);
            assertEquals(TorrazoConfig.GetLoadUrl(), shadowOf(page).getLastLoadedUrl());
            assertTrue(shadowOf(page).getJavascriptInterface("JiaoHu") instanceof JSHelper);
        } finally {
            server.stop();
        }
    }

    /** Starts the launcher, agrees to the privacy terms (then taps the splash image if asked to) and opens the main screen the splash starts. */
    private static android.webkit.WebView startToMainPage(boolean tapSplashImage) throws InterruptedException {
        // setup() runs the splash through create, start and resume; the consent dialog is then the
        // latest dialog and must be confirmed before the splash goes on.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.auth_agremment_btn_confirm).performClick();
        if (tapSplashImage) {
            splash.findViewById(R.id.imageView1).performClick();
        }

        Intent next = null;
        // Each round advances the main looper's clock by 100 ms and sleeps 20 ms of real time for
        // background work. 300 rounds allow up to 30 s of looper time, e.g. a 3000 ms splash time,
        // and about 6 s of waiting before next stays null.
        for (int i = 0; i < 300 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("the splash started nothing", next);
        assertEquals(WebviewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The WebviewActivity is built from the very intent the splash started, so whatever extras
        // it carries reach the main screen.
        WebviewActivity main = Robolectric.buildActivity(WebviewActivity.class, next).setup().get();
        return (android.webkit.WebView) main.webView1.getView();
    }

    /** Runs what with the JVM's HTTP proxy on a closed port of this machine: every host is unreachable. */
    static <T> T withHostsUnreachable(Callable<T> what) throws Exception {
        int closed;
        // Binding port 0 makes the system pick a free port; closing the socket at once leaves that
        // port with nothing listening, so every proxied connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(closed));
        try {
            return what.call();
        } finally {
            // The properties are cleared, not restored to earlier values, so later code in this
            // JVM connects without a proxy.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    @Test
    public void withTheVersionHostUnreachableTheStartStillEndsOnTheMainScreen() throws Exception {
        assertEquals(TorrazoConfig.GetLoadUrl(), shadowOf(withHostsUnreachable(() -> startToMainPage(false))).getLastLoadedUrl());
    }

    @Test
    public void tappingTheSplashImageOpensItsAdLinkOnTheMainScreen() throws Exception {
        String link = "https://shop.example/ad/spring";
        // commit() writes synchronously, so the splash reads this cached configuration when it
        // starts; its link is the URL the main screen is expected to load after the image is
        // tapped.
        RuntimeEnvironment.getApplication().getSharedPreferences("splash_config", Context.MODE_PRIVATE).edit()
                .putString("cached_config", "{\"url\":\"https://cdn.example/s.png\",\"time\":3000,\"version\":1,"
                        + "\"expire\":\"\",\"link\":\"" + link + "\"}").commit();
        FileServer server = new FileServer(new File(SplashActivityTest.class.getResource("/host").toURI()));
        server.useAsHttpProxy();
        try {
            assertEquals(link, shadowOf(startToMainPage(true)).getLastLoadedUrl());
        } finally {
            server.stop();
        }
    }

    @Test
    public void cancellingTheConsentClosesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The cancel button of the same consent dialog ends the splash, so no further activity is
        // awaited.
        ShadowDialog.getLatestDialog().findViewById(R.id.auth_agremment_btn_cancel).performClick();
        assertTrue(splash.isFinishing());
    }
}
