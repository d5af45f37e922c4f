/*
 * Stand-in for the Newland POS++ SDK's printer barcode item (com.newland.pospp.openapi.model.printer):
 * the content to print as a barcode.
 */
package com.newland.pospp.openapi.model.printer;

public class Barcode {
    private String barcode;

    public Barcode setBarcode(String barcode) {
        this.barcode = barcode;
        return this;
    }

    public String getBarcode() {
        return barcode;
    }
}
