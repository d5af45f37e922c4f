/*
 * Receives the card-reading callbacks from the PBOC service and reports only two outcomes to a
 * ReadBankCardCallback: the card number from onConfirmCardInfo, or a failure message. Every other
 * step of the transaction is accepted with an empty body.
 */
package com.teltatro.jssdklibrary.iccard.gk;

import android.os.Bundle;
import android.os.RemoteException;

import com.teltatro.jssdklibrary.iccard.DeviceBankCardManager;
import com.symetor.deviceservice.aidl.pboc.OnPBOCHandler;

import java.util.List;

/**
 * simple pboc transfer callback
 */

public class SimpleTransferListener extends OnPBOCHandler.Stub {

    private DeviceBankCardManager.ReadBankCardCallback readBankCardCallback;

    public SimpleTransferListener(DeviceBankCardManager.ReadBankCardCallback readCardCallback) {

        this.readBankCardCallback = readCardCallback;
    }

    @Override
    public void onSelectApplication(List<String> list) throws RemoteException {
    }

    @Override
    public void onConfirmCardInfo(Bundle cardInfo) throws RemoteException {
        // A missing or empty PAN counts as a failed read.
        String pan = cardInfo.getString("PAN");
        if (pan != null && !pan.equals("")) readBankCardCallback.onSuccess(pan);
        else readBankCardCallback.onFail("IC卡未读出银行卡号");
    }

    @Override
    public void onRequestInputPIN(boolean isOnlinePin, int retryTimes) throws RemoteException {
    }

    @Override
    public void onConfirmCertInfo(String cerType, String cerNo) throws RemoteException {
    }

    @Override
    public void onRequestOnlineProcess(Bundle resultData) throws RemoteException {
    }

    @Override
    public void onRequestAmount() throws RemoteException {

    }

    @Override
    public void onTransactionResult(int result, Bundle data) throws RemoteException {
        // A zero result sends nothing, because success is reported only from onConfirmCardInfo.
        // Any other code becomes a failure message that includes the code.
        if (result != 0) readBankCardCallback.onFail("IC卡读卡失败，错误码：" + result);
    }
}
