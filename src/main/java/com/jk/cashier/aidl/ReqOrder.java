/*
 * Constants that ReqField.order refers to, one per annotated Request field; the listing order
 * differs from Request's field order for orgAuthCode and encExpDate.
 */
package com.jk.cashier.aidl;

public enum ReqOrder {
    merchantID,
    terminalID,
    merchantName,
    merchantNameEng,
    location,
    address,
    projectCode,
    amt,
    orgAmt,
    orgTraceNo,
    orgRefNo,
    orgAuthCode,
    orgDate,
    projectPeriod,
    track2,
    track3,
    sn,
    operID,
    printFlag,
    lsOrderNo,
    couponNo,
    qrCodeParam,
    numOfPeople,
    counterNo,
    orderNo,
    posPromptCtrl,
    encExpDate,
    printText
}
