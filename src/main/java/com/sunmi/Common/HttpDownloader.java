/*
 * Downloads a file through the system DownloadManager into the public Downloads folder and shows a
 * toast when it succeeds. downloadFile stores the file name, the manager and the enqueued id in
 * static fields, then registers the static receiver for download-complete broadcasts. The receiver
 * looks up the status of the stored id. Because that state is static, only the most recent
 * download is tracked: a second call before completion replaces downloadId.
 */
package com.sunmi.Common;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.sunmi.entry.HttpHelper;
import com.sunmi.entry.WebviewActivity;

public class HttpDownloader {
    private static String fileName;
    private static DownloadManager downloadManager;
    /**
     * The id the system assigned to the latest enqueue; the receiver queries only this id.
     */
    private static long downloadId;

    /**
     * Fires for every completed download and looks up downloadId by status. It unregisters itself
     * once that download has succeeded or failed.
     */
    private  static BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            Cursor cursor = downloadManager.query(query);
            // If no row matches the id, nothing is done and the cursor is still closed.
            if (cursor.moveToFirst()){
                int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                int status = cursor.getInt(columnIndex);
                switch (status){
                    case DownloadManager.STATUS_PAUSED:
                    case DownloadManager.STATUS_PENDING:
                    case DownloadManager.STATUS_RUNNING: {
                        //正在下载，不做任何事情
                        break;
                    }
                    case DownloadManager.STATUS_SUCCESSFUL:{
                        //完成
                        Toast.makeText(context, "下载完成", Toast.LENGTH_LONG).show();
                        context.unregisterReceiver(broadcastReceiver);
                        break;
                    }
                    // A failed download unregisters the receiver without telling the user.
                    case DownloadManager.STATUS_FAILED:{
                        context.unregisterReceiver(broadcastReceiver);
                        break;
                    }
                }
            }
            cursor.close();
        }
    };

    /**
     * Returns false when the storage check fails or any exception is thrown. True means the
     * request was enqueued, not that it finished.
     */
    public static boolean downloadFile(Activity activity, String downloadUrl, String fileName) {
        HttpDownloader.fileName = fileName;
        try {
            // 判断权限
            if (!HttpHelper.CheckStoragePermissions(activity))
                return false;

            // The permission request is asynchronous and is not waited for, so the download is
            // enqueued anyway. The cast needs a WebviewActivity; any other activity throws, is
            // caught, and gives false.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M
                    && ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((WebviewActivity) activity,
                        new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1234);
            }

            // 指定下载地址
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
            // 指定保存位置（Android 10 起只接受标准公共目录，存到 Download）
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, HttpDownloader.fileName);
            // The manager is kept in a static field because the receiver uses it later to query
            // the status.
            downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
            // 返回值是系统给当前下载请求分配的ID
            downloadId = downloadManager.enqueue(request);
            // The receiver is registered on the activity and later unregisters itself through the
            // context it receives.
            activity.registerReceiver(broadcastReceiver,
                    new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return  false;
        }
    }
}
