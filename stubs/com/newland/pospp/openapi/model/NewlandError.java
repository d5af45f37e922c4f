/*
 * Stand-in for the Newland POS++ SDK's error type (com.newland.pospp.openapi.model.NewlandError):
 * a result code and its reason text, handed to the onError callbacks of the manager layer.
 */
package com.newland.pospp.openapi.model;

import java.util.Locale;

public class NewlandError extends Exception {
    private final int code;
    private final String reason;

    /** The reason is the text that Reasons holds for the code in the default language. */
    public NewlandError(int code) {
        this(code, Reasons.getReason(code, Locale.getDefault()));
    }

    public NewlandError(int code, String reason) {
        super(reason);
        this.code = code;
        this.reason = reason;
    }

    public int getCode() {
        return code;
    }

    public String getReason() {
        return reason;
    }
}
