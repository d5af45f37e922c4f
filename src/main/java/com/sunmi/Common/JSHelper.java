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
     * 收银应用支付：type 交易类型（消费、现金……），money 交易金额，payurl 二维码
     */
    @JavascriptInterface
    public void newLandPay(String type, String money, String payurl) {
        new com.sunmi.newland.NewLandPay(type, money, payurl).toPay();
    }

    /**
     * 副屏（客显）显示网页：在第二块屏幕上打开 url
     */
    @JavascriptInterface
    public void showSecondScreen(String url) {
        activity.runOnUiThread(() -> {
            android.view.Display[] displays = ((android.hardware.display.DisplayManager) activity
                    .getSystemService(android.content.Context.DISPLAY_SERVICE)).getDisplays();
            if (displays.length > 1) {
                if (secondScreen != null) {
                    secondScreen.dismiss();
                }
                secondScreen = new SecondScreen(activity, displays[1], url);
                secondScreen.show();
            }
        });
    }
}
