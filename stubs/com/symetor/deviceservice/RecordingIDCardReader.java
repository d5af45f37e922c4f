/*
 * Stand-in for the symetor device service's ID card reader: a recording IIDCardReader, handed out
 * by RecordingDeviceService. The test sets the card on the reader: setCard(cardInfo) (the Bundle
 * that onSuccess hands over), or an outcome without a card: timeOut(), failWith(code, message);
 * removeCard() empties it. searchCard answers at once with what is set; with nothing set the
 * listener waits and hears the next card the test sets. getCommands() lists every call.
 */
package com.symetor.deviceservice;

import android.os.Bundle;
import android.os.RemoteException;

import com.symetor.deviceservice.aidl.idcardreader.IIDCardReader;
import com.symetor.deviceservice.aidl.idcardreader.OnSearchListener;

import java.util.ArrayList;
import java.util.List;

public class RecordingIDCardReader extends IIDCardReader.Stub {
    private static final int NONE = 0;
    private static final int CARD = 1;
    private static final int TIMEOUT = 2;
    private static final int ERROR = 3;

    private int state = NONE;
    private Bundle cardInfo;
    private int errorCode;
    private String errorMessage;
    private OnSearchListener waiting;
    private final List<String> commands = new ArrayList<>();

    public synchronized void setCard(Bundle cardInfo) throws RemoteException {
        this.cardInfo = cardInfo;
        set(CARD);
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
        state = NONE;
    }

    public synchronized List<String> getCommands() {
        return new ArrayList<>(commands);
    }

    @Override
    public synchronized void searchCard(Bundle param, OnSearchListener listener) throws RemoteException {
        commands.add("searchCard(" + RecordingDeviceService.text(param) + ")");
        waiting = listener;
        answer();
    }

    private void set(int state) throws RemoteException {
        this.state = state;
        answer();
    }

    /** Tells the waiting listener what is on the reader, if anything. */
    private void answer() throws RemoteException {
        if (waiting == null || state == NONE) {
            return;
        }
        OnSearchListener listener = waiting;
        waiting = null;
        if (state == CARD) {
            listener.onSuccess(cardInfo);
        } else if (state == TIMEOUT) {
            listener.onTimeout();
        } else {
            listener.onError(errorCode, errorMessage);
        }
    }
}
