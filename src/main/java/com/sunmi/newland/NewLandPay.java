/*
 * Builds a payment request for an external cashier app and starts it for a result. The constructor
 * fills the amount fields and the QR code parameter. getBundle adds terminal and order data from
 * Utils, serializes the request to JSON and signs it with a salted MD5 MAC. toPay sends that
 * bundle to the cashier activity, started from the shared WebviewActivity instance.
 */
package com.sunmi.newland;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.jk.cashier.aidl.Request;
import com.sunmi.entry.WebviewActivity;
import com.sunmi.newland.utils.MD5Utils;
import com.sunmi.newland.utils.Utils;

public class NewLandPay {
    public Request request;
    private String transId;

    public NewLandPay(String type, String money, String payurl)
    {
        Log.d("xxxWY", "类型：" + type + ",金额：" + money + "，二维码：" + payurl);
        request = new com.jk.cashier.aidl.Request();
        // The type given here is later sent as the bundle's transId.
        transId = type;
        // The amount is left-padded with zeros to 12 characters. For "100" the format is %09d, so
        // "000000000" plus "100" gives "000000000100".
        request.setAmt(String.format("%0" + (12 - money.length()) + "d", 0) + money);
        if (type.equals("现金"))
        {
            request.setCash(String.format("%0" + (12 - money.length()) + "d", 0) + money);
        }
        request.setAppName("示例商户");
        request.setQrCodeParam(payurl);
        Log.d("xxxWY", String.format("%0" + (12 - money.length()) + "d", 0) + money);
    }

    public Bundle getBundle(String transID)
    {
        String tranSn = Utils.getSn();
        String tranCounterNo = Utils.getCounterNo();
        Log.d("xxxWY", tranSn + "----" + tranCounterNo);
        Log.d("xxxWYTransID", transID + "<<<<<---->>>>>");
        request.setOperID(Utils.getOperID());
        request.setLsOrderNo(Utils.getLsOrderNo());
        if (!tranSn.isEmpty())
        {
            // 序列号统一为 15 位：过长取后 15 位，不足前补 0
            if (tranSn.length() >= 15)
            {
                request.setSn(tranSn.substring(tranSn.length() - 15));
                Log.d("xxxWY", "REQUESTSN:" + tranSn.substring(tranSn.length() - 15));
            }
            else {
                // For example, a 10-character serial uses %05d, so five zeros are prepended to
                // reach 15.
                request.setSn(String.format("%0" + (15 - tranSn.length()) +"d", 0) + tranSn);
                Log.d("xxxWY", String.format("%0" + (15 - tranSn.length()) +"d", 0) + tranSn);
            }
        }
        request.setOrderNo(Utils.getOrderNo());
        if (!tranCounterNo.isEmpty())
        {
            request.setCounterNo(tranCounterNo);
        }
        request.setPrintFlag("3");

        Gson gson = new Gson();
        String requestStr = gson.toJson(request);
        // The MAC covers the serialized JSON, so every request field must be set before this line.
        // The same string is sent as data.
        String mac = MD5Utils.getMD5WithSalt(requestStr);
        Log.d("xxxWY", requestStr);

        Bundle bundle = new Bundle();
        bundle.putString("transId",transID);
        bundle.putString("mac",mac);
        bundle.putString("data",requestStr);
        bundle.putString("path","xiaoshou_lingshou_xzhp.html");
        return bundle;
    }

    private void startTransaction(Bundle bundle) {
        Intent intent = new Intent();
        intent.setClassName("com.jk.cashier", "com.jk.cashier.ui.ThirdMainActivity");
        // 直接带入bundle
        intent.putExtras(bundle);
        // Request code 2 sends the cashier's result to onActivityResult of
        // WebviewActivity.webviewActivity. The bundle is also passed as the start options.
        ActivityCompat.startActivityForResult(WebviewActivity.webviewActivity, intent, 2, bundle);
    }

    public void toPay() {
        startTransaction(getBundle(transId));
    }
}
