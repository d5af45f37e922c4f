/*
 * Static settings shared across the app: web view page addresses, the message server host, startup
 * flags and the WeChat authorisation state. GetLoadUrl chooses the page to open from the mutable
 * flags and LastLoadingPageUrl, so callers must set these before asking. IsThisFile checks a
 * requested path against JsFileNameList.
 */
package com.sunmi.Config;

import com.sunmi.entry.WebviewActivity;

import java.util.ArrayList;

public class TorrazoConfig {
    public static final String buildType="release";
    public static String IndexHtmlFilePath="http://erp.shop.example/login.html?";
    public static String IndexHtmlPath="http://erp.shop.example/login.html?";
    public static String BaseHtmlFilePath="http://erp.shop.example/";
    //支付订单消息通知 RabbitMQ 服务器地址（NotifyService）
    public static String RabbitMQHost="203.0.113.10";

    //默认加载地址
    public static final String LoaddingPageUrl="";

    //上次加载地址
    public static String LastLoadingPageUrl="";
    //是否为支付完成
    public static Boolean IsPayReturn=false;

    public  static final ArrayList<String> JsFileNameList = new ArrayList<String>() {{
        add("login.html");
        add("bindaccount.html");
    }};

    //是否启动显示ProgressDialog
    public static final boolean IsShowProgressDialog=true;

    //启动页面等待时间
    public static final Integer SplashWaitTime =1000;

    //是否微信验证
    public static Boolean IsWxAuth=false;
    public static WebviewActivity activity=null;
    public static String WxAuthOpenId=null;
    public static String WxAuthUnionId=null;

    /**
     * The method resumes LastLoadingPageUrl only when it is non-empty and a payment or WeChat
     * authorisation is returning. For example, a saved page with both IsPayReturn and IsWxAuth
     * false still yields IndexHtmlFilePath.
     */
    public static String GetLoadUrl(){
        if (LastLoadingPageUrl!=null  && !LastLoadingPageUrl.isEmpty()){//上次刷新地址不为空
            if (IsPayReturn || IsWxAuth){
                return LastLoadingPageUrl;
            }else {
                return IndexHtmlFilePath;
            }
        }else {//上次刷新地址为空返回IndexHtmlFilePath
            return IndexHtmlFilePath;
        }
    }

    /**
     * The match ignores case because the input is lowercased and every list entry is lowercase, so
     * "Pages/Login.HTML?x=1" returns true.
     */
    public static boolean IsThisFile(String strFile){
        for (int i=0;i<JsFileNameList.size();i++){
            if (strFile.toLowerCase().contains(JsFileNameList.get(i))){
                return true;
            }
        }
        return false;
    }
}
