package com.sunmi.Common;

import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.sunmi.entry.WebviewActivity;
import com.sunmi.newland.SecondScreen;

/**
 * 网页与原生交互的桥（JavaScript 对象名 "JiaoHu"）
 * 网页通过它调用 WebviewActivity 的功能，每个方法只转交给 activity 自己的实现
 */
public class JSHelper {
    // 副屏（客显），WebviewActivity 暂停时关闭
    public static SecondScreen secondScreen;

    private final WebviewActivity activity;

    public JSHelper(WebviewActivity activity) {
        this.activity = activity;
    }

    /**
     * 提示文字
     */
    @JavascriptInterface
    public void alertText(String msg) {
        activity.runOnUiThread(() -> Toast.makeText(activity, msg, Toast.LENGTH_LONG).show());
    }
}
