/*
 * Holds static settings shared by the card code: the selected PIN algorithm, the names of the
 * supported key schemes, fragment indices, payment choices, key slot indices, and mutable fields
 * for the current card action. Every field is static, so all callers read and change the same
 * single copy.
 */
package com.teltatro.jssdklibrary.iccard;

/**
 * 应用配置类
 */

public class AppConfig {

    /**
     * pin加密方式
     */
    public static String KEY_SYS_ALG = AppConfig.MKSK_DES;

    /**
     * Because these are compile-time constants, KEY_SYS_ALG can refer to MKSK_DES even though it
     * is declared above it. KEY_SYS_ALG starts as MKSK_DES, and the other constants are the names
     * it can be switched to.
     */
    public static final String MKSK_DES = "MKSK_DES";

    public static final String MKSK_AES = "MKSK_AES";

    public static final String MKSK_SM4 = "MKSK_SM4";

    public static final String DUKPT_DES = "DUKPT_DES";

    public static final String DUKPT_AES = "DUKPT_AES";

    /**
     * 人脸服务包名
     */
    public static final String FACE_PACKAGE = "com.newland.face_service";

    // ====================================== 定位当前的fragment=========================
    public static int INDEX_FRAGMENT_START = -1;
    public static int INDEX_FRAGMENT_PIN = -1;
    public static int INDEX_FRAGMENT_EMV = -1;

    //读卡的支付的几种选择
    public enum ConsumeType{
        CONSUME,
        CONSUME_PINPAD,
        CONSUME_BOTH
    }

    /**
     * MKSK_DES算法pin相关数据
     */
    public static class Pin {
        //系统密钥 `用于解密PIN密文的主密钥
        public static final int MKSK_DES_INDEX_MK = 1;
        //工作密钥` 用于解密PIN密文的工作密钥
        public static final int MKSK_DES_INDEX_WK_PIN = 2;
        //工作密钥` 用于解渠道磁道信息的工作密钥
        public static final int MKSK_DES_INDEX_WK_TRACK = 3;
        //工作密钥` 用于解渠道MAC信息的工作密钥
        public static final int MKSK_DES_INDEX_WK_MAC = 4;

        //加密结果
        public static byte[] encryptResult;

        public static final int EXT_INDEX_MAINKEY = 1;

        //系统密钥` 用于解密PIN密文的主密钥
        public static final int DUKPT_DES_INDEX = 1;

        //系统密钥 `用于解密PIN密文的主密钥
        public static final int MKSK_SM4_INDEX_MK = 1;
        //工作密钥` 用于解密PIN密文的工作密钥
        public static final int MKSK_SM4_INDEX_WK_PIN = 2;
        //工作密钥` 用于解渠道磁道信息的工作密钥
        public static final int MKSK_SM4_INDEX_WK_TRACK = 3;
        //工作密钥` 用于解渠道MAC信息的工作密钥
        public static final int MKSK_SM4_INDEX_WK_MAC = 4;

    }

    /**
     * 刷卡动作相关数据
     */
    public static class EMV {
        //消费金额
        public static int amt;
        //消费卡号
        public static String pan;
    }

}
