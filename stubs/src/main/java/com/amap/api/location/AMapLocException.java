// Stand-in for the AMap location SDK (see LocationManagerProxy): a request's error code, 0 when it succeeded.
package com.amap.api.location;

public class AMapLocException {
    private final int errorCode;

    AMapLocException(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        // The SDK's AMapLocException extends Exception and also gives an error message; this one
        // is a plain holder of the code.
        return errorCode;
    }
}
