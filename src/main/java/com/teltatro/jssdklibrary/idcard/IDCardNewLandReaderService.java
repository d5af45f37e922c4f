/*
 * Keeps a bound connection to an external ID card service. bindIDCardReadService starts an
 * asynchronous bind, the connection callback stores the service proxy, and getIdCardService hands
 * it out. cancelReadIdCard stops any read in progress and then unbinds.
 */
package com.teltatro.jssdklibrary.idcard;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.newland.idcard.service.api.IAidlIdCardService;

public class IDCardNewLandReaderService {

    /**
     * Returns null until onServiceConnected has run, so callers must check before use.
     */
    public IAidlIdCardService getIdCardService() {
        return idCardService;
    }

    private IAidlIdCardService idCardService;
    private Context context;
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            idCardService = IAidlIdCardService.Stub.asInterface(service);
            Log.e("tag", "onServiceConnected");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e("tag", "onServiceDisconnected");
        }
    };

    public IDCardNewLandReaderService(Context context) {
        this.context = context;
    }

    public void bindIDCardReadService() {
        // The action names the service interface, and setPackage makes the intent explicit, which
        // bindService requires.
        Intent intent = new Intent("com.newland.idcard.service.api.IAidlIdCardService");
        intent.setPackage("com.newland.idcard");
        // BIND_AUTO_CREATE starts the service if needed; the proxy arrives later in
        // onServiceConnected.
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }


    public void cancelReadIdCard() {
        if (idCardService != null) {
            try {
                // Failures while cancelling are only printed, so the unbind below always runs.
                idCardService.cancelReadIdCard();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        disconnect();
    }


    private void disconnect() {
        context.unbindService(connection);
    }
}
