/*
 * Turns an image file into a Base64 JPEG small enough to hand to a page. It reads the size first
 * without decoding pixels, picks a power-of-two sample size, decodes at that reduced size,
 * compresses at quality 60 and encodes without line breaks.
 */
package com.teltatro.jssdklibrary.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {

    private static final String TAG = "--BitmapUtil--";
    private static final int REQ_WIDTH = 480;
    private static final int REQ_HEIGHT = 800;
    private static final int QUALITY = 60;

    /**
     * 按约 480x800 缩小读取图片，压缩为 JPEG 后转为 Base64（不含 "data:image/jpeg;base64," 前缀）
     *
     * @param filePath 图片路径
     * @return Base64 字符串，图片读取失败时为空字符串
     */
    public static String getSmallBitmap(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A bounds-only decode returns no bitmap but fills outWidth and outHeight; an unreadable
        // path ends in the null bitmap handled below.
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, REQ_WIDTH, REQ_HEIGHT);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            Log.e(TAG, "图片读取失败: " + filePath);
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        // Freed before encoding because only the compressed bytes are still needed.
        bitmap.recycle();
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * 计算缩放比例：取 2 的幂，使宽高都不小于要求的尺寸
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            // For a 3000x4000 image, the halves are 1500x2000. Size 1 passes (2000>=800,
            // 1500>=480) and size 2 passes (1000, 750), but size 4 fails (500<800). The result is
            // 4, which decodes to 750x1000.
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
}
