/*
 * Tests the in-app update flow against Robolectric's DownloadManager and package manager.
 * HostDownloadManager replaces the DownloadManager shadow so that enqueue records the request and
 * query answers the way a device does. setUp points external storage at the folder the app already
 * uses for APKs and clears FileProvider's cached roots. chkPatchAndDownload drives the page
 * bridge's chkPatch through the offer dialog up to the enqueued request. The tests then finish,
 * fail or remove that download and check the install intent, or they check the addPatchResult call
 * made on the next start. The last test runs the update check of the start-up path against a
 * FileServer that serves a temporary folder.
 */
package com.sunmi.entry;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.Torrazo.sale.R;
import com.sunmi.Common.JSHelper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;
import java.util.function.Supplier;

import standin.FileServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    private static final String APK_URL = "http://erp.download.example/app/app-release101.apk";
    private static final String VERSION_101 = "{\"Version\":\"101\",\"DownLoadApkUrl\":\"" + APK_URL + "\","
            + "\"NewLandDeviceIsOpenLoginApi\":false,\"VersionUpdateTitle\":\"新版本 101\",\"VersionUpdateContent\":\"<b>修复打印</b>\",\"VersionUpdateContentSUNMI\":\"<b>修复打印</b>\"}";
    /**
     * These bytes are what the finished download holds, and assertInstalls compares the installed
     * file against them byte for byte.
     */
    private static final byte[] APK = "PK-release-101".getBytes(StandardCharsets.UTF_8);

    @Rule
    public TemporaryFolder host = new TemporaryFolder();

    /**
     * The system's DownloadManager as the device has it: the total size is -1 until the server
     * answers, and its cursor reads every column with getInt (Robolectric's answers getInt for
     * the status only).
     */
    @Implements(DownloadManager.class)
    public static class HostDownloadManager extends ShadowDownloadManager {
        /**
         * The app enqueues from its own thread while the test thread polls this field, so volatile
         * makes the write visible to the test; tests null it before each offer.
         */
        static volatile DownloadManager.Request enqueued;

        @Implementation
        protected long enqueue(DownloadManager.Request request) {
            long id = super.enqueue(request);
            // A total of -1 makes the app's progress reads see a download whose size is not yet
            // known, until a test sets the real size.
            shadowOf(request).setTotalSize(-1);
            enqueued = request;
            return id;
        }

        @Implementation
        protected Cursor query(DownloadManager.Query query) {
            // Each stock row is copied into a MatrixCursor as Long and Integer objects; a
            // MatrixCursor converts any stored number on getInt, so every column reads as it does
            // on a device.
            MatrixCursor cursor = new MatrixCursor(new String[]{DownloadManager.COLUMN_ID, DownloadManager.COLUMN_STATUS,
                    DownloadManager.COLUMN_TOTAL_SIZE_BYTES, DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR});
            try (Cursor stock = super.query(query)) {
                while (stock.moveToNext()) {
                    cursor.addRow(new Object[]{stock.getLong(stock.getColumnIndex(DownloadManager.COLUMN_ID)),
                            stock.getInt(stock.getColumnIndex(DownloadManager.COLUMN_STATUS)),
                            stock.getLong(stock.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)),
                            stock.getLong(stock.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))});
                }
            }
            return cursor;
        }
    }

    @Before
    public void setUp() {
        // one external storage for the whole process, as on a device: the app keeps
        // TorrazoVersionHelper's APK folder (<storage>/Demo/ApkVersionPath/) from its first use,
        // and FileProvider its roots; public folders (Download) lie under the same storage
        File storage = new File((String) ReflectionHelpers.getStaticField(TorrazoVersionHelper.class, "ApkFilePath"))
                .getParentFile().getParentFile();
        // Both the private and the public external directory resolve to the one folder, so
        // Download and the APK folder share a storage root.
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(storage.toPath());
        // FileProvider would otherwise keep path roots built from an earlier test's storage and
        // build content URIs against the wrong folder.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        ShadowEnvironment.addExternalDir("0"); // the user's storage volume, that Environment.isExternalStorageManager() looks at
    }

    private static <T> T await(Supplier<T> what) throws InterruptedException {
        T result = null;
        // Each round advances the looper 100 ms and sleeps 20 ms of real time, up to 300 rounds
        // (30 s of looper time); when what never yields a value, null comes back for the caller to
        // assert on.
        for (int i = 0; i < 300 && result == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            result = what.get();
        }
        return result;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String lastUrl(WebviewActivity activity) {
        return shadowOf((android.webkit.WebView) activity.webView1.getView()).getLastLoadedUrl();
    }

    private static void assertInstalls(Intent install, String authority, byte[] apk) throws Exception {
        assertNotNull("nothing was installed", install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install must go through the content URI of the given provider authority, not a file
        // URI.
        assertEquals(authority, install.getData().getAuthority());
        // file_paths.xml: the root "external" is the external storage
        File file = new File(Environment.getExternalStorageDirectory(), install.getData().getPath().replaceFirst("^/external/", ""));
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
    }

    /** The page's chkPatch offers version 101; the user takes it and the host's DownloadManager is asked for the APK. */
    private static ShadowDownloadManager.ShadowRequest chkPatchAndDownload(WebviewActivity activity) throws InterruptedException {
        JSHelper bridge = (JSHelper) shadowOf((android.webkit.WebView) activity.webView1.getView())
                .getJavascriptInterface("JiaoHu");

        // The last page-side argument is the VERSION_101 JSON, whose title and content fill the
        // offer dialog.
        bridge.chkPatch("101", APK_URL, "1", "md5", VERSION_101, "u1");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog offer = ShadowDialog.getLatestDialog();
        // VERSION_101 wraps the content in b tags, but the message view holds the bare text, so
        // the dialog renders the content as HTML rather than showing the tags.
        assertEquals("新版本 101", text(offer, R.id.tv_title));
        assertEquals("修复打印", text(offer, R.id.tv_msg));

        // Clearing enqueued and the started activities first makes the later waits see only what
        // this offer causes, also on the second and third calls from one test.
        HostDownloadManager.enqueued = null;
        shadowOf(activity).clearNextStartedActivities(); // e.g. the notification permission's request
        offer.findViewById(R.id.versionchecklib_version_dialog_commit).performClick();
        // (no idling meanwhile: DownloadTask posts its progress to the main thread as fast as it polls)
        for (int i = 0; i < 300 && HostDownloadManager.enqueued == null; i++) {
            Thread.sleep(20);
        }
        assertNotNull("nothing was downloaded", HostDownloadManager.enqueued);
        return shadowOf(HostDownloadManager.enqueued);
    }

    @Test
    @Config(shadows = HostDownloadManager.class)
    public void chkPatchOffersDownloadsAndInstallsAndTheNextStartReportsSuccess() throws Exception {
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class).setup().get();

        // the host's DownloadManager fetches the APK where it was asked to and reports success
        ShadowDownloadManager.ShadowRequest request = chkPatchAndDownload(activity);
        // The file is written to the destination the app asked for, which is where the install
        // step later reads it.
        Files.write(new File(request.getDestination().getPath()).toPath(), APK);
        synchronized (ShadowDownloadManager.class) {
            // Total size and bytes so far both equal the APK length, so the progress is complete
            // when the status turns successful.
            request.setTotalSize(APK.length);
            request.setBytesSoFar(APK.length);
            request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        }
        assertEquals(APK_URL, request.getUri().toString());
        assertInstalls(await(() -> shadowOf(activity).getNextStartedActivity()), "com.Torrazo.sale.provider", APK);

        // the installer replaces the app with version 101, which starts again
        PackageInfo installed = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName());
        // The package manager now reports version 101, so the next start sees the version the
        // offer promised and reports addPatchResult(1).
        installed.versionCode = 101;
        installed.versionName = "101";
        WebviewActivity next = Robolectric.buildActivity(WebviewActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The result is loaded into the new activity's page as a javascript: URL once its start-up
        // work on the main looper has run.
        assertEquals("javascript:addPatchResult(1)", lastUrl(next));
    }

    @Test
    @Config(shadows = HostDownloadManager.class)
    public void aFailedRemovedOrUnreadableDownloadEndsWithoutAnInstall() throws Exception {
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class).setup().get();
        // The three endings run one after another on one activity; each round starts a fresh offer
        // and download.
        for (String way : new String[]{"failed", "removed", "unreadable"}) {
            ShadowDownloadManager.ShadowRequest request = chkPatchAndDownload(activity);
            Dialog downloading = ShadowDialog.getLatestDialog();
            synchronized (ShadowDownloadManager.class) {
                if (way.equals("failed")) {
                    request.setStatus(DownloadManager.STATUS_FAILED); // the APK answered 404
                } else if (way.equals("removed")) {
                    // the user cancels the download in the notification: the host keeps no row of it
                    activity.getSystemService(DownloadManager.class).remove(request.getId());
                } else {
                    request.setTotalSize(0); // reading the progress throws
                }
            }
            // A download that ends must close the downloading dialog; await yields true once it is
            // hidden, and null after 300 rounds if it never is.
            assertNotNull("the " + way + " download never ended", await(() -> downloading.isShowing() ? null : true));
            // No activity, and so no installer, may have been started for a download that did not
            // succeed.
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
    }

    @Test
    public void aStartWithTheVersionUnchangedReportsFailureOnce() {
        ActivityController<WebviewActivity> controller = Robolectric.buildActivity(WebviewActivity.class).setup();
        WebviewActivity activity = controller.get();
        JSHelper bridge = (JSHelper) shadowOf((android.webkit.WebView) activity.webView1.getView())
                .getJavascriptInterface("JiaoHu");
        bridge.chkPatch("101", APK_URL, "1", "md5", VERSION_101, "u1");
        shadowOf(Looper.getMainLooper()).idle();

        // the installer was left without installing: back in the app
        controller.pause().stop().restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // The installed version is still the old one, so coming back reports addPatchResult(0).
        assertEquals("javascript:addPatchResult(0)", lastUrl(activity));

        controller.pause().stop().restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // A second return does not report the failure again, so it is reported only once per
        // offered patch.
        assertNotEquals("javascript:addPatchResult(0)", lastUrl(activity));
    }

    @Test
    public void theStartOffersANewerVersionAndDownloadsAndInstallsIt() throws Exception {
        // FileServer serves this temporary folder, so the start-up check finds
        // app/ErpAppVersion.json and then downloads app/app-release101.apk from it.
        File app = host.newFolder("app");
        Files.write(new File(app, "ErpAppVersion.json").toPath(), VERSION_101.getBytes(StandardCharsets.UTF_8));
        Files.write(new File(app, "app-release101.apk").toPath(), APK);
        FileServer server = new FileServer(host.getRoot());
        server.useAsHttpProxy();
        try {
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            ShadowDialog.getLatestDialog().findViewById(R.id.auth_agremment_btn_confirm).performClick();

            // The consent dialog stays the latest dialog until the update offer appears; only a
            // dialog with a tv_title view counts as the offer.
            Dialog offer = await(() -> {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.findViewById(R.id.tv_title) != null ? d : null;
            });
            assertNotNull("no update was offered", offer);
            assertEquals("新版本 101", text(offer, R.id.tv_title));
            assertEquals("修复打印", text(offer, R.id.tv_msg));
            offer.findViewById(R.id.versionchecklib_version_dialog_commit).performClick();

            // This path installs through the fileprovider authority, not the provider authority
            // used by the chkPatch path.
            assertInstalls(await(() -> shadowOf(splash).getNextStartedActivity()), "com.Torrazo.sale.fileprovider", APK);
            Dialog downloading = ShadowDialog.getShownDialogs().stream()
                    .filter(d -> d.findViewById(R.id.tv_progress) != null).findFirst().get();
            // A finished download leaves the progress dialog showing 100/100.
            assertEquals("下载进度：100/100", text(downloading, R.id.tv_progress));
        } finally {
            server.stop();
        }
    }
}
