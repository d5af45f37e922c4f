/*
 * Stand-in for the Newland device service's card info (com.newland.aidl.pboc.CardInfo): what
 * AidlPBOCListener.onReadECBalance reports; the app reads the account number.
 */
package com.newland.aidl.pboc;

public class CardInfo {
    private final String acctNo;

    public CardInfo(String acctNo) {
        this.acctNo = acctNo;
    }

    public String getAcctNo() {
        return acctNo;
    }
}
