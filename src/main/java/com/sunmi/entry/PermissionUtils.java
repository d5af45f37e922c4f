/*
 * Wraps Android runtime-permission checks for one activity and reports outcomes through
 * PermissionCallback. checkAndRequestPermission either reports a grant at once or starts the
 * system request. That result comes back only when the activity forwards its
 * onRequestPermissionsResult data to handlePermissionResult, which then calls the granted, denied
 * or permanently-denied callback. The two dialog helpers let the caller explain a permission
 * before asking, or send the user to the app's settings page when asking again would do nothing.
 */
package com.sunmi.entry;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtils {
    private Activity activity;
    private PermissionCallback permissionCallback;

    public interface PermissionCallback {
        void onPermissionGranted(String permission);
        void onPermissionDenied(String permission);
        void onPermissionPermanentlyDenied(String permission);
    }

    public PermissionUtils(Activity activity, PermissionCallback callback) {
        this.activity = activity;
        this.permissionCallback = callback;
    }

    /**
     * 检查权限是否已授予
     */
    public boolean isPermissionGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 检查是否需要显示权限说明
     */
    public boolean shouldShowRationale(String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    /**
     * 检查权限是否被永久拒绝
     */
    public boolean isPermissionPermanentlyDenied(String permission) {
        // Before any request the rationale flag is also false, so this returns true for a
        // permission never asked for, not just for one denied for good.
        return (!isPermissionGranted(permission) && !shouldShowRationale(permission));
    }

    /**
     * 显示权限说明对话框
     */
    public void showRationaleDialog(String permission, String title, String message, String positiveButton, Runnable onConfirm) {
        // onConfirm must not be null: it is run unchecked when the positive button is tapped. The
        // cancel button only closes the dialog and reports nothing to the callback.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onConfirm.run();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 显示前往设置的对话框
     */
    public void showSettingsDialog(String permission, String title, String message, String positiveButton, String negativeButton) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openAppSettings();
                    }
                })
                .setNegativeButton(negativeButton, null)
                .show();
    }

    /**
     * 打开应用设置页面
     */
    public void openAppSettings() {
        // Opens the system details page for this app's own package, where the user can switch the
        // permission on by hand.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);

        // Only activities that are not an AppCompatActivity get FLAG_ACTIVITY_NEW_TASK added; both
        // branches start the screen from the held activity.
        if (activity instanceof AppCompatActivity) {
            activity.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }

    /**
     * 检查并请求权限
     */
    public void checkAndRequestPermission(final String permission, final int requestCode) {
        // A grant is reported synchronously, before this method returns; every other path reports
        // later through handlePermissionResult.
        if (isPermissionGranted(permission)) {
            // 权限已授予
            if (permissionCallback != null) {
                permissionCallback.onPermissionGranted(permission);
            }
        } else if (shouldShowRationale(permission)) {
            // 需要说明时直接请求（权限说明通常交给调用方处理）
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        } else {
            // 第一次请求与被永久拒绝时都无需说明，直接请求；永久拒绝由 handlePermissionResult 回报
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
    }

    /**
     * 处理权限请求结果
     */
    public void handlePermissionResult(String permission, int requestCode, String[] permissions, int[] grantResults) {
        // Only the first entry of grantResults is read, so this expects a request for the single
        // given permission. An empty array, as after a cancelled request, counts as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // 权限已授予
            if (permissionCallback != null) {
                permissionCallback.onPermissionGranted(permission);
            }
        } else {
            // 权限被拒绝
            if (shouldShowRationale(permission)) {
                // 用户拒绝了，但还可以再次请求
                if (permissionCallback != null) {
                    // The rationale flag is read after the denial; true, as in this branch, means
                    // the user may be asked again.
                    permissionCallback.onPermissionDenied(permission);
                }
            } else {
                // 用户选择了“不再询问”或第一次拒绝
                if (permissionCallback != null) {
                    // A false flag after a denial is reported as permanent, and that also covers
                    // an empty result array.
                    permissionCallback.onPermissionPermanentlyDenied(permission);
                }
            }
        }
    }
}
