/*
 * Exposes card-number reading to the web page as AndroidBankCardFunction. startReadICCard stores
 * the page's success and fail function names, then picks one of two reader back ends using
 * IdentityAPI.isNewLand, creating that reader once and reusing it afterwards. Readers report
 * through readCardCallback, which wraps the card number or message in a javascript: URL and posts
 * it to the main thread for the WebView.
 */
package com.teltatro.jssdklibrary.iccard;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.webkit.JavascriptInterface;

import com.teltatro.jssdklibrary.DeviceHelper;
import com.teltatro.jssdklibrary.DeviceService;
import com.teltatro.jssdklibrary.iccard.gk.GKBankCardReader;
import com.teltatro.jssdklibrary.iccard.newland.NewLandBankCardReader;
import com.teltatro.jssdklibrary.util.IdentityAPI;
import com.tencent.smtt.sdk.WebView;

/**
 * 平台提供的读卡服务之一
 */

public class DeviceBankCardManager {

    private String jsSuccessCallback, jsFailCallback;
    private GKBankCardReader bankCardReader;
    private NewLandBankCardReader newLandCardReaderManager;
    /**
     * Readers may call back on service threads, so both methods go through processCallback rather
     * than touching the WebView directly.
     */
    private ReadBankCardCallback readCardCallback = new ReadBankCardCallback() {
        @Override
        public void onSuccess(String cardNumber) {
            String javascript = "javascript:" + jsSuccessCallback + "('"+cardNumber+"')";
            processCallback(javascript);
        }

        @Override
        public void onFail(String message) {
            String javascript = "javascript:" + jsFailCallback + "('"+message+"')";
            processCallback(javascript);
        }
    };
    private WebView webView;

    public DeviceBankCardManager(WebView web) {
        this.webView = web;
        webView.addJavascriptInterface(this,"AndroidBankCardFunction");
    }

    /**
     * 启动读取银行卡卡号功能
     * @param success 读卡成功的回调函数
     * @param fail 读卡失败的回调函数
     */
    @JavascriptInterface
    public void startReadICCard(String success, String fail) {
        // Stored before the service checks so that even the early onFail calls below reach the
        // page's current fail function.
        this.jsSuccessCallback = success;
        this.jsFailCallback = fail;
        if (IdentityAPI.isNewLand()){
            if (DeviceService.getPBOC() == null) {
                readCardCallback.onFail("错误：未获取到新大陆读卡服务");
                return;
            }
            // Created lazily once; later calls reuse the same reader and its callback.
            if (newLandCardReaderManager == null){
               newLandCardReaderManager = new NewLandBankCardReader(readCardCallback);
            }
            try {
                newLandCardReaderManager.startReadCard();
            } catch (RemoteException e) {
                // A RemoteException is only printed, so the page gets no callback for it.
                e.printStackTrace();
            }
        }else {
            if (DeviceHelper.getInstance().getPBOC() == null) {
                readCardCallback.onFail("错误：未获取到广开读卡服务");
                return;
            }
            if (bankCardReader == null) {
                bankCardReader = new GKBankCardReader(readCardCallback);
            }
            try {
                bankCardReader.startReadCard();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

    }

    private void processCallback(String javascript) {
        // WebView calls must run on the main thread, while JavascriptInterface calls and reader
        // callbacks arrive on other threads.
        new Handler(Looper.getMainLooper()).post(() -> webView.loadUrl(javascript));
    }

    public interface ReadBankCardCallback {

        void onSuccess(String cardNumber);

        void onFail(String message);
    }
}
