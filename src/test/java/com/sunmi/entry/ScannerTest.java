/*
 * Checks that every scan source on WebviewActivity ends in the same getcode JavaScript call on the
 * page. The sources are keys from a keyboard-wedge scanner, the H3 board's scan broadcast, and the
 * NewlandTerminal scanner reached through the JiaoHu bridge or the activity. ScanDevice and
 * NewlandTerminal keep static test settings, so both are reset before every test. The last two
 * tests cover a scanner answer that arrives on another thread and the loading dialog closing when
 * no scanner is found or a query fails.
 */
package com.sunmi.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.device.ScanDevice;
import android.os.Looper;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;

import com.newland.pospp.openapi.manager.NewlandTerminal;
import com.newland.pospp.openapi.manager.ServiceManagerType;
import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.ScannerIdentify;
import com.newland.pospp.openapi.model.ScannerType;
import com.sunmi.Common.JSHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScannerTest {
    // A trace code: the page gets the first 11 digits of its number as the guid, and the code itself
    private static final String CODE = "https://trace-shop.example/t_p/20240518000112345678901234567890";
    /**
     * Every test compares the last evaluated script with this exact string, including its quotes
     * and comma.
     */
    private static final String GETCODE = "javascript:getcode('20240518000','" + CODE + "')";

    @Before
    public void setUp() {
        ScanDevice.reset();
        NewlandTerminal.reset();
    }

    private static String lastScript(WebviewActivity activity) {
        return shadowOf((android.webkit.WebView) activity.webView1.getView()).getLastEvaluatedJavascript();
    }

    /** A keyboard-wedge scanner: the code's keys (shift held for capitals, ':' and '_') and Enter, from a real device. */
    private static void typeOnScanner(WebviewActivity activity, String text) {
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents((text + "\n").toCharArray())) {
            // Events are rebuilt with meta state 0 and device id 3, so shift is sent as separate
            // KEYCODE_SHIFT_LEFT down and up events around any event that had it pressed.
            if (key.isShiftPressed()) {
                activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SHIFT_LEFT, 0, 0, 3, 0));
            }
            activity.dispatchKeyEvent(new KeyEvent(0, 0, key.getAction(), key.getKeyCode(), 0, 0, 3, 0));
            if (key.isShiftPressed()) {
                activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_SHIFT_LEFT, 0, 0, 3, 0));
            }
        }
    }

    @Test
    public void scannerKeysEndInGetcode() {
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class).setup().get();

        typeOnScanner(activity, CODE);
        // Idling the main looper lets queued work finish before the last script is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(GETCODE, lastScript(activity));
    }

    @Test
    public void theH3ScanBroadcastEndsInGetcode() {
        ShadowBuild.setBoard("H3");
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class).setup().get();

        // On the H3 board the code arrives as a broadcast built by ScanDevice.newScanBroadcast
        // rather than as key events.
        RuntimeEnvironment.getApplication().sendBroadcast(ScanDevice.newScanBroadcast(CODE));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(GETCODE, lastScript(activity));
    }

    @Test
    public void theNewlandScanEndsInGetcode() {
        ShadowBuild.setManufacturer("Newland");
        // One back camera is reported as supported and the scan result is set in advance, so the
        // bridge's newlandScan gets CODE from the terminal.
        NewlandTerminal.setScanners(new ScannerIdentify("后置摄像头", ScannerType.BACK_CAMERA));
        NewlandTerminal.setScanResult(CODE);
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class).setup().get();
        JSHelper bridge = (JSHelper) shadowOf((android.webkit.WebView) activity.webView1.getView())
                .getJavascriptInterface("JiaoHu");

        bridge.newlandScan();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(GETCODE, lastScript(activity));
    }

    @Test
    public void theNewlandScannersAnswerReachesThePageOnTheMainThread() throws Exception {
        ShadowBuild.setManufacturer("Newland");
        NewlandTerminal.setScanners(new ScannerIdentify("后置摄像头", ScannerType.BACK_CAMERA));
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class).setup().get();
        activity.newlandScan();

        // the scanner service answers on its own (binder) thread
        Thread binder = new Thread(() -> NewlandTerminal.setScanResult(CODE));
        binder.start();
        binder.join();
        // The result was delivered on another thread, yet no script has run until the main looper
        // is idled, so the page is reached only through work posted to the main thread.
        assertNull(lastScript(activity));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(GETCODE, lastScript(activity));
    }

    @Test
    public void noNewlandScannerOrAFailedQueryClosesTheLoadingDialog() {
        ShadowBuild.setManufacturer("Newland");
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class).setup().get();

        activity.newlandScan(); // no scanner
        // With no scanners configured, the loading dialog is already closed when newlandScan
        // returns.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        NewlandTerminal.setSupportScannersError(new NewlandError(1, "no service"));
        activity.newlandScan();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The earlier query error is never cleared, so this third call meets both a failing query
        // and a failing scanner service and must still leave the dialog closed.
        NewlandTerminal.setServiceError(ServiceManagerType.SCANNER, new NewlandError(1, "no service"));
        activity.newlandScan();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
