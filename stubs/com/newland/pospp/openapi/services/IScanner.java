/*
 * Stand-in for the Newland POS++ SDK's scanner (com.newland.pospp.openapi.services.IScanner), as
 * INewlandScannerManager.getScanner hands it out: one scan, answered through the listener.
 */
package com.newland.pospp.openapi.services;

import com.newland.pospp.openapi.model.ScannerContext;

public interface IScanner {

    void scan(ScannerContext context, INewlandScanListener listener);
}
