/*
 * Supplies the camera intent with a URI for a photo file: below API 24 a plain file URI, and from
 * 24 on a content URI from the FileProvider registered under the authority
 * com.teltatro.jssdklibrary.provider.
 */
package com.teltatro.jssdklibrary.camera;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import java.io.File;

public class JSSDKGenericFileProvider extends FileProvider {
    public static Uri getUriForFile(@NonNull Activity context, @NonNull File file) {
        if (Build.VERSION.SDK_INT < 24) {
            return Uri.fromFile(file);
        } else {
            return getUriForFile(context, "com.teltatro.jssdklibrary.provider", file);
        }
    }
}
