package ir.normebex.mpl.pecpayment.callback;

import ir.normebex.mpl.pecpayment.payment.KeyValue;
import ir.normebex.mpl.pecpayment.payment.ParamItem;

import java.util.ArrayList;

/**
 * Callback interface for bill loading results and result codes.
 */
public interface PaymentCallback {

    /**
     * Called when bills have been loaded.
     *
     * @param item        The bill parameter item.
     * @param message     Message describing the result.
     * @param code        Status code.
     * @param keyValue    List of key-value pairs.
     * @param isFinalBill Flag delivered with the result.
     * @param resultCode  Result code.
     */
    void onBillsLoaded(ParamItem item, String message, int code, ArrayList<KeyValue> keyValue, boolean isFinalBill, int resultCode);

    /**
     * Called with a result code.
     *
     * @param resultCode  Result code.
     */
    void onCode(int resultCode);
}
