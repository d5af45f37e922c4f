/*
 * Stand-in for the Newland POS++ SDK's INewlandSupportScannersCallback
 * (com.newland.pospp.openapi.manager): the answer to INewlandScannerManager.getSupportScanners.
 */
package com.newland.pospp.openapi.manager;

import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.model.ScannerIdentify;

import java.util.List;

public interface INewlandSupportScannersCallback {

    void onSuccess(List<ScannerIdentify> scanners);

    void onError(NewlandError error);
}
