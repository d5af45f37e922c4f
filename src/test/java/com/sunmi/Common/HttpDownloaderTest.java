/*
 * Walks HttpDownloader.downloadFile through the permission gate and a completed download. Without
 * storage permission it returns false, asks with code 8001 and queues nothing. Once permission is
 * granted it returns true and enqueues one DownloadManager request for the URL, with a destination
 * ending in /Download/price-list.pdf. Marking that request successful and broadcasting completion
 * must show the toast 下载完成.
 */
package com.sunmi.Common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import com.sunmi.entry.WebviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HttpDownloaderTest {
    private static final String URL = "http://files.shop.example/erp/price-list.pdf";

    @Test
    public void asksForStorageFirstThenDownloadsAndSaysWhenDone() {
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class).setup().get();
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);

        assertFalse(HttpDownloader.downloadFile(activity, URL, "price-list.pdf"));
        assertEquals(8001, shadowOf(activity).getLastRequestedPermission().requestCode);
        // An empty query result shows that nothing was enqueued while permission was missing.
        assertFalse(downloads.query(new DownloadManager.Query()).moveToFirst());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertTrue(HttpDownloader.downloadFile(activity, URL, "price-list.pdf"));
        Cursor cursor = downloads.query(new DownloadManager.Query());
        assertTrue(cursor.moveToFirst());
        // This id is sent back in the completion broadcast below, as DownloadManager itself would
        // do.
        long id = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(downloads).getRequest(id));
        assertEquals(URL, request.getUri().toString());
        assertTrue(request.getDestination().getPath(), request.getDestination().getPath().endsWith("/Download/price-list.pdf"));

        // 系统下载完成
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // Runs the work queued on the main looper before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
    }
}
