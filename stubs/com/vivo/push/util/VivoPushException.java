/* Stand-in for the vivo push SDK's VivoPushException (com.vivo.push.util): the checked exception that
 * PushClient.initialize throws. A test makes initialize throw by setting PushClient.initializeError. */
package com.vivo.push.util;

public class VivoPushException extends Exception {
    private final int code;

    public VivoPushException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
