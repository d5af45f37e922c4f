/*
 * Stand-in for the Newland POS++ SDK's scanner manager (com.newland.pospp.openapi.manager): lists
 * the terminal's scanners and hands out one of them. The stand-in answers with what a test set in
 * NewlandTerminal.
 */
package com.newland.pospp.openapi.manager;

import com.newland.pospp.openapi.model.ScannerIdentify;
import com.newland.pospp.openapi.services.IScanner;

public interface INewlandScannerManager {

    void getSupportScanners(INewlandSupportScannersCallback callback);

    IScanner getScanner(ScannerIdentify identify);
}
