/*
 * Stand-in for the Newland POS++ SDK's printer QR code item (com.newland.pospp.openapi.model.printer):
 * the content and the sideways offset, set in a chain.
 */
package com.newland.pospp.openapi.model.printer;

public class Qrcode {
    private String qrcode;
    private int offset;

    public Qrcode setQrcode(String qrcode) {
        this.qrcode = qrcode;
        return this;
    }

    public String getQrcode() {
        return qrcode;
    }

    public Qrcode setOffset(int offset) {
        this.offset = offset;
        return this;
    }

    public int getOffset() {
        return offset;
    }
}
