/*
 * Downloads a file through the system DownloadManager and then opens it with the package
 * installer. onPreExecute shows a 0–100 progress dialog. doInBackground enqueues the download,
 * polls its row and publishes percentages that onProgressUpdate puts on the dialog. It returns the
 * saved path, or "" on any failure. onPostExecute always dismisses the dialog and starts the
 * install only for a non-empty path, so "" is the failure signal that links the two steps. The
 * task must be executed with exactly two arguments: the URL, then the file name.
 */
package com.sunmi.entry;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.PowerManager;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;

public class DownloadTask extends AsyncTask<String, Integer, String> {
    private Context context;
    private PowerManager.WakeLock mWakeLock;
    private BaseDialog progressDialog;
    private Context mContext;

    /**
     * mContext is the only context the task uses: for the progress dialog, the download service,
     * the FileProvider and startActivity. It therefore needs to be one that can show dialogs and
     * start activities.
     */
    public DownloadTask(Context c) {
        mContext = c;
    }

    private ProgressDialog mProgressDialog;

    @Override
    protected void onPreExecute() {
        Log.i("UpdateHelper=>", "onPreExecute");
        super.onPreExecute();

        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setMessage("下载中...");
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setMax(100);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    @Override
    protected String doInBackground(String... params) {

        try {

            // With fewer than two params this throws; the outer catch turns that into the ""
            // result.
            Log.i("UpdateHelper=>", "doInBackground==params[0]=>" + params[0] + "==params[1]" + params[1]);
            String downloadUrl = params[0];
            String fileName = params[1];

            DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
            request.setTitle("Downloading " + fileName);
            request.setDescription("Downloading " + fileName);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // The file goes to the public Downloads directory under the given name. The path
            // returned after the loop is built from the same two parts, so they must stay in step.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            long downloadId = downloadManager.enqueue(request);
            boolean isDownloadFinished = false;
            // 轮询下载状态直到下载成功、失败或被移除，并发布进度
            while (!isDownloadFinished) {
                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(downloadId);
                try (Cursor cursor = downloadManager.query(query)) {
                    if (cursor.moveToFirst()) {
                        int downloadStatus = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                        // The percentage is bytes so far × 100 / total, with 100L making the
                        // product a long. For example, 2,500,000 of 10,000,000 gives 25. A total
                        // of zero makes the division throw, and the catch below then returns "".
                        int progress = (int) ((cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)) * 100L) / cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)));
                        publishProgress(progress);
                        if (downloadStatus == DownloadManager.STATUS_SUCCESSFUL) {
                            isDownloadFinished = true;
                        } else if (downloadStatus == DownloadManager.STATUS_FAILED) {
                            // A failed download returns "" so no install is tried. Pending,
                            // running and paused states keep the loop polling.
                            return "";
                        }
                    } else {
                        // 下载已被移除（如用户在通知栏取消）
                        return "";
                    }
                }
            }
            // The result is the public Downloads directory, a "/", and the same file name used for
            // the destination.
            return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + fileName;

        } catch (Exception e) {
            System.out.print(e);
            // Every exception ends here and falls through to the "" result.
            Log.i("UpdateHelper=>Exception", String.valueOf(e));
        }
        return "";
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        Log.i("UpdateHelper=>", "onProgressUpdate");
        super.onProgressUpdate(progress);
        // Values run 0 to 100, matching the dialog's setMax(100).
        mProgressDialog.setProgress(progress[0]);
    }

    @Override
    protected void onPostExecute(String result) {
        Log.i("UpdateHelper=>", "onPostExecute");
        super.onPostExecute(result);
        mProgressDialog.dismiss();
        // An empty result means the download failed, was removed, or threw; only a real path
        // reaches the installer.
        if (!result.isEmpty()) {
            installApk(this.mContext, result);
        }
    }

    private void installApk(Context context, String filePath) {
        Log.i("UpdateHelper=>", "installApk" + filePath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = new File(filePath);

        // The authority is the app's package name plus ".provider". A FileProvider with that
        // authority must be declared and must cover the Downloads path, or getUriForFile throws
        // IllegalArgumentException.
        Uri apkUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        // The installer receives a content URI rather than a file path, so it needs this temporary
        // read grant to open the APK.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        context.startActivity(intent);
    }
}
