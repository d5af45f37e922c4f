/*
 * Stand-in for the Newland POS++ SDK's ServiceManagersHelper (com.newland.pospp.openapi.manager):
 * connects to the terminal's services and hands out their managers. The stand-in answers at once,
 * on the calling thread, from the state that a test sets in NewlandTerminal: onSuccess with the
 * manager and a CapabilityProvider, or onError with the error set for that service
 * (NewlandTerminal.setServiceError). Disconnects are recorded there too.
 */
package com.newland.pospp.openapi.manager;

import android.content.Context;

import com.newland.pospp.openapi.model.CapabilityProvider;
import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.PrinterScript;
import com.newland.pospp.openapi.model.ScannerContext;
import com.newland.pospp.openapi.model.ScannerIdentify;
import com.newland.pospp.openapi.services.INewlandScanListener;
import com.newland.pospp.openapi.services.IScanner;

import java.util.EnumSet;
import java.util.Set;

public class ServiceManagersHelper {
    private final Context context;
    private final Set<ServiceManagerType> connected = EnumSet.noneOf(ServiceManagerType.class);

    public ServiceManagersHelper(Context context) {
        this.context = context;
    }

    public void getScannerManager(INewlandManagerCallback.INewlandScannerCallback callback) {
        NewlandError error = connect(ServiceManagerType.SCANNER);
        if (error != null) {
            callback.onError(error);
        } else {
            callback.onSuccess(new ScannerManager(), new CapabilityProvider());
        }
    }

    public void getPrinterManager(INewlandManagerCallback.INewlandPrinterCallback callback) {
        NewlandError error = connect(ServiceManagerType.PRINTER);
        if (error != null) {
            callback.onError(error);
        } else {
            callback.onSuccess(new PrinterManager(), new CapabilityProvider());
        }
    }

    public void disconnectService(ServiceManagerType type) {
        synchronized (connected) {
            if (!connected.remove(type)) {
                return;
            }
        }
        NewlandTerminal.recordDisconnect(type);
    }

    public void disconnectServices() {
        for (ServiceManagerType type : ServiceManagerType.values()) {
            disconnectService(type);
        }
    }

    private NewlandError connect(ServiceManagerType type) {
        NewlandError error = NewlandTerminal.serviceError(type);
        if (error == null) {
            synchronized (connected) {
                connected.add(type);
            }
        }
        return error;
    }

    private static class ScannerManager implements INewlandScannerManager {
        @Override
        public void getSupportScanners(INewlandSupportScannersCallback callback) {
            NewlandError error = NewlandTerminal.supportScannersError();
            if (error != null) {
                callback.onError(error);
            } else {
                callback.onSuccess(NewlandTerminal.scanners());
            }
        }

        @Override
        public IScanner getScanner(final ScannerIdentify identify) {
            return new IScanner() {
                @Override
                public void scan(ScannerContext context, INewlandScanListener listener) {
                    NewlandTerminal.scan(identify, context, listener);
                }
            };
        }
    }

    private static class PrinterManager implements INewlandPrinterManager {
        @Override
        public void print(PrinterScript script, INewlandPrintCallback callback) {
            NewlandError error = NewlandTerminal.recordPrint(script);
            if (error != null) {
                callback.onError(error);
            } else {
                callback.onSuccess();
            }
        }
    }
}
