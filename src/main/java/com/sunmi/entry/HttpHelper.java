/*
 * Checks the storage and camera runtime permissions for an Activity and asks the system for any
 * that are missing. Each request carries its own request code, so the Activity's permission-result
 * callback can tell storage answers (8001) from camera answers (8002). Only the storage check
 * reports its outcome to the caller.
 */
package com.sunmi.entry;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * 权限检查（存储、相机）
 * 请求结果由 WebviewActivity.onRequestPermissionsResult 处理：8001 存储，8002 相机
 */
public class HttpHelper {
    static final int REQUEST_EXTERNAL_STORAGE = 8001;
    static final int REQUEST_CAMERA = 8002;
    private static final String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] PERMISSIONS_CAMERA = {
            Manifest.permission.CAMERA};

    /**
     * 检查存储权限，未授权时发起请求并返回 false
     */
    public static boolean CheckStoragePermissions(Activity activity) {
        // Only WRITE_EXTERNAL_STORAGE is tested, but the request asks for both read and write. A
        // false result means a request is now pending, not that it was refused, so the caller must
        // try again once the result arrives.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
            return false;
        }
        return true;
    }

    /**
     * 检查相机权限，未授权时发起请求
     */
    public static void verifyCameraPermissions(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS_CAMERA, REQUEST_CAMERA);
        }
    }
}
