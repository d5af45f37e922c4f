/*
 * Bridges a web page to the device camera and to the MAC lookup. The constructor exposes this
 * object to JavaScript as AndroidDeviceFunction and registers an activity-result launcher right
 * away. A page calls openCamera, which requests storage and camera permissions on the main thread,
 * checks the picture name, stores the name and both callback names in fields, and launches a
 * capture intent aimed at DCIM/<name>.jpeg. When the camera returns, the photo either becomes a
 * base64 data URL passed to the success function, or the cancel function is called. The fields
 * hold a single request, so a second openCamera before the first returns replaces its names.
 */
package com.teltatro.jssdklibrary.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.fragment.app.FragmentActivity;

import com.teltatro.jssdklibrary.util.BitmapUtil;
import com.teltatro.jssdklibrary.util.MacUtil;
import com.permissionx.guolindev.PermissionX;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理平台方启动相机的逻辑
 */

public class DeviceAPIManager {

    /**
     * The activity both registers the launcher and requests permissions, so it must be a
     * FragmentActivity.
     */
    private final FragmentActivity mContext;
    private final WebView mWebView;
    // 拍照的请求码
    public static final int ACTION_IMAGE_CAPTURE_RESULT_CODE = 8765;

    /**
     * Set by startCamera just before launching; cameraCallback relies on it to find the photo once
     * the camera returns.
     */
    private String pictureName;
    private String callback;  //拍照成功的回调函数
    private String cancelCallback;//拍照失败的回调函数
    private ActivityResultLauncher<String> activityResultLauncher;

    /**
     * registerForActivityResult only works before the activity reaches STARTED, so this object
     * must be constructed early in the activity's life, such as in onCreate.
     */
    public DeviceAPIManager(FragmentActivity context, WebView webView){
        this.mContext = context;
        this.mWebView = webView;
        //拍照安卓端的回调
        webView.addJavascriptInterface(this,"AndroidDeviceFunction");
        //注册设备回调
        registerCameraBack();
    }

    /**
     * 得到图片路径
     */
    public File getPictureFile() {
        // Must build the same path as buildIntent, since the camera writes the photo there and
        // cameraCallback reads it back through this method.
        File externalFilesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        return new File(externalFilesDir, pictureName + ".jpeg");
    }

    /* ***************************对外方法********************************** */
    @JavascriptInterface
    public void showToast(String message){
        Toast.makeText(mContext,message,Toast.LENGTH_SHORT).show();
    }

    /**
     * 获取设备的 MAC 地址
     */
    @JavascriptInterface
    public String getMac() {
        return MacUtil.getLocalMacAddressFromWifiInfo(mContext);
    }

    /**
     * 启动 JS SDK 功能之一的客户端拍照功能
     * 在 javascript 端：
     * window.AndroidDeviceFunction.openCamera("wuwuwu","callback","errorcallback");
     * @param pictureName->图片名称
     * @param callback->拍照成功回调
     * @param errorCallback->拍照失败回调
     */
    @JavascriptInterface
    public void openCamera(String pictureName, String callback, String errorCallback) {
        // Methods marked JavascriptInterface run off the main thread, so the permission request
        // and the launch are posted to the activity's main looper.
        new Handler(mContext.getMainLooper()).post(()->{
            PermissionX.init(mContext)
                    .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                    .request((allGranted, grantedList, deniedList) -> {
                        // The capture starts only when all three permissions are granted; on any
                        // refusal a toast is shown and no JavaScript callback is called.
                        if (allGranted) {
                            startCamera(pictureName, callback, errorCallback);
                        } else {
                            Toast.makeText(mContext, "必须通过权限才能拍照", Toast.LENGTH_LONG).show();
                        }
                    });
        });
    }

    /**
     * 开启摄像头activity
     *
     * @param pictureName->图片名称
     * @param callback->拍照成功回调
     * @param errorCallback->拍照失败回调
     */
    private void startCamera(String pictureName, String callback, String errorCallback) {
        // A rejected name ends here with only a log entry, so neither page callback fires.
        if (!isInsidePictureDir(pictureName)) {
            Log.e("DeviceManager", "图片名称无效: " + pictureName);
            return;
        }
        this.pictureName = pictureName;
        this.callback = callback;
        this.cancelCallback = errorCallback;
        // The name is the launcher input; the contract's createIntent turns it into the capture
        // intent.
        activityResultLauncher.launch(pictureName);
    }

    public void registerCameraBack() {
        ActivityResultContract<String, Boolean> contract = new ActivityResultContract<String, Boolean>() {
            @Override
            public Intent createIntent(Context context, String pictureName) {
                return buildIntent(pictureName);
            }

            @Override
            public Boolean parseResult(int resultCode, Intent intent) {
                // Only RESULT_OK counts as a taken photo; a back press or any other code goes to
                // cameraCancel.
                return resultCode == Activity.RESULT_OK;
            }
        };
        ActivityResultCallback<Boolean> activityResultCallback = new ActivityResultCallback<Boolean>() {
            @Override
            public void onActivityResult(Boolean taken) {
                if (taken) {
                    cameraCallback();
                } else {
                    cameraCancel();
                }
            }
        };
        activityResultLauncher = mContext.registerForActivityResult(contract, activityResultCallback);
    }

    /*****************************一些辅助方法，不可被js端调用************************************/
    private boolean isInsidePictureDir(String pictureName) {
        // Both paths are made canonical so ".." segments and links are resolved before comparing.
        // For example, "a" gives DCIM/a.jpeg and passes, while "../a" gives a file beside DCIM and
        // fails. Appending the separator to the base also stops a sibling folder such as DCIM2
        // from matching by prefix.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        try {
            String base = dir.getCanonicalPath();
            String target = new File(dir, pictureName + ".jpeg").getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            // If the path cannot be resolved, the name is treated as invalid.
            return false;
        }
    }

    private Intent buildIntent(String pictureName) {
        File externalFilesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        if (!externalFilesDir.exists()) {
            // A failed mkdirs is only logged; the intent is still built.
            if (!externalFilesDir.mkdirs()) {
                Log.e("DeviceManager", "图片文件夹创建失败,+" + externalFilesDir.getAbsolutePath());
            }
        }
        File photoFile = new File(externalFilesDir, pictureName + ".jpeg");
        Log.e("照片路径", photoFile.getAbsolutePath());
        Uri photoUri = JSSDKGenericFileProvider.getUriForFile(mContext, photoFile);
        // A camera answering this custom action is preferred; if no activity resolves it, the
        // standard capture action is used instead.
        Intent take_photo_intent = new Intent("com.teltatro.action.camera");
        take_photo_intent.addCategory(Intent.CATEGORY_DEFAULT);
        if (!isIntentAvailable(mContext, take_photo_intent)) {
            take_photo_intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            take_photo_intent.addCategory(Intent.CATEGORY_DEFAULT);
        }
        // EXTRA_OUTPUT gives the URI to write to, and image_path gives the same file as a plain
        // path for cameras that read that extra.
        take_photo_intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        take_photo_intent.putExtra("image_path", photoFile.getAbsolutePath());
        mContext.grantUriPermission(mContext.getPackageName(), photoUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // These flags let the activity receiving the intent read and write the photo URI.
        take_photo_intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return take_photo_intent;
    }

    //判断是否有程序处理相关的intent;没有自定义的则用系统的
    public static boolean isIntentAvailable(Context context, Intent intent) {
        final PackageManager packageManager = context.getPackageManager();
        // MATCH_DEFAULT_ONLY limits matches to activities that accept CATEGORY_DEFAULT, which both
        // intents built above carry.
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    /**
     * 拍照安卓端的回调
     */
    public void cameraCancel() {
        String errorCallback = "javascript:" + cancelCallback + "('取消拍照')";
        mWebView.loadUrl(errorCallback);
    }

    public void cameraCallback() {
        try {
            // The data URL prefix lets the page use the string directly, for example as an image
            // source.
            String base64 = "data:image/jpeg;base64," + BitmapUtil.getSmallBitmap(getPictureFile().getAbsolutePath());
            // The photo is deleted after encoding, so nothing stays in DCIM; the result of the
            // delete is not checked.
            getPictureFile().delete();//删除文件
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("base64", base64);
            // The JSON object is written out as a JavaScript object literal, so the page function
            // receives {base64: "data:image/jpeg;base64,..."}.
            String javascript = "javascript:" + callback + "(" + jsonObject + ")";
            mWebView.loadUrl(javascript);
        } catch (JSONException e) {
            // A JSON error is reported through the cancel function with a message, instead of
            // through the success function.
            String errorCallback = "javascript:" + cancelCallback + "('照片获取错误')";
            mWebView.loadUrl(errorCallback);
            e.printStackTrace();
        }

    }
}
