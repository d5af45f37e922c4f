package com.sunmi.Common;

import android.os.Message;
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

    /**
     * 切换横竖屏
     */
    @JavascriptInterface
    public void chgOrientation() {
        activity.runOnUiThread(() -> activity.chgOrientation(activity.getResources().getConfiguration().orientation));
    }

    /**
     * 清除主页缓存
     */
    @JavascriptInterface
    public void clearWebViewCache() {
        activity.runOnUiThread(activity::clearWebViewCache);
    }

    /**
     * 切换/刷新 WebView：what 为 WebviewActivity 的 SHOW_WEBVIEW_1/2/3、GOTO_HOME、RefMain_WebView、SHOW_WEBVIEW_1_REF_2
     */
    @JavascriptInterface
    public void sendMessage(int what, String url) {
        Message message = activity.handler.obtainMessage(what, url);
        activity.handler.sendMessage(message);
    }

    /**
     * 检查升级：installationType 为 "1"（覆盖安装）时记录升级日志并弹出更新提示
     */
    @JavascriptInterface
    public void chkPatch(String appconf_key, String apkurl, String installationType, String patch_md5, String alyjson, String upgradeId) {
        activity.runOnUiThread(() -> {
            try {
                activity.chkPatch(appconf_key, apkurl, installationType, patch_md5, alyjson, upgradeId);
            } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                android.util.Log.e("JSHelper", "chkPatch", e);
            }
        });
    }
}
