/*
 * Static holder for the WeChat open SDK API handle, which is null until assigned, and the WeChat
 * identifier constants used with it.
 */
package com.sunmi.Config;

import com.tencent.mm.opensdk.openapi.IWXAPI;

public class WxPayConfig {
    public static IWXAPI wx_api; //微信支付接口

    public static final String APP_ID = "";
    public static final String Yoonox_ID = "";

    public static final String APP_Secret = "";//AppSecret

    public static final String WXSMALL_YS_ID= "";


}
