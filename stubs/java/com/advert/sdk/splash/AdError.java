/*
 * Stand-in for the ad aggregator's error type (com.advert.sdk.splash): a code and a message, as the
 * aggregator and its network adapters report them.
 */
package com.advert.sdk.splash;

public class AdError {

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
