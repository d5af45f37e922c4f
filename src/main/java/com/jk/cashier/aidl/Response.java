/*
 * Carries the two leading fields of a cashier app's reply, each tagged by RspField with its
 * length, label and RspOrder position, and exposes them only through getters.
 */
package com.jk.cashier.aidl;

/**
 * 收银应用返回的交易应答，由应答 JSON 解析而来。
 */
public class Response {

    /**
     * 应答码，"00" 表示成功
     */
    @RspField(len = 2, name = "应答码", order = RspOrder.resCode)
    protected String resCode;
    /**
     * 应答信息
     */
    @RspField(len = 40, name = "应答信息", order = RspOrder.resMsg)
    protected String resMsg;

    public String getResCode() {
        return resCode;
    }

    public String getResMsg() {
        return resMsg;
    }
}
