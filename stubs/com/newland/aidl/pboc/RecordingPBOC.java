/*
 * Stand-in only (no such class in the Newland SDK): a recording AidlPBOC for tests and runs, handed
 * out by RecordingDeviceService.getPBOC().
 *
 * Answers (they stay until changed): setAidState(n) is what isExistAidPublicKey returns (0 by
 * default: nothing loaded). presentMagCard(track2) makes checkCard call onFindMagCard with "TRACK2";
 * presentICCard(pan) / presentRFCard(pan) make it call onFindICCard / onFindRFCard, and startPBOC then
 * calls onConfirmCardInfo(pan); setTimeout(), setCancel() and setError(code, message) end the search
 * that way. With no card set, checkCard waits; setting an answer then answers the waiting searches.
 * Records: getUpdatedAids(), getExEmvParams(), getCheckCardParams(), getPbocTransTypes(),
 * getPbocParams().
 */
package com.newland.aidl.pboc;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class RecordingPBOC extends AidlPBOC.Stub {

    private static final String TAG = "RecordingPBOC";

    private enum Answer { MAG, IC, RF, TIMEOUT, CANCEL, ERROR }

    private int aidState;
    private Answer answer;
    private String cardData;
    private int errorCode;
    private String errorMessage;

    private final List<AidlCheckCardListener> waiting = new ArrayList<>();
    private final List<String> updatedAids = new ArrayList<>();
    private final List<Bundle> exEmvParams = new ArrayList<>();
    private final List<Bundle> checkCardParams = new ArrayList<>();
    private final List<Integer> pbocTransTypes = new ArrayList<>();
    private final List<Bundle> pbocParams = new ArrayList<>();

    public synchronized void setAidState(int aidState) {
        this.aidState = aidState;
    }

    public void presentMagCard(String track2) {
        setAnswer(Answer.MAG, track2, 0, null);
    }

    public void presentICCard(String pan) {
        setAnswer(Answer.IC, pan, 0, null);
    }

    public void presentRFCard(String pan) {
        setAnswer(Answer.RF, pan, 0, null);
    }

    public void setTimeout() {
        setAnswer(Answer.TIMEOUT, null, 0, null);
    }

    public void setCancel() {
        setAnswer(Answer.CANCEL, null, 0, null);
    }

    public void setError(int code, String message) {
        setAnswer(Answer.ERROR, null, code, message);
    }

    public synchronized List<String> getUpdatedAids() {
        return new ArrayList<>(updatedAids);
    }

    public synchronized List<Bundle> getExEmvParams() {
        return new ArrayList<>(exEmvParams);
    }

    public synchronized List<Bundle> getCheckCardParams() {
        return new ArrayList<>(checkCardParams);
    }

    public synchronized List<Integer> getPbocTransTypes() {
        return new ArrayList<>(pbocTransTypes);
    }

    public synchronized List<Bundle> getPbocParams() {
        return new ArrayList<>(pbocParams);
    }

    @Override
    public synchronized int isExistAidPublicKey() {
        return aidState;
    }

    @Override
    public synchronized boolean updateAID(int step, String tlv) {
        updatedAids.add(tlv);
        return true;
    }

    @Override
    public synchronized void setExEmv(Bundle param) {
        exEmvParams.add(param);
    }

    @Override
    public void checkCard(Bundle param, AidlCheckCardListener listener) throws RemoteException {
        synchronized (this) {
            checkCardParams.add(param);
            if (answer == null) {
                waiting.add(listener);
                return;
            }
        }
        answer(listener);
    }

    @Override
    public void startPBOC(int transType, Bundle param, AidlPBOCListener listener) throws RemoteException {
        String pan;
        synchronized (this) {
            pbocTransTypes.add(transType);
            pbocParams.add(param);
            pan = (answer == Answer.IC || answer == Answer.RF) ? cardData : null;
        }
        if (pan != null) {
            listener.onConfirmCardInfo(pan);
        }
    }

    private void setAnswer(Answer answer, String cardData, int errorCode, String errorMessage) {
        List<AidlCheckCardListener> listeners;
        synchronized (this) {
            this.answer = answer;
            this.cardData = cardData;
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
            listeners = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (AidlCheckCardListener listener : listeners) {
            try {
                answer(listener);
            } catch (RemoteException e) {
                Log.e(TAG, "check card listener failed", e);
            }
        }
    }

    private void answer(AidlCheckCardListener listener) throws RemoteException {
        Answer a;
        String data;
        int code;
        String message;
        synchronized (this) {
            a = answer;
            data = cardData;
            code = errorCode;
            message = errorMessage;
        }
        switch (a) {
            case MAG:
                Bundle track = new Bundle();
                track.putString("TRACK2", data);
                listener.onFindMagCard(track);
                break;
            case IC:
                listener.onFindICCard();
                break;
            case RF:
                listener.onFindRFCard();
                break;
            case TIMEOUT:
                listener.onTimeout();
                break;
            case CANCEL:
                listener.onCancel();
                break;
            default:
                listener.onError(code, message);
        }
    }
}
