/*
 * Runs the app's launch path end to end under Robolectric. A file server serves the /host
 * resources as an HTTP proxy, the splash screen is created and its consent dialog is confirmed,
 * and a loop then waits for the splash to start the next activity. That activity is built from the
 * captured intent as a WebviewActivity, and its three WebViews are printed.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.Torrazo.sale.R;
import com.sunmi.entry.SplashActivity;
import com.sunmi.entry.WebviewActivity;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import standin.FileServer;

/**
 * Starts the app from its launcher under Robolectric and plays the host's part: the stand-in file
 * server answers the two hosts that ask for ErpAppVersion.json, the user agrees to the privacy
 * terms, and the activity that the splash starts is launched. Prints what the user then sees.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Serves files from the /host test resource folder; the finally block stops it even when
        // the test returns early or throws.
        FileServer server = new FileServer(new File(getClass().getResource("/host").toURI()));
        server.useAsHttpProxy();
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            System.out.println("Launcher: " + splash.getClass().getName());

            // Taken as the latest dialog shown during setup; if there were none, the click below
            // would throw.
            Dialog consent = ShadowDialog.getLatestDialog();
            System.out.println("First launch asks for consent; the user agrees.");
            consent.findViewById(R.id.auth_agremment_btn_confirm).performClick();

            Intent next = null;
            // Up to 300 rounds of 100 ms looper time, about 30 seconds, each with a real 20 ms
            // sleep so background work such as the version file requests can progress; the loop
            // ends as soon as the splash starts an activity.
            for (int i = 0; i < 300 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
                next = shadowOf(splash).getNextStartedActivity();
            }
            System.out.println("Host files asked for: " + server.requests);
            if (next == null) {
                System.out.println("The splash started no activity.");
                return;
            }
            // The captured intent is passed in, so the new activity sees the extras the splash put
            // into it.
            Activity top = Robolectric.buildActivity(WebviewActivity.class, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            WebviewActivity main = (WebviewActivity) top;
            System.out.println("Activity on top: " + top.getClass().getName()
                    + (splash.isFinishing() ? " (the splash has finished)" : ""));
            System.out.println("webView1 shows: " + url(main.webView1));
            print("webView1", main.webView1);
            print("webView2", main.webView2);
            print("webView3", main.webView3);
        } finally {
            server.stop();
        }
    }

    private static String url(WebView webView) {
        return shadowOf((android.webkit.WebView) webView.getView()).getLastLoadedUrl();
    }

    private static void print(String name, WebView webView) {
        // JiaoHu is the name JSHelper is registered under; none means that view has no interface
        // by that name.
        Object bridge = shadowOf((android.webkit.WebView) webView.getView()).getJavascriptInterface("JiaoHu");
        System.out.println(name + " bridge \"JiaoHu\": " + (bridge == null ? "none" : bridge.getClass().getName()));
    }
}
