/*
 * Exception that carries a BillingResult and takes its message from it; the int-and-message
 * constructors build the result first, and every constructor ends in the last one with an optional
 * cause.
 */
package com.valvolia.fee.checkout;

public class BillingException extends Exception {
    BillingResult result;

    public BillingException(int response, String message) {
        this(new BillingResult(response, message));
    }

    public BillingException(int response, String message, Exception e) {
        this(new BillingResult(response, message), e);
    }

    public BillingException(BillingResult r) {
        this(r, null);
    }

    public BillingException(BillingResult r, Exception e) {
        super(r.getMessage(), e);
        result = r;
    }

    public BillingResult getResult() {
        return result;
    }
}
