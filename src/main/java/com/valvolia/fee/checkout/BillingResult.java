package com.valvolia.fee.checkout;

/**
 * Outcome of a billing step. Response 0 is a success, 1 a user cancel (neither success nor
 * failure), anything else a failure.
 */
public class BillingResult {
    public static final int RESPONSE_OK = 0;
    public static final int RESPONSE_USER_CANCELED = 1;

    int response;
    String message;

    public BillingResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return response == RESPONSE_OK;
    }

    public boolean isFailure() {
        return response != RESPONSE_OK && response != RESPONSE_USER_CANCELED;
    }
}
