package ir.normebex.mpl.pecpayment.callback;

import ir.normebex.mpl.pecpayment.payment.ParamItem;

/**
 * Callback interface for payment completion and errors.
 */
public interface TransactionCallback {


    /**
     * Called when an error occurs.
     *
     * @param errorCode Error code.
     */
    void onErrorCode(int errorCode);

    /**
     * Called when the payment is finished.
     *
     * @param paramItem  The parameter item of the payment.
     * @param billStatus Status of the payment.
     * @param resultCode Result code.
     */
    void onPaymentDone(ParamItem paramItem, String billStatus, int resultCode);



}
