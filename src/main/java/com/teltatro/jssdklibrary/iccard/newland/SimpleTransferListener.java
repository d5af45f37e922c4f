/*
 * Receives the steps of a PBOC transaction from the card service and passes the card number on to
 * a ReadBankCardCallback. NewLandBankCardReader uses the constructor that stores only the
 * callback. The other constructor stores a context, the service and a pinpad, and leaves the
 * callback null. Only onConfirmCardInfo and onReadECBalance report outward, and each does so only
 * when the callback is non-null. The remaining steps only log.
 */
package com.teltatro.jssdklibrary.iccard.newland;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.teltatro.jssdklibrary.DeviceService;
import com.teltatro.jssdklibrary.iccard.AppConfig;
import com.teltatro.jssdklibrary.iccard.DeviceBankCardManager;
import com.newland.aidl.pboc.AidEntry;
import com.newland.aidl.pboc.AidlPBOC;
import com.newland.aidl.pboc.AidlPBOCListener;
import com.newland.aidl.pboc.CardInfo;
import com.newland.aidl.pboc.EcLog;
import com.newland.aidl.pboc.TransferLog;
import com.newland.aidl.pinpad.AidlPinpad;

import java.util.List;

public class SimpleTransferListener extends AidlPBOCListener.Stub{
    private Context context;
    private AppConfig.ConsumeType consumeType = AppConfig.ConsumeType.CONSUME;
    private AidlPBOC pboc;
    private int pinpadType = 0;
    private int keyManager = 1;
    private int aidIndex = 0;
    private AidlPinpad pinPadModule;
    public static final String TAG = "SimpleTransferListener";

    private DeviceBankCardManager.ReadBankCardCallback readBankCardCallback;

    /**
     * Leaves readBankCardCallback null, so card results reach no callback when built this way.
     */
    public SimpleTransferListener(Context context, AidlPBOC pboc) {
        this.pboc = pboc;
        this.context = context;
        pinPadModule = DeviceService.getPinpad();
    }

    /**
     * Leaves pboc, context and pinPadModule null; the methods below use only the callback.
     */
    public SimpleTransferListener(DeviceBankCardManager.ReadBankCardCallback readCardCallback) {
        this.readBankCardCallback = readCardCallback;
    }


    @Override
    public void onConfirmCardInfo(String card) throws RemoteException {
        // Writes into a static field shared through AppConfig, so each confirmed card replaces the
        // previous number before the callback runs.
        AppConfig.EMV.pan = card;
        Log.e(TAG, "onConfirmCardInfo=");
        if (readBankCardCallback!=null){
            readBankCardCallback.onSuccess(card);
        }
    }

    @Override
    public void onConfirmCertInfo(String type, String value) throws RemoteException {
        Log.e(TAG, "onConfirmCertInfo=" + type);
    }

    @Override
    public void onFallback() throws RemoteException {
        Log.e(TAG, "onFallback=");
    }

    @Override
    public void onPbocFinished(int result, Bundle finishData) throws RemoteException {
        Log.e(TAG, "onPbocFinished=" + result);
    }

    @Override
    public void onReadECBalance(CardInfo ecBalance) throws RemoteException {
        Log.e(TAG, "onReadECBalance=");
        if (readBankCardCallback!=null){
            // Reports the account number from the balance record as a successful read.
            readBankCardCallback.onSuccess(ecBalance.getAcctNo());
        }
    }

    @Override
    public void onReadECLog(List<EcLog> logs) throws RemoteException {
        Log.e(TAG, "onReadECLog=");
    }

    @Override
    public void onReadPBOCLog(List<TransferLog> logs) throws RemoteException {
        Log.e(TAG, "onReadPBOCLog=");
    }

    @Override
    public void onRequestAmount() throws RemoteException {
        Log.e(TAG, "onRequestAmount=");
    }

    @Override
    public void onRequestOnline(Bundle data) throws RemoteException {
        Log.e(TAG, "onRequestOnline=");
    }

    @Override
    public void onRequestPinEntry(boolean isOnlinePin, final int retryTimes) throws RemoteException {
        Log.e(TAG, "onRequestPinEntry=");
    }

    @Override
    public void onSelectApplication(AidEntry[] entries) throws RemoteException {
        Log.e(TAG, "onSelectApplication=");
    }

}
