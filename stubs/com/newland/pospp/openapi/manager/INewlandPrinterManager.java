/*
 * Stand-in for the Newland POS++ SDK's printer manager (com.newland.pospp.openapi.manager): prints
 * one PrinterScript on the terminal's printer. The stand-in records the script in NewlandTerminal.
 */
package com.newland.pospp.openapi.manager;

import com.newland.pospp.openapi.model.PrinterScript;

public interface INewlandPrinterManager {

    void print(PrinterScript script, INewlandPrintCallback callback);
}
