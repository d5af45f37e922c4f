/*
 * Stand-in for the Newland POS++ SDK's INewlandPrintCallback (com.newland.pospp.openapi.manager):
 * the answer to one INewlandPrinterManager.print.
 */
package com.newland.pospp.openapi.manager;

import com.newland.pospp.openapi.model.NewlandError;

public interface INewlandPrintCallback {

    void onSuccess();

    void onError(NewlandError error);
}
