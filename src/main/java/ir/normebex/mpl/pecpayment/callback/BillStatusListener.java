package ir.normebex.mpl.pecpayment.callback;

import ir.normebex.mpl.pecpayment.payment.ParamItem;

/**
 * Listener interface for bill status updates and optional values.
 */
public interface BillStatusListener {
    /**
     * Called with status information about a bill.
     *
     * @param paramItem   The bill parameter object.
     * @param statusCode  Status code.
     */
    void onBillStatus(ParamItem paramItem, int statusCode);
    /**
     * Called to report an optional value.
     *
     * @param statusCode      Status code.
     * @param optionalValue   Optional value.
     */
    void onOptionalValue(int statusCode, Integer optionalValue);
}
