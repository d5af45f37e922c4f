/*
 * Stand-in for CheckVersionLib (com.allenliu.versionchecklib, no registry here serves it): one
 * update mission. executeMission(context) GETs the request URL on a background thread
 * (HttpURLConnection, so the JVM's http.proxyHost/http.proxyPort reach a local server) and hands
 * the body, or the error text, to the RequestVersionListener on the main thread. When that returns
 * a UIData, the custom version dialog offers the update; its view versionchecklib_version_dialog_commit
 * downloads UIData's download URL to downloadAPKPath + apkName + ".apk" while the custom downloading
 * dialog shows the progress (0..100); a failure shows the custom failed dialog (retry / cancel); a
 * finished download starts the installer: ACTION_VIEW of the APK, type
 * application/vnd.android.package-archive, a content Uri of the FileProvider
 * <packageName>.fileprovider on N and later. Flags: silentDownload (download first with no dialog
 * or notification, then offer to install), directDownload (no version dialog), showNotification (a
 * progress notification), forceRedownload (if false, an APK already there is installed as it is),
 * showDownloadingDialog, showDownloadFailDialog. A cancel (a dialog's cancel view or back key, or a
 * failure with no failed dialog) calls the OnCancelListener, then the ForceUpdateListener. The
 * library's own built-in dialogs are not here: without a custom listener that dialog is not shown
 * (no version dialog means the download starts at once). Views are found by id name, so this
 * does not depend on the app's R.
 */
package com.allenliu.versionchecklib.v2.builder;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import com.allenliu.versionchecklib.callback.OnCancelListener;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadFailedListener;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadBuilder {
    private static final String TAG = "AllenVersionChecker";
    private static final String APK_TYPE = "application/vnd.android.package-archive";
    private static final String CHANNEL_ID = "versionchecklib";
    private static final int NOTIFICATION_ID = 0x7e51;

    private final RequestVersionBuilder request;
    private final Handler main = new Handler(Looper.getMainLooper());

    private ForceUpdateListener forceUpdateListener;
    private OnCancelListener onCancelListener;
    private CustomVersionDialogListener versionDialogListener;
    private CustomDownloadingDialogListener downloadingDialogListener;
    private CustomDownloadFailedListener downloadFailedListener;
    private boolean silentDownload;
    private boolean directDownload;
    private boolean showNotification = true;
    private boolean forceRedownload;
    private boolean showDownloadingDialog = true;
    private boolean showDownloadFailDialog = true;
    private String downloadAPKPath;
    private String apkName;

    private Context context;
    private UIData uiData;
    private Dialog downloadingDialog;
    private boolean notifying;
    private File apkFile;
    private volatile boolean cancelled;

    DownloadBuilder(RequestVersionBuilder request) {
        this.request = request;
    }

    public DownloadBuilder setForceUpdateListener(ForceUpdateListener forceUpdateListener) {
        this.forceUpdateListener = forceUpdateListener;
        return this;
    }

    public DownloadBuilder setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
        return this;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener listener) {
        this.versionDialogListener = listener;
        return this;
    }

    public DownloadBuilder setCustomDownloadingDialogListener(CustomDownloadingDialogListener listener) {
        this.downloadingDialogListener = listener;
        return this;
    }

    public DownloadBuilder setCustomDownloadFailedListener(CustomDownloadFailedListener listener) {
        this.downloadFailedListener = listener;
        return this;
    }

    public DownloadBuilder setSilentDownload(boolean silentDownload) {
        this.silentDownload = silentDownload;
        return this;
    }

    public DownloadBuilder setDirectDownload(boolean directDownload) {
        this.directDownload = directDownload;
        return this;
    }

    public DownloadBuilder setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
        return this;
    }

    public DownloadBuilder setForceRedownload(boolean forceRedownload) {
        this.forceRedownload = forceRedownload;
        return this;
    }

    public DownloadBuilder setShowDownloadingDialog(boolean showDownloadingDialog) {
        this.showDownloadingDialog = showDownloadingDialog;
        return this;
    }

    public DownloadBuilder setShowDownloadFailDialog(boolean showDownloadFailDialog) {
        this.showDownloadFailDialog = showDownloadFailDialog;
        return this;
    }

    public DownloadBuilder setDownloadAPKPath(String downloadAPKPath) {
        this.downloadAPKPath = downloadAPKPath;
        return this;
    }

    public DownloadBuilder setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public void executeMission(Context context) {
        this.context = context;
        new Thread(() -> {
            String body;
            try {
                HttpURLConnection conn = open(request.requestUrl, request.requestMethod.name());
                try (InputStream in = conn.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    copy(in, out, -1);
                    body = out.toString("UTF-8");
                } finally {
                    conn.disconnect();
                }
            } catch (IOException e) {
                Log.w(TAG, "version request " + request.requestUrl + " failed", e);
                String message = String.valueOf(e.getMessage());
                main.post(() -> request.listener.onRequestVersionFailure(message));
                return;
            }
            main.post(() -> {
                uiData = request.listener.onRequestVersionSuccess(body);
                if (uiData == null) {
                    return;
                }
                if (silentDownload || directDownload || versionDialogListener == null) {
                    download();
                } else {
                    showVersionDialog();
                }
            });
        }, "versionchecklib-request").start();
    }

    private void showVersionDialog() {
        Dialog dialog = versionDialogListener.getCustomVersionDialog(context, uiData);
        findView(dialog, "versionchecklib_version_dialog_commit").setOnClickListener(v -> {
            dialog.dismiss();
            if (apkFile != null) {
                install(apkFile);
            } else {
                download();
            }
        });
        View cancel = findView(dialog, "versionchecklib_version_dialog_cancel");
        if (cancel != null) {
            cancel.setOnClickListener(v -> dialog.cancel());
        }
        dialog.setOnCancelListener(d -> cancel());
        dialog.show();
    }

    private void download() {
        String dir = downloadAPKPath != null ? downloadAPKPath
                : Environment.getExternalStorageDirectory() + "/AllenVersionPath/";
        File file = new File(dir, (apkName != null ? apkName : context.getPackageName()) + ".apk");
        if (!forceRedownload && file.exists()) {
            downloaded(file);
            return;
        }
        cancelled = false;
        if (showDownloadingDialog && !silentDownload && downloadingDialogListener != null) {
            downloadingDialog = downloadingDialogListener.getCustomDownloadingDialog(context, 0, uiData);
            downloadingDialog.setOnCancelListener(d -> cancel());
            downloadingDialog.show();
        }
        notifying = showNotification && !silentDownload;
        progress(0);
        String url = uiData.getDownloadUrl();
        new Thread(() -> {
            try {
                file.getParentFile().mkdirs();
                HttpURLConnection conn = open(url, "GET");
                try (InputStream in = conn.getInputStream();
                     OutputStream out = new FileOutputStream(file)) {
                    copy(in, out, conn.getContentLength());
                } finally {
                    conn.disconnect();
                }
                main.post(() -> {
                    if (!cancelled) {
                        downloaded(file);
                    }
                });
            } catch (IOException e) {
                Log.w(TAG, "download " + url + " failed", e);
                file.delete();
                main.post(() -> {
                    if (!cancelled) {
                        failed();
                    }
                });
            }
        }, "versionchecklib-download").start();
    }

    private void progress(int progress) {
        if (cancelled) {
            return;
        }
        if (downloadingDialog != null) {
            downloadingDialogListener.updateUI(downloadingDialog, progress, uiData);
        }
        if (notifying) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Update", NotificationManager.IMPORTANCE_LOW));
                builder = new Notification.Builder(context, CHANNEL_ID);
            } else {
                builder = new Notification.Builder(context);
            }
            builder.setSmallIcon(context.getApplicationInfo().icon)
                    .setContentTitle(uiData.getTitle())
                    .setContentText(progress + "%")
                    .setProgress(100, progress, false)
                    .setOngoing(true);
            nm.notify(NOTIFICATION_ID, builder.build());
        }
    }

    /** Closes the downloading dialog and the notification. */
    private void endDownload() {
        if (downloadingDialog != null) {
            downloadingDialog.dismiss();
            downloadingDialog = null;
        }
        if (notifying) {
            notifying = false;
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
        }
    }

    private void downloaded(File file) {
        progress(100);
        endDownload();
        apkFile = file;
        if (silentDownload && versionDialogListener != null) {
            showVersionDialog();
        } else {
            install(file);
        }
    }

    private void failed() {
        endDownload();
        if (!showDownloadFailDialog || downloadFailedListener == null) {
            cancel();
            return;
        }
        Dialog dialog = downloadFailedListener.getCustomDownloadFailed(context, uiData);
        View retry = findView(dialog, "versionchecklib_failed_dialog_retry");
        if (retry != null) {
            retry.setOnClickListener(v -> {
                dialog.dismiss();
                download();
            });
        }
        View cancel = findView(dialog, "versionchecklib_failed_dialog_cancel");
        if (cancel != null) {
            cancel.setOnClickListener(v -> dialog.cancel());
        }
        dialog.setOnCancelListener(d -> cancel());
        dialog.show();
    }

    private void cancel() {
        cancelled = true;
        endDownload();
        if (onCancelListener != null) {
            onCancelListener.onCancel();
        }
        if (forceUpdateListener != null) {
            forceUpdateListener.onShouldForceUpdate();
        }
    }

    private void install(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, APK_TYPE);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private View findView(Dialog dialog, String idName) {
        int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
        return id == 0 ? null : dialog.findViewById(id);
    }

    private static HttpURLConnection open(String url, String method) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod(method);
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        int code = conn.getResponseCode();
        if (code != HttpURLConnection.HTTP_OK) {
            conn.disconnect();
            throw new IOException("HTTP " + code + " " + url);
        }
        return conn;
    }

    /** Copies in to out; with total > 0 it reports the progress (0..100) to the main thread. */
    private void copy(InputStream in, OutputStream out, long total) throws IOException {
        byte[] buf = new byte[8192];
        long done = 0;
        int last = 0;
        int n;
        while ((n = in.read(buf)) != -1) {
            if (cancelled) {
                throw new InterruptedIOException("cancelled");
            }
            out.write(buf, 0, n);
            done += n;
            if (total > 0) {
                int p = (int) (done * 100 / total);
                if (p != last) {
                    last = p;
                    main.post(() -> progress(p));
                }
            }
        }
    }
}
