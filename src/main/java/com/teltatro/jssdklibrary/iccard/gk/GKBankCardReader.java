/*
 * Reads a bank card number through the device's PBOC service. The constructor takes the PBOC and
 * magnetic readers from DeviceHelper and builds a SimpleTransferListener around the same callback.
 * startReadCard asks the service to wait for a swiped, inserted or tapped card. A swipe is
 * answered directly from track 2 data, while an inserted or tapped card starts a PBOC flow whose
 * results go to the SimpleTransferListener. Timeouts and errors go to the callback's onFail, and
 * the two builders turn chained option calls into the Bundle keys the service reads.
 */
package com.teltatro.jssdklibrary.iccard.gk;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.symetor.deviceservice.aidl.magreader.IMagCardReader;
import com.symetor.deviceservice.aidl.pboc.IPBOC;
import com.symetor.deviceservice.aidl.pboc.OnWaitCardListener;
import com.teltatro.jssdklibrary.DeviceHelper;
import com.teltatro.jssdklibrary.iccard.DeviceBankCardManager;

/**
 * 广科设备读卡器
 */

public class GKBankCardReader {
    private final DeviceBankCardManager.ReadBankCardCallback readCardCallback;

    /**
     * init keeps whatever DeviceHelper returns at construction, which is why DeviceBankCardManager
     * checks the PBOC service before creating this reader.
     */
    public GKBankCardReader(DeviceBankCardManager.ReadBankCardCallback readCardCallback) {
        this.readCardCallback = readCardCallback;
        init();
    }

    private IPBOC ipboc;
    private SimpleTransferListener simpleTransferListener;
    private IMagCardReader magCardReader;
    public static final String TAG = "-GKBankCardReader-";

    // 接触式IC卡
    private static final int CARD_INSERT = 0;
    // 非接触式IC卡
    private static final int CARD_RF = 1;

    private void init() {
        ipboc = DeviceHelper.getInstance().getPBOC();
        magCardReader = DeviceHelper.getInstance().getMagCardReader();
        simpleTransferListener = new SimpleTransferListener(readCardCallback);
    }

    /**
     * Defaults for merchant name, merchant id and terminal id, placed in every PBOC option bundle
     * unless the builder's setters replace them.
     */
    private static final String MERCHANT_NAME = "Fujian LANDI Commercial Equipment Co.,Ltd";
    private static final String MERCHANT_ID = "000000000000001";
    private static final String TERMINAL_ID = "88888888";

    public void startReadCard() throws RemoteException {
        // All three card kinds are enabled, so one wait covers swipe, insert and tap.
        Bundle cardParam = new Bundle();
        cardParam.putBoolean("isSupportMagCard", true);
        cardParam.putBoolean("isSupportICCard", true);
        cardParam.putBoolean("isSupportRFCard", true);
        ipboc.waitCard(cardParam, 30, new OnWaitCardListener.Stub() {

            @Override
            public void onCardSwiped(Bundle bundle) throws RemoteException {
                Log.e(TAG, "onCardSwiped");
                if (readCardCallback != null) {
                    String number = bundle.getString("TRACK2");
                    // Track 2 data separates the card number from the rest with '='. Taking the
                    // part before it gives the number, so "1234567890=2512" yields "1234567890";
                    // with no '=', split returns the whole string.
                    if (number != null && !number.equals("")) {
                        String[] split = number.split("=");
                        readCardCallback.onSuccess(split[0]);
                    } else {
                        readCardCallback.onFail("磁条卡未读出银行卡号");
                    }

                }
            }

            @Override
            public void onCardPowerUp() throws RemoteException {
                // An inserted chip card powers up, so the flow runs as contact type 0 with an
                // amount of 1, with the Q, EC, forced QPBOC online and EMV log flags set.
                Bundle pbocOption = new PBOCOptionBuilder()
                        .cardType(CARD_INSERT)
                        .authAmount(1)
                        .supportQ()
                        .supportEC()
                        .forceQPBOCOnline()
                        .outputEmvLog()
                        .create();
                // Both card paths hand their results to the shared SimpleTransferListener, which
                // holds the same callback, so the outcome for the page arrives from there rather
                // than from this listener.
                ipboc.startPBOC(12, pbocOption, simpleTransferListener);

            }

            @Override
            public void onCardActivate() throws RemoteException {
                // Uses the same options as the contact case except card type 1, for a tapped card.
                Bundle pbocOption = new PBOCOptionBuilder()
                        .cardType(CARD_RF)
                        .authAmount(1)
                        .supportQ()
                        .supportEC()
                        .forceQPBOCOnline()
                        .outputEmvLog()
                        .create();
                ipboc.startPBOC(12, pbocOption, simpleTransferListener);

            }

            @Override
            public void onTimeout() throws RemoteException {
                Log.e(TAG, "读卡超时onTimeout");
                // The message reaches the page's fail function through DeviceBankCardManager.
                readCardCallback.onFail("读卡超时");
            }

            @Override
            public void onError(int errorCode, String message) throws RemoteException {
                Log.e(TAG, "code" + errorCode + "读卡错误" + message);
                // The error code is put in front of the message, so code 5 with message "x" gives
                // "code5，错误：x".
                readCardCallback.onFail("code" + errorCode + "，错误：" + message);
            }
        });
    }


    /**
     * Builds a transaction Bundle with fixed values: amount 1, no forced online, e-cash and SM
     * supported, plus its own merchant and terminal values, which differ from the builder
     * defaults.
     */
    private Bundle buildTransParam(int cardType) {
        Bundle bundle = new Bundle();
        // 卡片类型
        bundle.putInt("cardType", cardType);
        // 交易金额
        bundle.putInt("transAmount", 1);
        // 是否强制联机
        bundle.putBoolean("isForceOnline", false);
        // 是否支持电子现金
        bundle.putBoolean("isSupportEcCash", true);
        // 是否支持国密
        bundle.putBoolean("isSupportSM", true);
        // 商户号
        bundle.putString("merchantID", "201610296661111");
        // 商户名
        bundle.putString("merchantName", "newland");
        // 终端号
        bundle.putString("terminalID", "20161029");
        return bundle;
    }

    /**
     * Fields left unset by chained calls keep their defaults: card type 0, amount 0, every flag
     * false, and the merchant and terminal constants above.
     */
    static class PBOCOptionBuilder {
        /**
         * 构造pboc连接
         * 0 接触式IC , 1 非接触式IC
         */
        private int cardType = 0;
        /**
         * 交易金额
         */
        private int authAmount = 0;
        /**
         * 是否支持电子现金-->true
         */
        private boolean isSupportEC;
        /**
         * 是否支持qpboc-->true
         */
        private boolean isSupportQ;
        /**
         * 是否优先走pboc-->ture
         */
        private boolean isSupportPBOCFirst;
        /**
         * 是否支持国密-->ture
         */
        private boolean isSupportSM;
        /**
         * qpboc强制联机强制联机-->ture
         */
        private boolean isQPBOCForceOnline;
        /**
         * 商户名称
         */
        private String merchantName = MERCHANT_NAME;
        /**
         * 商户id
         */
        private String merchantId = MERCHANT_ID;
        /**
         * 终端id
         */
        private String terminalId = TERMINAL_ID;
        /**
         * 打印日志
         */
        private boolean outputEmvLog;

        public PBOCOptionBuilder() {
        }

        /**
         * 0 接触式IC , 1 非接触式IC
         */
        public PBOCOptionBuilder cardType(int cardType) {
            this.cardType = cardType;
            return this;
        }

        public PBOCOptionBuilder authAmount(int authAmount) {
            this.authAmount = authAmount;
            return this;
        }

        public PBOCOptionBuilder supportEC() {
            this.isSupportEC = true;
            return this;
        }

        public PBOCOptionBuilder outputEmvLog() {
            this.outputEmvLog = true;
            return this;
        }

        public PBOCOptionBuilder supportQ() {
            this.isSupportQ = true;
            return this;
        }

        public PBOCOptionBuilder supportPBOCFirst() {
            this.isSupportPBOCFirst = true;
            return this;
        }

        public PBOCOptionBuilder supportSM() {
            this.isSupportSM = true;
            return this;
        }

        public PBOCOptionBuilder forceQPBOCOnline() {
            this.isQPBOCForceOnline = true;
            return this;
        }

        public PBOCOptionBuilder merchantName(String merchantName) {
            this.merchantName = merchantName;
            return this;
        }

        public PBOCOptionBuilder merchantId(String merchantId) {
            this.merchantId = merchantId;
            return this;
        }

        public PBOCOptionBuilder terminalId(String terminalId) {
            this.terminalId = terminalId;
            return this;
        }

        /**
         * Each call returns a new Bundle holding the current values, so later setter calls do not
         * change bundles already created.
         */
        public Bundle create() {
            Bundle param = new Bundle();
            param.putInt("cardType", cardType);
            param.putInt("authAmount", authAmount);
            param.putBoolean("isSupportEC", isSupportEC);
            param.putBoolean("isSupportQ", isSupportQ);
            param.putBoolean("isSupportPBOCFirst", isSupportPBOCFirst);
            param.putBoolean("isSupportSM", isSupportSM);
            param.putBoolean("isQPBOCForceOnline", isQPBOCForceOnline);
            param.putString("merchantName", merchantName);
            param.putString("merchantId", merchantId);
            param.putString("terminalId", terminalId);
            param.putBoolean("outputEmvLog", outputEmvLog);
            return param;
        }

    }

    /**
     * Builds a Bundle of three card-kind flags under the keys supportMagCard, supportICCard and
     * supportRFCard, each false unless its method is called.
     */
    static class CardOptionBuilder {

        private boolean supportMagCard;
        private boolean supportICCard;
        private boolean supportRFCard;

        public CardOptionBuilder() {
        }

        public CardOptionBuilder supportMagCard() {
            this.supportMagCard = true;
            return this;
        }

        public CardOptionBuilder supportIcCard() {
            this.supportICCard = true;
            return this;
        }

        public CardOptionBuilder supportRfCard() {
            this.supportRFCard = true;
            return this;
        }

        public Bundle create() {
            Bundle param = new Bundle();
            param.putBoolean("supportMagCard", supportMagCard);
            param.putBoolean("supportICCard", supportICCard);
            param.putBoolean("supportRFCard", supportRFCard);
            return param;
        }

    }
}
