/*
 * Resource lookup for Tencent web view requests by URL; GetByUrl returns null for every input.
 */
package com.sunmi.FileHelper;

import android.content.res.AssetManager;

import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

public class FileLoadHelper {

    public static WebResourceResponse GetByUrl(String strGet, AssetManager am){
        return null;
    }
}
