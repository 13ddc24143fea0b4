package ir.normebex.mpl.pecpayment.callback;

import ir.normebex.mpl.pecpayment.payment.ParamItem;

/**
 * Listener interface for bill selection events.
 */
public interface BillSelectListener {
    /**
     * Called when a bill is selected.
     * @param paramItem The selected bill item.
     * @param billType  Type of bill.
     * @param code      Status code.
     */
    void onBillSelected(ParamItem paramItem, String billType, int code);
    /**
     * Called with a selection code.
     * @param code         Status code.
     */
    void onSelected(int code);

}
