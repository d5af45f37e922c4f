/*
 * Prepares a Tencent X5 WebView for the hosted page and attaches device features to it.
 * setupWebView switches on JavaScript, file and content access, adds a marker to the user agent
 * and enables remote debugging only in debuggable builds. registerAbility then constructs the
 * manager for each requested feature.
 */
package com.teltatro.jssdklibrary;

import android.content.pm.ApplicationInfo;

import androidx.fragment.app.FragmentActivity;

import com.teltatro.jssdklibrary.camera.DeviceAPIManager;
import com.teltatro.jssdklibrary.iccard.DeviceBankCardManager;
import com.teltatro.jssdklibrary.idcard.DeviceIDCardManager;
import com.teltatro.jssdklibrary.print.DevicePrintManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * 用法：使用 registerAbility 注册要开放的接口
 */
public class WebViewHelper {
    public static void setupWebView(WebView webview) {
        WebSettings webSettings = webview.getSettings();
        // Debugging follows the app's own FLAG_DEBUGGABLE bit, so release builds leave it off.
        WebView.setWebContentsDebuggingEnabled(
                (webview.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        // The ";jxjk" suffix is appended to the existing agent, which lets page scripts detect
        // that they are running in this host.
        webSettings.setUserAgentString(webview.getSettings().getUserAgentString() + ";jxjk");
    }

    public enum Ability {// 功能的枚举类
        ALL, CameraAndMAC, ReadIDCard, ReadBankCard, Print
    }

    /**
     * 注册功能
     *
     * @param activity 当前页面
     * @param webview 要注册接口的WebView
     * @param goal 指定要开放的功能
     */
    public static void registerAbility(FragmentActivity activity, WebView webview, Ability goal) {
        // The managers are not kept here; any effect comes from their constructors, which receive
        // the WebView. A null goal throws NullPointerException, and calling this twice builds the
        // managers twice.
        switch (goal) {
            case ALL:
                new DeviceAPIManager(activity, webview);
                new DeviceIDCardManager(activity, webview);
                new DeviceBankCardManager(webview);
                new DevicePrintManager(webview);
                break;
            case CameraAndMAC:
                new DeviceAPIManager(activity, webview);
                break;
            case ReadIDCard:
                new DeviceIDCardManager(activity, webview);
                break;
            case ReadBankCard:
                new DeviceBankCardManager(webview);
                break;
            case Print:
                new DevicePrintManager(webview);
                break;
        }
    }
}
