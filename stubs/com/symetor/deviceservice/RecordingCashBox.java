/*
 * Stand-in for the symetor device service's cash box: a recording ICashBox, handed out by
 * RecordingDeviceService. It counts the openings (getOpenCount()).
 */
package com.symetor.deviceservice;

import com.symetor.deviceservice.aidl.cashbox.ICashBox;

public class RecordingCashBox extends ICashBox.Stub {
    private int opens;

    @Override
    public synchronized void openBox() {
        opens++;
    }

    public synchronized int getOpenCount() {
        return opens;
    }
}
