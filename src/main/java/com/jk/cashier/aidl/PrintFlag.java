package com.jk.cashier.aidl;

/**
 * 打印标志
 */
public interface PrintFlag {

    /**
     * 捕获打印信息
     */
    String CATCH_PRINT_INFO = "0";
    /**
     * 询问打印
     */
    String ASK_PRINT = "1";
    /**
     * 询问重打印
     */
    String ASK_REPRINT = "2";
    /**
     * 不打印
     */
    String NOT_PRINT = "3";
}
