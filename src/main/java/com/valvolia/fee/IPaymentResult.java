/*
 * Callback for payment outcomes, each keyed by the integer pay code that was billed plus optional
 * extra values; the TYPE constants are the values an IPayment returns from getType.
 */
package com.valvolia.fee;

public interface IPaymentResult {
    public static final int TYPE_CHECKOUT = 0;
    public static final int TYPE_TELCOM = 1;
    public static final int TYPE_CHINAMOBILE = 2;
    public static final int TYPE_FORTUMO = 3;
    public static final int TYPE_MM = 4;
    public static final int TYPE_JOYMENG = 5;
    public static final int TYPE_CHINAUNICOM = 6;

    void onStartComplete(boolean success);

    void onSuccess(int paycode, Object... paras);

    void onCancel(int paycode, Object... paras);

    void onFailure(int paycode, Object... paras);

    void onTimesOut(int paycode, Object... paras);
}
