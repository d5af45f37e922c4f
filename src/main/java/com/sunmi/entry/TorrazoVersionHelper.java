/*
 * Runs an in-app update check against a remote version JSON and, when a newer build exists, drives
 * the version-check library through its dialog, download and install flow. Each public entry point
 * builds a DownloadBuilder whose RequestVersionListener turns the response into an InfoVersion and
 * returns either a UIData, which makes the library show the update dialog, or null, which means no
 * update. The UIData built by createUIData or createUIDataForce is the versionBundle that the
 * custom dialog factories later read for title and content. On splash screens, the no-update,
 * failure and cancel paths hand control on to WebviewActivity after a configured delay.
 */
package com.sunmi.entry;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.Torrazo.sale.R;
import com.allenliu.versionchecklib.callback.OnCancelListener;
import com.allenliu.versionchecklib.core.http.HttpRequestMethod;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadFailedListener;
import com.allenliu.versionchecklib.v2.callback.CustomDownloadingDialogListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.google.gson.JsonSyntaxException;
import com.sunmi.Config.TorrazoConfig;
import com.sunmi.Model.InfoVersion;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class TorrazoVersionHelper {
    /**
     * Evaluated once when the class loads. All three update flows pass it as the download
     * directory for the APK.
     */
    private static String ApkFilePath = Environment.getExternalStorageDirectory() + "/Demo/ApkVersionPath/";
    /**
     * Callers append System.currentTimeMillis() after the trailing '?', so each check uses a
     * distinct request URL.
     */
    private static String RequestVersionUrl = "http://erp.download.example/app/ErpAppVersion.json?";
    /**
     * The timestamp is appended once, during class initialization, so this value stays the same
     * for the life of the process.
     */
    public static String RequestVersionUrlGx = "http://erp.download.example/app/test/gxapk/ErpAppVersion.json?" + System.currentTimeMillis();

    /**
     * Returns true only when Build.BRAND is non-null, non-empty and contains the tested literal;
     * contains is case-sensitive. The UIData factories use the result to choose which content
     * field of InfoVersion to show.
     */
    private static boolean IsSunmi() {
        String brand = Build.BRAND;
        if (brand != null && !brand.isEmpty()) {
            if (brand.contains("SUNMI")) {
                return true;
            }
        }
        return false;
    }
    /**
     * Returns the installed package's versionName. If the package lookup fails, it returns today's
     * date as eight digits in yyyyMMdd form, which still parses as a long in the comparisons
     * below.
     */
    public static String getVersionName(Activity activity) throws PackageManager.NameNotFoundException {
        // Formatted before the lookup, even when the lookup succeeds and the value is not used.
        String dateVersionName = new SimpleDateFormat("yyyyMMdd").format(new Date());
        try {
            return activity.getPackageManager().
                    getPackageInfo(activity.getPackageName(), 0).versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return dateVersionName;
        }
    }

    /**
     * Logs and returns the installed versionCode, or 0 when the package lookup throws.
     */
    public static int getVersionCode(Activity activity) throws PackageManager.NameNotFoundException {
        try {
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            Log.d("getVersionCode", "getVersionCode: " + packageInfo.versionCode);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Every ForceUpdateListener in this class calls this one-argument overload, and it only writes
     * an info log.
     */
    private static void forceUpdate(Activity activity) {
        Log.i("VersionHelper", String.format("开始安装更新..."));

    }

    /**
     * The title and download URL come from the server entity. The content depends on the device
     * brand, and the custom version dialog later renders it as HTML.
     */
    private static UIData createUIData(InfoVersion ver) {
        UIData uiData = UIData.create();
        uiData.setTitle(ver.VersionUpdateTitle);
        uiData.setDownloadUrl(ver.DownLoadApkUrl);
        if (!IsSunmi()) {
            uiData.setContent(ver.VersionUpdateContent);
        } else {
            uiData.setContent(ver.VersionUpdateContentSUNMI);
        }
        return uiData;
    }

    /**
     * Same as createUIData, except that the dialog title is the caller's string instead of the
     * entity's title.
     */
    private static UIData createUIDataForce(InfoVersion ver, String strTitle) {
        UIData uiData = UIData.create();
        uiData.setTitle(strTitle);
        uiData.setDownloadUrl(ver.DownLoadApkUrl);
        if (!IsSunmi()) {
            uiData.setContent(ver.VersionUpdateContent);
        } else {
            uiData.setContent(ver.VersionUpdateContentSUNMI);
        }
        return uiData;
    }

    /**
     * The library first calls getCustomDownloadingDialog to build the dialog, then calls updateUI
     * with each progress value. custom_download_layout must therefore contain the views
     * tv_progress and pb, or the findViewById calls return null.
     */
    private static CustomDownloadingDialogListener createCustomDownloadingDialog() {
        return new CustomDownloadingDialogListener() {
            Context context;

            @Override
            public Dialog getCustomDownloadingDialog(Context context, int progress, UIData versionBundle) {
                Log.i("666=getCustomDownl", "" + progress);
                this.context = context;
                return new BaseDialog(context, R.style.BaseDialog, R.layout.custom_download_layout);
            }

            @Override
            public void updateUI(Dialog dialog, int progress, UIData versionBundle) {
                Log.i("666=updateUI", "" + progress);
                TextView tv_progress = dialog.findViewById(R.id.tv_progress);
                ProgressBar progressBar = dialog.findViewById(R.id.pb);
                progressBar.setProgress(progress);
                // Progress is shown out of 100. For example, progress 42 shows as "下载进度：42/100".
                tv_progress.setText(String.format("下载进度：%d/100", progress));
            }
        };
    }

    private static CustomDownloadFailedListener createCustomDownloadFailedDialog() {
        // This log runs once, when the listener is created, and not when a download fails.
        Log.i("666=createCustomDown", "cccccccccccc");
        return (context, versionBundle) -> {
            return new BaseDialog(context, R.style.BaseDialog, R.layout.custom_download_failed_dialog);
        };
    }


    /*这个效果是自定义样式样式*/
    private static CustomVersionDialogListener createCustomDialogTwo() {
        // The dialog renders versionBundle content as HTML and loads inline images over HTTP
        // through HtmlHttpImageGetter. The layout must provide tv_msg as an HtmlTextView and
        // tv_title. The back key can dismiss the dialog, but a touch outside it cannot.
        Log.i("qqqqqqqqqqqqqqq==", "createCustomDialogTwo");
        return (context, versionBundle) -> {
            BaseDialog baseDialog = new BaseDialog(context, R.style.BaseDialog, R.layout.custom_dialog_two_layout);
            HtmlTextView htmlTextView = baseDialog.findViewById(R.id.tv_msg);
            htmlTextView.setHtml(versionBundle.getContent(), new HtmlHttpImageGetter(htmlTextView));
            TextView tv_title = baseDialog.findViewById(R.id.tv_title);
            tv_title.setText(versionBundle.getTitle());
            baseDialog.setCancelable(true);
            baseDialog.setCanceledOnTouchOutside(false);
            return baseDialog;
        };
    }

    //使用传入的版本JSON，而不是请求返回的结果
    public final static void CheckUpdateFromJson(Activity activity, String alyjson) {
        // The request to the version URL is still made, but the success handler ignores its result
        // and parses the caller's alyjson instead. The supplied JSON is therefore only used when
        // the request itself succeeds. On failure the user sees only a toast.
        DownloadBuilder builder = AllenVersionChecker.getInstance().requestVersion()
                .setRequestMethod(HttpRequestMethod.GET)
                .setRequestUrl(RequestVersionUrl + System.currentTimeMillis())
                .request(new RequestVersionListener() {
                    @Override
                    public UIData onRequestVersionSuccess(String result) {

                        InfoVersion entity = null;
                        try {
                            entity = InfoVersion.Convert(alyjson);
                            Log.i("entity==", alyjson);
                        } catch (JsonSyntaxException e) {
                            Log.e("entity==", alyjson);
                            e.printStackTrace();
                        }
                        // A null return tells the library there is no update to show. This happens
                        // when alyjson failed to parse.
                        if (entity == null) {
                            return null;
                        }
                        try {
                            String localVer = TorrazoVersionHelper.getVersionName(activity);
                            // Both strings are parsed as decimal longs, so entity.Version and the
                            // local versionName must be plain digits. For example, with server
                            // "105" and local "104", 105 <= 104 is false, so the else branch
                            // builds the update dialog data. With equal values, the up-to-date
                            // branch runs.
                            if (Long.parseLong(entity.Version) <= Long.parseLong(localVer)) {
                                Log.i("VersionHelper", String.format("本地和服务器版本2:%s,%s", entity.Version, localVer));
                                // Only a SplashActivity moves on. After
                                // TorrazoConfig.SplashWaitTime milliseconds it starts
                                // WebviewActivity for a result with request code 10000. Unlike
                                // goMain, it does not finish the splash.
                                if (activity instanceof SplashActivity) {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent(activity, WebviewActivity.class);
                                            activity.startActivityForResult(intent, 10000);
                                        }
                                    }, TorrazoConfig.SplashWaitTime.intValue());
                                }
                                return null;
                            } else {
                                Log.i("VersionHelper", String.format("服务器版本:%s------本地版本:%s", entity.Version, localVer));
                                return TorrazoVersionHelper.createUIData(entity);
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                            return null;
                        }
                    }

                    @Override
                    public void onRequestVersionFailure(String message) {
                        Toast.makeText(activity, "与服务器版本对比失败！" + message, Toast.LENGTH_SHORT).show();
                    }
                });

        // Forwards the library's force-update signal to the logging overload.
        builder.setForceUpdateListener(new ForceUpdateListener() {
            @Override
            public void onShouldForceUpdate() {
                forceUpdate(activity);
            }
        });
        // With silent and direct download both off, the library shows the version dialog before
        // any download starts.
        builder.setSilentDownload(false);

        builder.setDirectDownload(false);
        builder.setShowNotification(false);
        // Asks the library to download again instead of reusing an APK already saved under the
        // same path and name.
        builder.setForceRedownload(true);
        builder.setCustomVersionDialogListener(createCustomDialogTwo());
        // The downloading dialog and the failure dialog are both switched on here, and each is
        // paired with its custom factory on the next line.
        builder.setShowDownloadingDialog(true);//是否显示下载对话框
        builder.setCustomDownloadingDialogListener(createCustomDownloadingDialog());//自定义下载对话框
        builder.setShowDownloadFailDialog(true);
        builder.setCustomDownloadFailedListener(createCustomDownloadFailedDialog());
        builder.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel() {
                Log.i("VersionHelper", String.format("取消"));
            }
        });

        // The APK is stored in ApkFilePath under the fixed name set below.
        builder.setDownloadAPKPath(ApkFilePath);
        Log.d("ApkFilePath", "CheckUpdateFromJson: " + ApkFilePath);
        builder.setApkName("示例农资电子台账系统");
        // Starts the request. Every builder setting above must be in place before this call.
        builder.executeMission(activity);
    }

    /*
     * 启动页：进入主页
     */
    private static void goMain(Activity activity) {
        // Only a SplashActivity is redirected. Any other activity calling this stays where it is.
        if (activity instanceof SplashActivity) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(activity, WebviewActivity.class);
                    activity.startActivity(intent);
                    // Zero enter and exit animations make the switch from splash to
                    // WebviewActivity instant.
                    activity.overridePendingTransition(0,0);
                    // Finishing the splash keeps the back key from returning to it.
                    activity.finish();
                }
            },TorrazoConfig.SplashWaitTime.intValue());
        }
    }

/*
* 普通正常http请求
* */
    public final static void CheckUpdate(Activity activity) {
        // Unlike CheckUpdateFromJson, this method parses the server's own response. Every outcome
        // except a newer version ends in goMain: an up-to-date version, a failed request or a
        // cancelled dialog. When the server version is newer, the update dialog appears, and
        // goMain runs only if the user cancels it.
        Log.i("666=CheckUpdate", "111111111111111111");
        DownloadBuilder builder = AllenVersionChecker.getInstance().requestVersion()
                .setRequestMethod(HttpRequestMethod.GET)
                .setRequestUrl(RequestVersionUrl + System.currentTimeMillis())
                .request(new RequestVersionListener() {
                    @Override
                    public UIData onRequestVersionSuccess(String result) {

                        Log.i("666=UIData", result);
                        // If the JSON cannot be parsed, entity stays null and the method returns
                        // null. That path does not call goMain.
                        InfoVersion entity = null;
                        try {
                            entity = InfoVersion.Convert(result);
                            Log.i("entity==", result);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        if (entity == null) {
                            return null;
                        }
                        try {
                            String localVer = TorrazoVersionHelper.getVersionName(activity);
                            Log.i("666=LocalVersionName", localVer);

                            // The same digit-only comparison as in CheckUpdateFromJson. A server
                            // version equal to or lower than the local one counts as up to date.
                            if (Long.parseLong(entity.Version) <= Long.parseLong(localVer)) {
                                Log.i("VersionHelper", String.format("本地和服务器版本一致1:%s,%s ", entity.Version, localVer));
                                Toast.makeText(activity, "已是最新版本，无需更新", Toast.LENGTH_LONG).show();
                                // The toast is shown first, and goMain then waits the splash delay
                                // before leaving, so the message has time to appear.
                                goMain(activity);

                                return null;
                            } else {
                                Log.i("VersionHelper", String.format("服务器版本:%s------本地版本:%s ", entity.Version, localVer));
                                //UIData是用来构造自定义UI所需要的数据
                                return TorrazoVersionHelper.createUIData(entity);
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                            return null;
                        }
                    }

                    @Override
                    public void onRequestVersionFailure(String message) {
                        //发起请求版本检测失败的时候
                        Toast.makeText(activity, "与服务器版本对比失败！" + message, Toast.LENGTH_SHORT).show();
                        // Continuing to the main screen on failure keeps the splash screen from
                        // staying open when the version request fails.
                        goMain(activity);
                    }
                });

        builder.setForceUpdateListener(new ForceUpdateListener() {
            @Override
            public void onShouldForceUpdate() {
                forceUpdate(activity);
            }
        });
        builder.setSilentDownload(false);

        builder.setDirectDownload(false);
        builder.setShowNotification(false);
        builder.setForceRedownload(true);
        builder.setCustomVersionDialogListener(createCustomDialogTwo());
        builder.setShowDownloadingDialog(true);//是否显示下载对话框
        builder.setCustomDownloadingDialogListener(createCustomDownloadingDialog());//自定义下载对话框
        builder.setShowDownloadFailDialog(true);
        builder.setCustomDownloadFailedListener(createCustomDownloadFailedDialog());
        builder.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel() {
                Log.i("VersionHelper", String.format("取消"));
                // Cancelling the update dialog is treated like "no update" and moves on from the
                // splash.
                goMain(activity);
            }
        });

        builder.setDownloadAPKPath(ApkFilePath);
        Log.i("ApkFilePath=", ApkFilePath);
        builder.setApkName("示例农资电子台账系统");
        builder.executeMission(activity);
    }

    /**
     * The caller supplies the version URL, which is used as given with no timestamp appended,
     * along with the APK file name and the dialog title. No version comparison is made, so any
     * response that parses produces the update dialog.
     */
    public final static void forceUpdate(Activity activity, String requestVersionUrl, String apkName, String downloadTitle) {
        Log.i("qqqqqqqqqqqqqqq==", "forceUpdate");
        DownloadBuilder builder = AllenVersionChecker.getInstance().requestVersion()
                .setRequestMethod(HttpRequestMethod.GET)
                .setRequestUrl(requestVersionUrl)
                .request(new RequestVersionListener() {
                    @Override
                    public UIData onRequestVersionSuccess(String result) {
                        InfoVersion entity = null;
                        try {
                            entity = InfoVersion.Convert(result);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        if (entity == null) {
                            return null;
                        }
                        // The empty local version is used only in the log line below.
                        String localVer = "";
                        Log.i("VersionHelper", String.format("服务器版本:%s------本地版本:%s", entity.Version, localVer));
                        // Uses the caller's downloadTitle in place of the entity's title.
                        return createUIDataForce(entity, downloadTitle);
                    }

                    @Override
                    public void onRequestVersionFailure(String message) {
                        //发起请求版本检测失败的时候
                        Toast.makeText(activity, "下载失败！", Toast.LENGTH_SHORT).show();
                    }
                });

        builder.setForceUpdateListener(new ForceUpdateListener() {
            @Override
            public void onShouldForceUpdate() {
                // The single Activity argument resolves to the private logging overload, not back
                // to this four-argument method.
                forceUpdate(activity);
            }
        });
        builder.setSilentDownload(false);

        builder.setDirectDownload(false);
        builder.setShowNotification(false);
        builder.setForceRedownload(true);
        builder.setCustomVersionDialogListener(createCustomDialogTwo());
        builder.setShowDownloadingDialog(true);//是否显示下载对话框
        builder.setCustomDownloadingDialogListener(createCustomDownloadingDialog());//自定义下载对话框
        builder.setShowDownloadFailDialog(true);
        builder.setCustomDownloadFailedListener(createCustomDownloadFailedDialog());
        builder.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel() {
                Log.i("VersionHelper", String.format("取消"));
            }
        });


        builder.setDownloadAPKPath(ApkFilePath);
        // Unlike the other two flows, the saved APK file name comes from the caller.
        builder.setApkName(apkName);
        builder.executeMission(activity);
    }

}
