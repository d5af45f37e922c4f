/*
 * Stand-in for the Newland POS++ SDK's INewlandManagerCallback (com.newland.pospp.openapi.manager):
 * ServiceManagersHelper answers a manager request through one of the inner callbacks, with the
 * manager and a CapabilityProvider, or with the error when the service is not available.
 */
package com.newland.pospp.openapi.manager;

import com.newland.pospp.openapi.model.CapabilityProvider;
import com.newland.pospp.openapi.model.NewlandError;

public interface INewlandManagerCallback {

    void onError(NewlandError error);

    interface INewlandScannerCallback extends INewlandManagerCallback {
        void onSuccess(INewlandScannerManager manager, CapabilityProvider provider);
    }

    interface INewlandPrinterCallback extends INewlandManagerCallback {
        void onSuccess(INewlandPrinterManager manager, CapabilityProvider provider);
    }
}
