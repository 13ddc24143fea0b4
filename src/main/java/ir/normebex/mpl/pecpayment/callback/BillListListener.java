package ir.normebex.mpl.pecpayment.callback;

import ir.normebex.mpl.pecpayment.payment.KeyValue;

import java.util.ArrayList;

/**
 * Listener interface for bill list loading and counting.
 */
public interface BillListListener {

    /**
     * Called when the list of bills has been loaded.
     *
     * @param message       Message describing the result
     * @param code          Code string
     * @param status        Status code
     * @param billsList     List of bills loaded
     * @param isPendingBill Flag delivered with the list
     * @param resultCode    Result code
     */
    void onBillListLoaded(String message, String code, int status, ArrayList<KeyValue> billsList, boolean isPendingBill, int resultCode);

    /**
     * Called to report a count of bills.
     *
     * @param count Number of bills
     */
    void onListCount(int count);
}
