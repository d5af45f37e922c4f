/*
 * Checks a remote version description against the installed app's version and, when the remote one
 * is newer, shows a non-cancelable dialog that starts an APK download. GetUpdateData fetches the
 * JSON text, InfoVersion.Convert turns it into fields and getVersionName supplies the local value;
 * both versions are parsed as long integers and compared numerically. The update button goes
 * through checkPermission, which may open a permission prompt and return false, and only on true
 * dismisses the dialog and starts DownloadTask. downloadApk and installApk form a DownloadManager
 * path that saves a fixed file in public Downloads, updates the shared static progressBar and
 * opens the system installer.
 */
package com.sunmi.entry;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.Torrazo.sale.R;
import com.sunmi.Model.InfoVersion;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class UpdateHelper {
    /**
     * Each request appends the current millisecond count after the trailing question mark, so
     * every fetch has a different URL and a cached copy keyed on the URL is not reused.
     */
    private static String RequestVersionUrl = "http://erp.download.vendor.example/app/ErpAppVersion.json?";

    //进度条
    public static ProgressBar progressBar;

    private Button downloadButton;

    //检查版本是否有更新
    public static void CheckUpdate(final Activity context) throws PackageManager.NameNotFoundException {
        //获取当前线上的更新信息
        String dataStr=GetUpdateData();
        // GetUpdateData blocks until the response is read or a 5-second timeout passes; on any
        // failure it returns an empty string, which is handed to Convert as is.
        final InfoVersion versionData = InfoVersion.Convert(dataStr);

        //获取当前APP的版本信息
        String localVersion=getVersionName(context);

        Log.i("UpdateHelper=>dataStr",dataStr);

        //比较两次版本号的大小
        long remoteVersionNum=Long.parseLong(versionData.Version);
        // Both version strings must be plain decimal integers within long range, otherwise
        // parseLong throws NumberFormatException out of this method. Comparing as numbers means
        // remote 10 beats local 9, which a text comparison would get wrong.
        long localVersionNum=Long.parseLong(localVersion);

        // Equal versions count as current: remote 105 against local 105 shows the toast, while 106
        // against 105 opens the dialog.
        if(remoteVersionNum<=localVersionNum)
        {
            Toast.makeText(context,"已是最新版本，无需更新",Toast.LENGTH_LONG).show();
        }else{
            //显示更新的提示框
            final BaseDialog baseDialog = new BaseDialog(context, R.style.BaseDialog, R.layout.custom_dialog_two_layout);
            HtmlTextView tv_msg = baseDialog.findViewById(R.id.tv_msg);
            //通过HtmlTextView来设置富文本内容，这样可以给支持图片的内容添加解析
            tv_msg.setHtml(versionData.VersionUpdateContent,new HtmlHttpImageGetter(tv_msg));

            TextView tv_title = baseDialog.findViewById(R.id.tv_title);
            tv_title.setText(versionData.VersionUpdateTitle);

            // Back presses and outside touches cannot close the dialog; the shown code dismisses
            // it only from the update button after permission passes.
            baseDialog.setCancelable(false);
            baseDialog.setCanceledOnTouchOutside(false);
            baseDialog.show();

            Button btnUpdateNow = baseDialog.findViewById(R.id.versionchecklib_version_dialog_commit);
            btnUpdateNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When permission is missing, checkPermission shows its own prompt and returns
                    // false, so the dialog stays up and the user must press again after granting.
                    if(checkPermission(context)){
                        baseDialog.dismiss();
                        // The file name carries the current millisecond count, so separate presses
                        // never share a name.
                        new DownloadTask(context).execute(versionData.DownLoadApkUrl, "SHOPERP"+System.currentTimeMillis()+".apk");
                    }
                }
            });


        }
    }
    //检查版本是否有更新
    public static void CheckUpdateDefault(final Activity context,String dataStr) throws PackageManager.NameNotFoundException {
        //获取当前线上的更新信息
        final InfoVersion versionData = InfoVersion.Convert(dataStr);

        //获取当前APP的版本信息
        String localVersion=getVersionName(context);

        Log.i("UpdateHelper=>dataStr",dataStr);

        //比较两次版本号的大小
        long remoteVersionNum=Long.parseLong(versionData.Version);
        long localVersionNum=Long.parseLong(localVersion);

        // Same flow as CheckUpdate, but on JSON the caller already fetched, and with no up-to-date
        // toast: an equal or older remote version does nothing.
        if(remoteVersionNum>localVersionNum)
        {
            //显示更新的提示框
            final BaseDialog baseDialog = new BaseDialog(context, R.style.BaseDialog, R.layout.custom_dialog_two_layout);
            HtmlTextView tv_msg = baseDialog.findViewById(R.id.tv_msg);
            //通过HtmlTextView来设置富文本内容，这样可以给支持图片的内容添加解析
            tv_msg.setHtml(versionData.VersionUpdateContent,new HtmlHttpImageGetter(tv_msg));

            TextView tv_title = baseDialog.findViewById(R.id.tv_title);
            tv_title.setText(versionData.VersionUpdateTitle);

            baseDialog.setCancelable(false);
            baseDialog.setCanceledOnTouchOutside(false);
            baseDialog.show();

            Button btnUpdateNow = baseDialog.findViewById(R.id.versionchecklib_version_dialog_commit);
            btnUpdateNow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(checkPermission(context)){
                        baseDialog.dismiss();
                        new DownloadTask(context).execute(versionData.DownLoadApkUrl, "SHOPERP"+System.currentTimeMillis()+".apk");
                    }
                }
            });


        }
    }
    /**
     * Returns whether storage access is available now, choosing the test by API level. When it is
     * not, it shows a prompt and returns false straight away without waiting for the user's
     * answer, so callers simply stop and depend on a later retry.
     */
    private static Boolean checkPermission(Activity context){
        boolean result = true; // 默认返回true
        //读写sdcard储存内容的权限
        final String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        //判断当前Android版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //android 11.0及以上版本
            //当前应用程序是否已经获得了该权限
            if (Environment.isExternalStorageManager()) {
                //已获取权限
                Log.i("appLog", "Android 11以上，当前已有权限");
            } else {
                //没有权限
                new AlertDialog.Builder(context).setTitle("提示")
                        .setMessage("请开启文件访问权限，否则无法正常升级！")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                //无权限 去设置界面打开Manage_external_storage页面去申请
                                Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                                context.startActivity(intent);
                            }
                        }).create().show();
                // On API 30 and above, all-files access is granted only from the system settings
                // screen, so false is returned while the positive button sends the user there.
                result = false;
            }
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            //android 6.0及以下版本
            Log.i("appLog", "Android 6.0以下，已获取权限");
            // Up to API 23 this branch grants without checking anything.
            result = true;
        } else {
            //android6.0以上, android11以下
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Between those levels the WRITE permission decides; the dialog's button fires the
                // runtime request with request code 1, and the answer arrives after this method
                // has already returned false.
                new AlertDialog.Builder(context).setTitle("提示")
                        .setMessage("请开启文件访问权限，否则无法正常使用本应用！")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                //没有权限，在这里进行权限的申请
                                ActivityCompat.requestPermissions(context,
                                        PERMISSIONS_STORAGE,
                                        1);

                            }
                        }).create().show();
                result = false;

            }else {
                result = true;
                Log.i("appLog", "Android 6.0以上，11以下，当前已有权限");
            }
        }
        return result;
    }
    //获取线上版本更新数据
    public static String GetUpdateData() {
        // Lines are concatenated without the newline characters that readLine strips.
        StringBuilder builder = new StringBuilder();
        HttpURLConnection httpUrlConnection = null;
        try {
            URL url = new URL(RequestVersionUrl + System.currentTimeMillis());
            httpUrlConnection = (HttpURLConnection) url.openConnection();
            httpUrlConnection.setRequestMethod("GET");
            // Connect and read each time out after 5000 ms with SocketTimeoutException, an
            // IOException, which yields the empty string.
            httpUrlConnection.setConnectTimeout(5000);
            httpUrlConnection.setReadTimeout(5000);
            httpUrlConnection.connect();

            int responseCode = httpUrlConnection.getResponseCode();
            // A non-200 status skips reading and falls through with an empty builder, so callers
            // get the same empty string as for a network error.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = httpUrlConnection.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                String line;

                while ((line = bufferedReader.readLine()) != null) {
                    builder.append(line);
                }

                bufferedReader.close();
                inputStream.close();

            }

        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            // Runs on every path, including the early return in the catch, releasing the
            // connection.
            if (httpUrlConnection != null) {
                httpUrlConnection.disconnect();
            }
        }

        return builder.toString();
    }
    /**
     * Downloads through the system DownloadManager to a fixed name in the public Downloads
     * directory, then waits for the completion broadcast to install. Because the name never
     * varies, installApk can rebuild the same path without being passed it.
     */
    private static void downloadApk(final InfoVersion versionUpdate, final Activity context) {
        //下载apk的逻辑
        final DownloadManager.Request request = new DownloadManager.Request(Uri.parse(versionUpdate.DownLoadApkUrl));
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "SHOPERP.apk");
        // The system notification stays visible during the download and after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        final DownloadManager dManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        final long dloadId = dManager.enqueue(request);

        // 注册广播接收
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                Log.i("UpdateHelper=>onReceive", "2222222222222");
                // ACTION_DOWNLOAD_COMPLETE is sent for every finished download, so the id check
                // skips completions that belong to other downloads; -1 is the fallback when the
                // extra is missing.
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (id == dloadId) {
                    //下载完成后，检查是否成功
                    Log.i("UpdateHelper=>dloadId", "3333333333333333");
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(dloadId);
                    Cursor cursor = dManager.query(query);
                    if (cursor.moveToFirst()) {
                        Log.i("UpdateHelper=>dloadId", "444444444444444");
                        // Only the first row is examined because the filter selects this single
                        // download id.
                        int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                        if (status == DownloadManager.STATUS_SUCCESSFUL) {
                            // 下载成功，执行安装流程
                            Log.i("UpdateHelper=>dloadId", "777777777777");
                            // The static progressBar must have been assigned by the caller, since
                            // it is dereferenced here and in the progress branch.
                            progressBar.setProgress(100);
                            installApk(context);
                        } else if(status == DownloadManager.STATUS_FAILED) {
                            Log.i("UpdateHelper=>dloadId", "66666666666666");
                            // 下载失败，提示用户
                            Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
                        }
                        else {

                            Log.i("UpdateHelper=>dloadId", "555555555555555");
                            // 更新进度条
                            Log.i("UpdateHelper=>dloadId", "88888888888888");
                            int bytesDownloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                            Log.i("UpdateHelper=>dloadId", "9999999999999");
                            int bytesTotal = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                            Log.i("UpdateHelper=>dloadId", "aaaaaaaaaaaaaaa");
                            // The multiplication is done in long so large sizes do not overflow
                            // int: 30,000,000 bytes times 100 is 3,000,000,000, above
                            // Integer.MAX_VALUE. For 3,000,000 of 12,000,000 bytes the result is
                            // 25.
                            final int progress = (int) ((bytesDownloaded * 100L) / bytesTotal);
                            Log.i("UpdateHelper=>progress",""+progress);
                            // 更新 ProgressBar
                            progressBar.setProgress(progress);
                        }
                    }

                    // Unregistering after handling its own id means the receiver acts on one
                    // completion only; broadcasts for other ids leave it registered.
                    cursor.close();
                    // 取消注册接收器
                    context.unregisterReceiver(this);
                }
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

    }

    /**
     * Opens the system package installer for the file downloadApk saved. The path must match
     * downloadApk's destination, and the authority, the package name plus .provider, must belong
     * to a FileProvider whose paths include the Downloads directory, or getUriForFile throws.
     */
    private static void installApk(Activity context) {
        // 安装下载的apk
        Intent install = new Intent(Intent.ACTION_VIEW);
        File apkFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "SHOPERP.apk");
        Uri apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", apkFile);
        install.setDataAndType(apkUri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI; setFlags replaces any flags set
        // before it.
        install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(install);
    }

    /**
     * Returns the installed versionName, or today's date formatted yyyyMMdd if the package lookup
     * fails; that fallback is all digits, so the callers' parseLong still succeeds.
     */
    public static String getVersionName(Activity activity) throws PackageManager.NameNotFoundException {

        String sysVersionName=new SimpleDateFormat("yyyyMMdd").format(new Date());

        PackageManager packageManager=activity.getPackageManager();
        PackageInfo packageInfo;

        try {
            packageInfo=packageManager.getPackageInfo(activity.getPackageName(),0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            //读取版本号失败时，使用系统日期替换
            return sysVersionName;
        }
    }
}
