/*
 * Stand-in for the Newland POS++ SDK's ScannerIdentify (com.newland.pospp.openapi.model): one
 * scanner of the terminal, as INewlandScannerManager.getSupportScanners reports it. Tests make them
 * with the constructor and hand them to NewlandTerminal.setScanners.
 */
package com.newland.pospp.openapi.model;

public class ScannerIdentify {
    private final String name;
    private final ScannerType type;

    public ScannerIdentify(String name, ScannerType type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public ScannerType getType() {
        return type;
    }
}
