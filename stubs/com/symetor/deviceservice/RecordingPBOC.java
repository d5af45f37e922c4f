/*
 * Stand-in for the symetor device service's bank card reader: a recording IPBOC, handed out by
 * RecordingDeviceService. The test sets the card in the reader: swipeCard(track) (a magnetic
 * stripe card; track holds e.g. "TRACK2"), insertCard() (contact IC), tapCard() (contactless),
 * or an outcome without a card: timeOut(), failWith(code, message); removeCard() empties it.
 * insertCard(cardInfo) and tapCard(cardInfo) also give what the chip holds: the Bundle that
 * startPBOC hands to onConfirmCardInfo, with the keys "PAN" (card number), "TRACK2",
 * "CARD_SN" (card sequence number) and "EXPIRED_DATE" (YYMM), as far as the test fills them.
 * waitCard answers at once with what is set; with nothing set the listener waits and hears the
 * next card the test sets. startPBOC keeps the handler (getPBOCHandler()) for the test to drive,
 * calls onConfirmCardInfo(cardInfo) when the card has one, then onTransactionResult with what
 * setPBOCResult(result, data) set, if set (result 0: the transaction ended normally; any other
 * value: it failed with that code).
 * getCommands() lists every call with its arguments.
 */
package com.symetor.deviceservice;

import android.os.Bundle;
import android.os.RemoteException;

import com.symetor.deviceservice.aidl.pboc.IPBOC;
import com.symetor.deviceservice.aidl.pboc.OnPBOCHandler;
import com.symetor.deviceservice.aidl.pboc.OnWaitCardListener;

import java.util.ArrayList;
import java.util.List;

public class RecordingPBOC extends IPBOC.Stub {
    private static final int NONE = 0;
    private static final int SWIPED = 1;
    private static final int INSERTED = 2;
    private static final int TAPPED = 3;
    private static final int TIMEOUT = 4;
    private static final int ERROR = 5;

    private int card = NONE;
    private Bundle track;
    private Bundle cardInfo;
    private int errorCode;
    private String errorMessage;
    private OnWaitCardListener waiting;

    private boolean hasResult;
    private int result;
    private Bundle resultData;
    private OnPBOCHandler handler;

    private final List<String> commands = new ArrayList<>();

    public synchronized void swipeCard(Bundle track) throws RemoteException {
        this.track = track;
        set(SWIPED);
    }

    public synchronized void insertCard() throws RemoteException {
        insertCard(null);
    }

    public synchronized void insertCard(Bundle cardInfo) throws RemoteException {
        this.cardInfo = cardInfo;
        set(INSERTED);
    }

    public synchronized void tapCard() throws RemoteException {
        tapCard(null);
    }

    public synchronized void tapCard(Bundle cardInfo) throws RemoteException {
        this.cardInfo = cardInfo;
        set(TAPPED);
    }

    public synchronized void timeOut() throws RemoteException {
        set(TIMEOUT);
    }

    public synchronized void failWith(int code, String message) throws RemoteException {
        errorCode = code;
        errorMessage = message;
        set(ERROR);
    }

    public synchronized void removeCard() {
        card = NONE;
    }

    /** What startPBOC answers through onTransactionResult. */
    public synchronized void setPBOCResult(int result, Bundle data) {
        hasResult = true;
        this.result = result;
        resultData = data;
    }

    /** The handler of the last startPBOC, null before one. */
    public synchronized OnPBOCHandler getPBOCHandler() {
        return handler;
    }

    public synchronized List<String> getCommands() {
        return new ArrayList<>(commands);
    }

    @Override
    public synchronized void waitCard(Bundle param, int timeout, OnWaitCardListener listener) throws RemoteException {
        commands.add("waitCard(" + RecordingDeviceService.text(param) + ", " + timeout + ")");
        waiting = listener;
        answer();
    }

    @Override
    public synchronized void startPBOC(int transType, Bundle intent, OnPBOCHandler handler) throws RemoteException {
        commands.add("startPBOC(" + transType + ", " + RecordingDeviceService.text(intent) + ")");
        this.handler = handler;
        if (cardInfo != null && (card == INSERTED || card == TAPPED)) {
            handler.onConfirmCardInfo(cardInfo);
        }
        if (hasResult) {
            handler.onTransactionResult(result, resultData);
        }
    }

    private void set(int card) throws RemoteException {
        this.card = card;
        answer();
    }

    /** Tells the waiting listener what is in the reader, if anything. */
    private void answer() throws RemoteException {
        if (waiting == null || card == NONE) {
            return;
        }
        OnWaitCardListener listener = waiting;
        waiting = null;
        switch (card) {
            case SWIPED:
                listener.onCardSwiped(track);
                break;
            case INSERTED:
                listener.onCardPowerUp();
                break;
            case TAPPED:
                listener.onCardActivate();
                break;
            case TIMEOUT:
                listener.onTimeout();
                break;
            default:
                listener.onError(errorCode, errorMessage);
        }
    }
}
