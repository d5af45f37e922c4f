/*
 * Reads a bank card number from a magnetic stripe, contact IC or contactless card through the PBOC
 * service returned by DeviceService.getPBOC(). Construction fetches that service and creates one
 * SimpleTransferListener around the caller's callback. It then loads a fixed set of EMV
 * application parameter strings, unless the service's existence check returns 2 or 3.
 * startReadCard arms a card check for all three card kinds. A stripe card is answered directly
 * from its track 2 data. An IC or RF card starts a PBOC flow, and the shared listener reports the
 * card number from there.
 */
package com.teltatro.jssdklibrary.iccard.newland;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.teltatro.jssdklibrary.DeviceService;
import com.teltatro.jssdklibrary.iccard.DeviceBankCardManager;
import com.newland.aidl.pboc.AidlCheckCardListener;
import com.newland.aidl.pboc.AidlPBOC;

/**
 * 使用Demo
 * NewLandBankCardReader cardReader = new NewLandBankCardReader(readBankCardCallback);
 * cardReader.startReadCard();
 */
public class NewLandBankCardReader {
    public static final String TAG = "NewLandICCardReader";
    //读卡操作
    private AidlPBOC ipboc;
    /**
     * One instance serves both the IC and RF branches of startReadCard, so both report through the
     * same callback.
     */
    private SimpleTransferListener simpleTransferListener;

    /**
     * Receives either the card number or a failure text; the same reference is handed to
     * SimpleTransferListener so every read path ends at this one callback.
     */
    private DeviceBankCardManager.ReadBankCardCallback readCardCallback;

    /**
     * Construction talks to the PBOC service at once. simpleTransferListener is created first, so
     * a loadAID that throws RemoteException still leaves IC and RF reads a listener to answer.
     */
    public NewLandBankCardReader(DeviceBankCardManager.ReadBankCardCallback readBankCardCallback) {
        // Must be set before init(), because init passes this field into the
        // SimpleTransferListener it builds.
        this.readCardCallback = readBankCardCallback;
        init();
    }

    /**
     * Runs in a fixed order: fetch the service, create the listener, then call loadAID, which
     * needs the service.
     */
    private void init() {
        ipboc = DeviceService.getPBOC();
        simpleTransferListener = new SimpleTransferListener(readCardCallback);
        // A RemoteException from loadAID is only printed, so the constructor still returns and
        // startReadCard can be called later.
        try {
            loadAID();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the service whether parameters are present and, if not, writes every hard-coded entry
     * in sequence; only the first call can throw RemoteException out of here.
     */
    private void loadAID() throws RemoteException {
        // The same step value 1 is passed to each updateAID call below.
        int updateInfoStep = 1;  //分步操作索引
        int aidIndex = ipboc.isExistAidPublicKey();  //查询EMV参数公钥是否存在
        // Any result other than 2 or 3, for example 0 or 1, triggers the full load; 2 or 3 only
        // logs.
        if (aidIndex != 2 && aidIndex != 3) {
            //更新IC卡参数 RF和IC
            try {
                // Each string is a hex-encoded parameter set handed to the service unchanged; the
                // calls run top to bottom.
                ipboc.updateAID(updateInfoStep, "9F0606A00000033301DF0101009F08020020DF1105DC4000A800DF1205DC4004F800DF130500100000009F1B0400000000DF150400000000DF160199DF170199DF14039F3704DF1801019F7B06000000100000DF1906000000100000DF2006000999999999DF2106000000100000");
                ipboc.updateAID(updateInfoStep, "9F0605A000000152DF0101009F08020140DF1105DC00002000DF1205FCE09CF800DF130500100000009F1B0400000000DF150400000000DF160199DF170199DF14039F3704DF180100");
                ipboc.updateAID(updateInfoStep, "9F0608A000000152301002DF0101009F08020140DF1105DC00002000DF1205FCE09CF800DF130500100000009F1B0400000000DF150400000000DF160199DF170199DF14039F3704DF180100");
                ipboc.updateAID(updateInfoStep, "9F0608A000000003101005DF0101019F0902008CDF250102DF140B9F37049F47018F019F3201DF2401009F7B06000000000000DF160100DF1906000000000000DF2006000000000000DF180100DF11050000000000DF13050010000000DF12050000000000DF1701009F1B0400002710DF150400001388DF240101");
                ipboc.updateAID(updateInfoStep, "9F0607A0000000031010DF0101019F0902008CDF11050000000000DF12050000000000DF130500000000009F1B0400002710DF150400001388DF160100DF170100DF140B9F37049F47018F019F3201DF1801009F7B06000000000000DF1906000000000000DF2006000000000000DF240101DF250102");
                ipboc.updateAID(updateInfoStep, "9F0607A0000000032010DF0101009F08020140DF1105D84000A800DF1205D84004F800DF130500100000009F1B0400000000DF150400000000DF160199DF170199DF14039F3704DF180100");
                ipboc.updateAID(updateInfoStep, "9F0607A0000000033010DF0101009F08020140DF1105D84000A800DF1205D84004F800DF130500100000009F1B0400000000DF150400000000DF160199DF170199DF14039F3704DF180100");
                ipboc.updateAID(updateInfoStep, "9F0607A0000000033010DF0101009F08020140DF1105D84000A800DF1205D84004F800DF130500100000009F1B0400000000DF150400000000DF160199DF170199DF14039F3704DF1801009F7B06000000100000DF1906000000100000DF2006999999999999DF2106000000100000");
                ipboc.updateAID(updateInfoStep, "9F0607A0000000032010DF0101009F08020140DF1105D84000A800DF1205D84004F800DF130500100000009F1B0400000000DF150400000000DF160199DF170199DF14039F3704DF1801009F7B06000000100000DF1906000000100000DF2006999999999999DF2106000000100000");
                ipboc.updateAID(updateInfoStep, "9F0607A0000000031010DF0101009F08020140DF1105D84000A800DF1205D84004F800DF130500100000009F1B0400000000DF150400000000DF160199DF170199DF14039F3704DF1801009F7B06000000100000DF1906000000100000DF2006999999999999DF2106000000100000");
                ipboc.updateAID(updateInfoStep, "9F0607A0000000041010DF0101009F08020002DF1105FC5080A000DF1205F85080F800DF130504000000009F1B0400000000DF150400000000DF160199DF170199DF14039F3704DF180100");
                ipboc.updateAID(updateInfoStep, "9F0607A0000000043060DF0101009F08020002DF1105FC5058A000DF1205F85058F800DF130504000000009F1B0400000000DF150400000000DF160199DF170199DF14039F3704DF180101");
                ipboc.updateAID(updateInfoStep, "9F0607A0000000651010DF0101009F08020200DF1105FC6024A800DF1205FC60ACF800DF130500100000009F1B0400000000DF150400000000DF160199DF170199DF14039F3704DF180100");
                ipboc.updateAID(updateInfoStep, "9F0608A000000333010101DF0101009F08020020DF1105D84000A800DF1205D84004F800DF130500100000009F1B0400000000DF150400000000DF160199DF170199DF14039F3704DF1801019F7B06000000100000DF1906000000100000DF2006000999999999DF2106000000100000");
                ipboc.updateAID(updateInfoStep, "9F0608A000000333010102DF0101009F08020020DF1105D84000A800DF1205D84004F800DF130500100000009F1B0400000000DF150400000000DF160199DF170199DF14039F3704DF1801019F7B06000000100000DF1906000000100000DF2006000999999999DF2106000000100000");
                ipboc.updateAID(updateInfoStep, "9F0608A000000333010103DF0101009F08020020DF1105D84000A800DF1205D84004F800DF130500100000009F1B0400000000DF150400000000DF160199DF170199DF14039F3704DF1801019F7B06000000100000DF1906000000100000DF2006000999999999DF2106000000100000");
                ipboc.updateAID(updateInfoStep, "9F0608A000000333010106DF0101009F08020020DF1105D84000A800DF1205D84004F800DF130500100000009F1B0400000000DF150400000000DF160199DF170199DF14039F3704DF1801019F7B06000000100000DF1906000000100000DF2006000999999999DF2106000000100000");
                ipboc.updateAID(updateInfoStep, "9F0607A0000001524010DF0101009F08020140DF1105DC00002000DF1205FCE09CF800DF130500100000009F1B0400000000DF150400000000DF160199DF170199DF14039F3704DF180100");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "存在AID");
        }
    }


    /**
     * Sets the extended EMV options, then registers a check-card listener whose callbacks decide
     * how each card kind is read; a RemoteException from either service call propagates to the
     * caller.
     */
    public void startReadCard() throws RemoteException {
        Bundle checkCardParam = new Bundle();
        // All three card kinds are enabled, so whichever kind is presented first decides which
        // callback fires.
        checkCardParam.putBoolean("isSupportMagCard", true);
        checkCardParam.putBoolean("isSupportICCard", true);
        checkCardParam.putBoolean("isSupportRFCard", true);
        checkCardParam.putInt("timeout", 30);

        Bundle exPbocParam = new Bundle();
        // Sent through setExEmv before checkCard, so the option is in place before any card is
        // detected.
        exPbocParam.putInt("EmvType", 0);
        // 设置扩展EMV参数
        ipboc.setExEmv(exPbocParam);
        ipboc.checkCard(checkCardParam, new AidlCheckCardListener.Stub() {

            /**
             * 读取到磁条卡时返回
             */
            @Override
            public void onFindMagCard(Bundle data) throws RemoteException {
                Log.e(TAG, "读取到磁条卡");
                // No callback means the stripe data is read by the service but not reported
                // anywhere.
                if (readCardCallback != null) {
                    String cardNo = data.getString("TRACK2");
                    // A null or empty track 2 is reported as a failure rather than as an empty
                    // card number.
                    if (cardNo != null && !cardNo.equals("")) {
                        // Keeps the part before the first "="; for example "12345=6789" yields
                        // "12345", and a track with no "=" is returned whole.
                        readCardCallback.onSuccess(cardNo.split("=")[0]);
                    } else {
                        readCardCallback.onFail("磁条卡未读出银行卡号");
                    }
                }
            }

            /**
             * 读取到IC卡时返回
             */
            @Override
            public void onFindICCard() throws RemoteException {
                // Contact cards use cardType 1; the result arrives later through
                // simpleTransferListener, not through this listener.
                ipboc.startPBOC(1, buildTransParam(1), simpleTransferListener);
            }

            /**
             * 读取到射频卡时返回
             */
            @Override
            public void onFindRFCard() throws RemoteException {
                // Same call as the IC branch except that cardType is 0.
                ipboc.startPBOC(1, buildTransParam(0), simpleTransferListener);
            }

            /**
             * 读卡超时返回
             */
            @Override
            public void onTimeout() throws RemoteException {
                Log.e(TAG, "读卡超时onTimeout");
                readCardCallback.onFail("读卡超时");
            }

            /**
             * 用户取消返回
             */
            @Override
            public void onCancel() throws RemoteException {
                // Cancellation is only logged; the caller's callback is not invoked.
                Log.e(TAG, "用户取消");
            }

            @Override
            public void onError(int code, String message) throws RemoteException {
                // Combines the service's message and code, for example message "x" with code -5
                // gives "银行卡读取失败，x：-5".
                String msg = "银行卡读取失败，" + message + "：" + code;
                Log.e(TAG, "code" + code + "读卡错误" + message);
                readCardCallback.onFail(msg);
            }
        });
    }


    /**
     * Builds the transaction bundle for startPBOC; only cardType differs between calls, and every
     * other entry is a fixed value.
     */
    private Bundle buildTransParam(int cardType) {
        Bundle pbocParam = new Bundle();
        //卡类型
        pbocParam.putInt("cardType", cardType);
        // A fixed amount of 1 is sent with every read.
        pbocParam.putInt("transAmount", 1);
        // 是否强制二次联机
        pbocParam.putBoolean("isForceOnline", true);
        // 是否支持电子现金
        pbocParam.putBoolean("isSupportEcCash", true);
        // 是否支持国密
        pbocParam.putBoolean("isSupportSM", true);
        // 商户号、商户名称、终端号
        pbocParam.putString("merchantID", "201610296661111");
        pbocParam.putString("merchantName", "newland");
        pbocParam.putString("terminalID", "20161029");
        return pbocParam;
    }

}
