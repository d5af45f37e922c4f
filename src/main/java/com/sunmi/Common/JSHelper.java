/*
 * Bridges page JavaScript to the native app: every public method is callable from the page and
 * forwards to the WebviewActivity given to the constructor, or to NewLandPay and SecondScreen.
 * Android runs these calls on a WebView background thread, not the UI thread, so methods that
 * touch views or dialogs post their work with runOnUiThread. printSale, printGoodsLabels,
 * openBlueTooth and newLandPay run directly on the calling thread, and openBlueTooth's result
 * returns synchronously to the page. The static secondScreen is shared by all instances; each
 * showSecondScreen call replaces it.
 */
package com.sunmi.Common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.display.DisplayManager;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.sunmi.Model.InfoGoodsLabelPrint;
import com.sunmi.Print.PrintEntity;
import com.sunmi.entry.WebviewActivity;
import com.sunmi.newland.NewLandPay;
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
        // A Toast must be created and shown on the UI thread, so the message is posted there
        // rather than shown on the bridge thread.
        activity.runOnUiThread(() -> Toast.makeText(activity, msg, Toast.LENGTH_LONG).show());
    }

    /**
     * 切换横竖屏
     */
    @JavascriptInterface
    public void chgOrientation() {
        // The current orientation is read when the posted task runs and handed over; the activity
        // chooses the new one from it.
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
        // obtainMessage stores url in the message's obj, and sendMessage only queues it, so this
        // returns before the handler acts.
        Message message = activity.handler.obtainMessage(what, url);
        activity.handler.sendMessage(message);
    }

    /**
     * 打印小票（PrintEntity 列表的 JSON）
     */
    @JavascriptInterface
    public void printSale(String json) {
        // Parsing and the print call both run on the bridge thread, not the UI thread.
        activity.printSale(PrintEntity.ConvertList(json));
    }

    /**
     * 打印商品标签（InfoGoodsLabelPrint 列表的 JSON）
     */
    @JavascriptInterface
    public void printGoodsLabels(String json) {
        activity.printGoodsLabels(InfoGoodsLabelPrint.ConvertList(json));
    }

    /**
     * 打开蓝牙（票据打印需要）：0 蓝牙未开启，已请求打开；1 蓝牙已开启
     */
    @JavascriptInterface
    public int openBlueTooth() {
        return activity.openBlueTooth();
    }

    /**
     * 选择蓝牙打印机（设备列表）
     */
    @JavascriptInterface
    public void openBlueToothDeviceList() {
        activity.runOnUiThread(activity::openBlueToothDeviceList);
    }

    /**
     * 新大陆扫码，结果通过网页的 getcode(guid, raw) 返回
     */
    @JavascriptInterface
    public void newlandScan() {
        activity.runOnUiThread(activity::newlandScan);
    }

    /**
     * 收银应用支付：type 交易类型（消费、现金……），money 交易金额，payurl 二维码
     */
    @JavascriptInterface
    public void newLandPay(String type, String money, String payurl) {
        // Each call builds a new NewLandPay, run on the bridge thread.
        new NewLandPay(type, money, payurl).toPay();
    }

    /**
     * 副屏（客显）显示网页：在第二块屏幕上打开 url
     */
    @JavascriptInterface
    public void showSecondScreen(String url) {
        activity.runOnUiThread(() -> {
            Display[] displays = ((DisplayManager) activity.getSystemService(Context.DISPLAY_SERVICE)).getDisplays();
            // With a single display nothing is shown; displays[1] is used as the customer screen.
            if (displays.length > 1) {
                if (secondScreen != null) {
                    // The previous screen is dismissed first so repeated calls don't stack windows
                    // on the second display.
                    secondScreen.dismiss();
                }
                secondScreen = new SecondScreen(activity, displays[1], url);
                secondScreen.show();
            }
        });
    }

    /**
     * 检查升级：installationType 为 "1"（覆盖安装）时记录升级日志并弹出更新提示
     */
    @JavascriptInterface
    public void chkPatch(String appconf_key, String apkurl, String installationType, String patch_md5, String alyjson, String upgradeId) {
        activity.runOnUiThread(() -> {
            try {
                activity.chkPatch(appconf_key, apkurl, installationType, patch_md5, alyjson, upgradeId);
            } catch (PackageManager.NameNotFoundException e) {
                // The exception is only logged, so the page gets no sign that the upgrade check
                // failed.
                Log.e("JSHelper", "chkPatch", e);
            }
        });
    }
}
