package ir.normebex.mpl.pecpayment.callback;

import ir.normebex.mpl.pecpayment.payment.KeyValue;
import ir.normebex.mpl.pecpayment.payment.ParamItem;

import java.util.ArrayList;

/**
 * Callback interface for bill list loading and page changes.
 */
public interface BillListCallback {


    /**
     * Called when the bill list has been loaded.
     *
     * @param item        Parameter item.
     * @param message     Status message.
     * @param errorCode   Error or status code.
     * @param billsList   List of loaded bills.
     * @param hasPec      Flag delivered with the list.
     * @param pageNumber  Page number.
     */
    void onBillListed(ParamItem item, String message, int errorCode, ArrayList<KeyValue> billsList, boolean hasPec, int pageNumber);

    /**
     * Called when the page changes.
     *
     * @param page  Page index.
     */
    void onPageChanged(int page);

}
