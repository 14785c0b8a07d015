/* Stand-in for the purchase SDK (com.hihonor.iap), which no registry serves: it answers unpaid. */
package com.hihonor.iap.framework.data;

public class ApiException extends Exception {
    public int errorCode;

    public ApiException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
