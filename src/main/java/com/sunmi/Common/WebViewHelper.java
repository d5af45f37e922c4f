/*
 * Applies the JS SDK library's setupWebView to a WebView and returns the same instance, so the
 * call can be chained.
 */
package com.sunmi.Common;

import com.tencent.smtt.sdk.WebView;

/**
 * 多个 WebView 共用的配置
 */
public class WebViewHelper {
    public static WebView SettingWebView(WebView webView) {
        com.teltatro.jssdklibrary.WebViewHelper.setupWebView(webView);
        return webView;
    }
}
