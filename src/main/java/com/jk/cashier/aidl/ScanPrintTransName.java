package com.jk.cashier.aidl;

/**
 * 扫码交易打印用的交易名称
 */
public interface ScanPrintTransName {
    /**
     * 支付宝预授权
     */
    String ALIPAY_PRE_AUTH = "支付宝预授权";

    /**
     * 支付宝预授权完成
     */
    String ALIPAY_PRE_AUTH_COMPLETE = "支付宝预授权完成";

    /**
     * 支付宝预授权主扫
     */
    String ALIPAY_PRE_AUTH_QRCODE = "支付宝预授权主扫";


    /**
     * 支付宝预授权解冻
     */
    String ALIPAY_PRE_AUTH_UNFREEZE = "支付宝预授权解冻";

    /**
     * 支付宝主扫
     */
    String ALIPAY_QRCODE = "支付宝主扫";

    /**
     * 支付宝退货
     */
    String ALIPAY_REFUND = "支付宝退货";

    /**
     * 支付宝被扫
     */
    String ALIPAY_SCAN = "支付宝被扫";

    /**
     * 微信主扫
     */
    String WE_PAY_QRCODE = "微信主扫";

    /**
     * 微信退货
     */
    String WE_PAY_REFUND = "微信退货";

    /**
     * 微信被扫
     */
    String WE_PAY_SCAN = "微信被扫";

    /**
     * 银联主扫
     */
    String UNION_PAY_QRCODE = "银联主扫";

    /**
     * 银联退货
     */
    String UNION_PAY_REFUND = "银联退货";

    /**
     * 银联被扫
     */
    String UNION_PAY_SCAN = "银联被扫";

    /**
     * 龙支付主扫
     */
    String DRAGON_PAY_QRCODE = "龙支付主扫";

    /**
     * 龙支付退货
     */
    String DRAGON_PAY_REFUND = "龙支付退货";

    /**
     * 龙支付被扫
     */
    String DRAGON_PAY_SCAN = "龙支付被扫";

    /**
     * 数字人民币被扫
     */
    String DIGITAL_CASH_SCAN = "数字人民币被扫";

    /**
     * 数字人民币退货
     */
    String DIGITAL_CASH_REFUND = "数字人民币退货";

}
