/* Stand-in for Huawei HMS Core's ApiException (com.huawei.hms.common): the checked exception of a
 * failed HMS call such as HmsInstanceId.getToken. A test makes getToken fail by setting
 * HmsInstanceId.failure. */
package com.huawei.hms.common;

public class ApiException extends Exception {
    private final int statusCode;

    public ApiException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
