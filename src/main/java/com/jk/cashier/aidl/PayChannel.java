package com.jk.cashier.aidl;

/**
 * 扫一扫交易 交易类型
 */
public interface PayChannel {

    /**
     * 支付宝
     */
    String ALIPAY = "CHANNEL_ALIPAY";

    /**
     * 微信
     */
    String WE_PAY = "CHANNEL_WEPAY";

    /**
     * 银联二维码
     */
    String UNION_CODE_PAY = "CHANNEL_UNIONCODEPAY";

    /**
     * 数字人民币
     */
    String DIGITAL_CASH = "DIGITAL_CASH";

    /**
     * 龙支付
     */
    String DRAGON_PAY = "CHANNEL_DRAGONPAY";

    /**
     * 银联
     */
    String UNION_PAY = "CHANNEL_UNIONPAY";

    /**
     * 餐补
     */
    String CANTEEN = "CHANNEL_CANTEEN";

}
