/*
 * Converts bitmaps to and from Base64 text and frees bitmap memory; encoding writes JPEG at
 * quality 30, and decoding goes through BitmapFactory.
 */
package com.sunmi.Common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class Base64Utils {

	public static void gcBitmap(Bitmap bitmap){
		if (bitmap != null&&!bitmap.isRecycled()) {
			bitmap.recycle();
			System.gc();
		}
	}

	public static String bitmapToBase64(Bitmap bitmap) {
		String result = null;
		if (bitmap != null) {
			ByteArrayOutputStream baos = null;
			try {
				baos = new ByteArrayOutputStream();
				// Quality 30 of 100 trades detail for a shorter string, and any transparency is
				// lost because JPEG has no alpha channel.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos);// bitmap压缩
				baos.flush();
				baos.close();
				byte[] bitmapBytes = baos.toByteArray();
				result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					if (baos != null) {
						baos.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	public static Bitmap base64ToBitmap(String base64Data) {
		// Text that is not Base64 throws IllegalArgumentException; bytes that are not an image
		// make decodeByteArray return null.
		byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}
}
