/*
 * Tests how the main screen handles push notifications: the notification permission, the vendor
 * token, messages and taps. The vendor push clients are reset before each test, and two statics
 * are cleared by reflection, so each test behaves like a new start of the app.
 * ShadowLoadingWebView lets finishLoading report a page at progress 100 before the WebViewClient's
 * onPageFinished runs. That is the point the tests use to check that queued tokens and messages
 * reach the page as javascript: URLs. Permission results are delivered straight to
 * onRequestPermissionsResult, and the refusal count is read back from the push_permission_prefs
 * preferences.
 */
package com.sunmi.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import com.huawei.hms.push.HmsMessageService;
import com.sunmi.PushService.PushRegistrationManager;
import com.vivo.push.PushClient;
import com.vivo.push.model.UnvarnishedMessage;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebviewActivityPushTest.ShadowLoadingWebView.class)
public class WebviewActivityPushTest {

    /** Robolectric's WebView never reports load progress (always 0); this one reports what the page reached. */
    @Implements(android.webkit.WebView.class)
    public static class ShadowLoadingWebView extends ShadowWebView {
        /**
         * Set by finishLoading; stays 0, like the stock shadow, until then.
         */
        int progress;

        @Implementation
        protected int getProgress() {
            return progress;
        }
    }

    @Before
    public void setUp() throws Exception {
        MiPushClient.reset();
        PushClient.reset();
        HmsMessageService.reset();
        // PushRegistrationManager registers once per process; each test is a new start of the app
        Field initialized = PushRegistrationManager.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        // With the flag false again, this test's activity registers with the push clients afresh.
        initialized.setBoolean(null, false);
        // the purpose banner is kept in a static field; a banner of an earlier test's activity is gone
        Field banner = PermissionPurposeBanner.class.getDeclaredField("permissionPurposeBanner");
        banner.setAccessible(true);
        banner.set(null, null);
    }

    private static String lastUrl(WebviewActivity activity) {
        return shadowOf((android.webkit.WebView) activity.webView1.getView()).getLastLoadedUrl();
    }

    /** The page in webView1 finishes loading: progress 100, then the system WebView tells its client. */
    private static void finishLoading(WebviewActivity activity) {
        android.webkit.WebView page = (android.webkit.WebView) activity.webView1.getView();
        ShadowLoadingWebView shadow = Shadow.extract(page);
        // Progress is set before the client is told, so the page already reads as fully loaded
        // when onPageFinished runs.
        shadow.progress = 100;
        shadow.getWebViewClient().onPageFinished(page, shadow.getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the refusal count the activity stores; 0 when nothing has been refused yet.
     */
    private static int deniedCount(Context context) {
        return context.getSharedPreferences("push_permission_prefs", Context.MODE_PRIVATE)
                .getInt("push_permission_denied_count", 0);
    }

    @Test
    public void aGrantedPermissionHandsTheVendorTokenToThePage() {
        // The brand and registration id set here are what the token handed to the page must carry.
        ShadowBuild.setBrand("Xiaomi");
        MiPushClient.regId = "mi-device-7";
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class).setup().get();
        finishLoading(activity);

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Once the page has loaded, the activity asks for the notification permission.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();

        // The token is passed as a quoted JavaScript string: JSONObject.quote turns each quote
        // inside it into a backslash-quote, e.g. {"type":"token" becomes "{\"type\":\"token\".
        String token = "{\"type\":\"token\",\"vendor\":\"xiaomi\",\"message\":\"mi-device-7\"}";
        assertTrue(lastUrl(activity), lastUrl(activity).startsWith("javascript:")
                && lastUrl(activity).contains(JSONObject.quote(token)));
    }

    @Test
    public void aPushMessageBeforeThePageHasLoadedReachesItAfterwards() {
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class).setup().get();
        UnvarnishedMessage message = new UnvarnishedMessage();
        message.setMsgId(42L);
        message.setMessage("order 42 paid");
        // The message arrives before the page has loaded, so it must be kept back, not loaded into
        // the page.
        PushClient.deliverTransmissionMessage(RuntimeEnvironment.getApplication(), message);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(lastUrl(activity), lastUrl(activity).contains("order 42 paid"));

        finishLoading(activity);

        // The escaped vendor field shows the held message was wrapped in JSON naming the vivo
        // client and passed as a quoted string once loading finished.
        assertTrue(lastUrl(activity), lastUrl(activity).startsWith("javascript:")
                && lastUrl(activity).contains("\\\"vendor\\\":\\\"vivo\\\"")
                && lastUrl(activity).contains("order 42 paid"));
    }

    @Test
    public void aTappedPushOpensItsUrlInTheMainPage() {
        ActivityController<WebviewActivity> main = Robolectric.buildActivity(WebviewActivity.class).setup();
        Context app = RuntimeEnvironment.getApplication();
        // The push data's url is relative; the main page resolves it against the site address.
        Intent click = new Intent(app, WebviewActivity.class)
                .putExtra("pushData", "{\"title\":\"新订单\",\"url\":\"order.html?id=7\"}");
        HmsMessageService.clickNotification(app, click);

        // The tap starts WebviewActivity through the application; newIntent hands that intent to
        // the running activity instead of building another.
        main.newIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("http://erp.shop.example/order.html?id=7", lastUrl(main.get()));
    }

    @Test
    public void aRefusedPermissionCountsAndAtTwoOffersTheSettingsPage() {
        ActivityController<WebviewActivity> main = Robolectric.buildActivity(WebviewActivity.class).setup();
        WebviewActivity activity = main.get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // after a first refusal Android lets the app explain why it asks
        shadowOf(activity.getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true);
        // A refusal is delivered while a rationale may be shown, which counts as the first
        // refusal.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(activity).clearNextStartedActivities(); // the permission request itself
        // The count is kept in preferences, so it goes on across later results and returns to the
        // screen.
        assertEquals(1, deniedCount(activity));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // At one refusal the explanation dialog leaves out the text the test checks for, which is
        // shown only from the second refusal on.
        assertFalse(shadowOf(dialog).getMessage().toString().contains("多次拒绝"));

        // the user goes to the settings from the dialog and comes back without turning notifications on
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        // Returning to the screen with notifications still off counts as a further refusal and
        // shows the dialog again.
        main.pause().resume();

        assertEquals(2, deniedCount(activity));
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        // At a count of 2 the dialog carries the stronger wording.
        assertTrue(shadowOf(dialog).getMessage().toString().contains("多次拒绝"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        // The settings intent names this app's package, so the system opens this app's
        // notification settings.
        assertEquals(activity.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }
}
