/*
 * Stand-in only (no such class in the Newland SDK): the Newland ID-card service for tests and runs.
 * Register it with shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(intent,
 * new ComponentName("com.newland.idcard", <any class name>), service) for
 * new Intent("com.newland.idcard.service.api.IAidlIdCardService").setPackage("com.newland.idcard").
 *
 * Answers (they stay until changed): setCard(card) makes a read call onDetected, then onSuccess(card);
 * setError(message) makes it call onError(message). With neither set a read waits (no card on the
 * reader); setting one answers the waiting reads; cancelReadIdCard drops them unanswered.
 * Records: getReadModes() (the mode of each read, in order), getInvisibleReads() (whether each read
 * was readIdCardInvisible), getCancelCount().
 */
package com.newland.idcard.service.api;

import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class RecordingIdCardService extends IAidlIdCardService.Stub {
    private static final String TAG = "RecordingIdCardService";

    private IdCardInfo card;
    private String error;
    private int cancelCount;
    private final List<IAidlReadIdCardListener> waiting = new ArrayList<>();
    private final List<String> readModes = new ArrayList<>();
    private final List<Boolean> invisibleReads = new ArrayList<>();

    public void setCard(IdCardInfo card) {
        setAnswer(card, null);
    }

    public void setError(String message) {
        setAnswer(null, message);
    }

    public synchronized List<String> getReadModes() {
        return new ArrayList<>(readModes);
    }

    public synchronized List<Boolean> getInvisibleReads() {
        return new ArrayList<>(invisibleReads);
    }

    public synchronized int getCancelCount() {
        return cancelCount;
    }

    @Override
    public void readIdCard(String mode, IAidlReadIdCardListener listener) throws RemoteException {
        read(mode, false, listener);
    }

    @Override
    public void readIdCardInvisible(String mode, IAidlReadIdCardListener listener) throws RemoteException {
        read(mode, true, listener);
    }

    @Override
    public synchronized void cancelReadIdCard() {
        cancelCount++;
        waiting.clear();
    }

    private void read(String mode, boolean invisible, IAidlReadIdCardListener listener) throws RemoteException {
        synchronized (this) {
            readModes.add(mode);
            invisibleReads.add(invisible);
            if (card == null && error == null) {
                waiting.add(listener);
                return;
            }
        }
        answer(listener);
    }

    private void setAnswer(IdCardInfo card, String error) {
        List<IAidlReadIdCardListener> listeners;
        synchronized (this) {
            this.card = card;
            this.error = error;
            if (card == null && error == null) {
                return;
            }
            listeners = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (IAidlReadIdCardListener listener : listeners) {
            try {
                answer(listener);
            } catch (RemoteException e) {
                Log.e(TAG, "read listener failed", e);
            }
        }
    }

    private void answer(IAidlReadIdCardListener listener) throws RemoteException {
        IdCardInfo c;
        String e;
        synchronized (this) {
            c = card;
            e = error;
        }
        if (e != null) {
            listener.onError(e);
        } else {
            listener.onDetected();
            listener.onSuccess(c);
        }
    }
}
