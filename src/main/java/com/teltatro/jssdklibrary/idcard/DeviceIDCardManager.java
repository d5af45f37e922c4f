/*
 * Connects a web page to an ID card reader. Page JavaScript calls searchIDCard with the names of
 * two global functions. The manager starts a read on one of two reader services and reports the
 * outcome by loading a "javascript:" URL that calls the chosen function. The service bound through
 * cardNewLandReaderService is used whenever it is connected; otherwise a reader from DeviceHelper
 * is used. Success results go through the onSuccess field, so a later search redirects them. Error
 * paths use the onFail name captured when that search started.
 */
package com.teltatro.jssdklibrary.idcard;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.symetor.deviceservice.aidl.idcardreader.IIDCardReader;
import com.symetor.deviceservice.aidl.idcardreader.OnSearchListener;
import com.google.gson.Gson;
import com.teltatro.jssdklibrary.DeviceHelper;
import com.teltatro.jssdklibrary.util.Bundle2BoUtil;
import com.teltatro.jssdklibrary.util.IdentityAPI;
import com.newland.idcard.service.api.IAidlIdCardService;
import com.newland.idcard.service.api.IAidlReadIdCardListener;
import com.newland.idcard.service.api.IdCardInfo;
import com.tencent.smtt.sdk.WebView;

public class DeviceIDCardManager {

    private final WebView mWebView;
    private final Activity mContext;
    private IDCardNewLandReaderService cardNewLandReaderService;
    private IIDCardReader iidCardReader;

    public DeviceIDCardManager(Activity mContext, WebView mWebView) {
        this.mContext = mContext;
        this.mWebView = mWebView;
        // Binding is asynchronous, so getIdCardService stays null until the connection callback
        // runs. A search made before then takes the DeviceHelper branch.
        cardNewLandReaderService = new IDCardNewLandReaderService(mContext);
        cardNewLandReaderService.bindIDCardReadService();
        // Registers this object under the name AndroidIDCardFunction so page scripts can call
        // searchIDCard.
        mWebView.addJavascriptInterface(this, "AndroidIDCardFunction");
    }

    /**
     * Holds the last successfully read card. It is set only by processSuccessCallback and is kept
     * after later failures.
     */
    public IDCardInfo cardInfo;
    public String onSuccess;
    public String onFail;

    private IAidlIdCardService newLandIDCardReader;

    /**
     * onSuccess and onFail are page function names that are pasted into the callback script
     * unchanged. The method returns as soon as the read is started, and the result arrives later
     * through a listener.
     */
    @JavascriptInterface
    public void searchIDCard(String onSuccess, String onFail) throws RemoteException {
        this.onSuccess = onSuccess;
        this.onFail = onFail;

        if (cardNewLandReaderService.getIdCardService() != null) {
            // onDetected only prints a line, so the page hears only about success or error from
            // this reader.
            cardNewLandReaderService.getIdCardService().readIdCardInvisible("3", new IAidlReadIdCardListener.Stub() {
                @Override

                public void onSuccess(IdCardInfo card_info) throws RemoteException {
                    IDCardInfo info = Bundle2BoUtil.toCardInfo(card_info);
                    processSuccessCallback(info);
                }

                @Override
                public void onError(String s) throws RemoteException {
                    Log.e("新大陆读身份证失败", s);
                    // Gson encodes the message as a quoted, escaped string literal, so quotes in
                    // it cannot break the script.
                    String script = "javascript:" + onFail + "(" + new Gson().toJson(s) + ")";
                    processCallback(script);
                }

                @Override
                public void onDetected() throws RemoteException {
                    System.out.println("识别到身份证");
                }
            });

        } else {
            // Both branches yield an IIDCardReader, so the search code below is shared.
            if (IdentityAPI.isHaiXin()) {
                iidCardReader = DeviceHelper.getInstance().getNewIDCardReader();
            } else {
                iidCardReader = DeviceHelper.getInstance().getIDCardReader();
            }
            // With no reader available, the page gets a fixed error and no search is started.
            if (iidCardReader == null) {
                Log.e("获取读卡服务", "未获取到广开读卡服务");
                processCallback("javascript:" + onFail + "('错误：未获取到广开读卡服务')");
                return;
            }
            // These options are passed to searchCard as given: the device type "NFC_ONLINE" and a
            // timeout of 25.
            Bundle bundle = new Bundle();
            bundle.putString("deviceType", "NFC_ONLINE");
            bundle.putInt("timeout", 25);

            iidCardReader.searchCard(bundle, new OnSearchListener.Stub() {
                @Override
                public void onSuccess(Bundle cardInfo) {
                    IDCardInfo info = Bundle2BoUtil.toCardInfo(cardInfo);
                    processSuccessCallback(info);
                }

                @Override
                public void onError(int errorCode, String s) {
                    Log.e("广开读身份证失败", s);
                    // The code and message are joined before encoding; for example, code 3 with
                    // "busy" becomes "错误码：3-busy".
                    String script = "javascript:" + onFail + "(" + new Gson().toJson("错误码：" + errorCode + "-" + s) + ")";
                    processCallback(script);
                }

                @Override
                public void onTimeout() throws RemoteException {
                    String script = "javascript:" + onFail + "('读卡超时')";
                    processCallback(script);
                }
            });
        }

    }


    /**
     * Both readers' success paths end here. The card is stored, serialized with Gson, and passed
     * as an object literal to the function named in the onSuccess field.
     */
    private void processSuccessCallback(IDCardInfo info) {
        cardInfo = info;
        String json = new Gson().toJson(info);
        String script = "javascript:" + onSuccess + "(" + json + ")";
        processCallback(script);
    }

    /**
     * Listener callbacks can arrive on binder threads, while the WebView must be driven from the
     * main thread, so the script is posted to the main looper.
     */
    private void processCallback(String script) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> mWebView.loadUrl(script));
    }
}
