/*
 * A single shared payment session, created once at class load, into which callers write an order
 * id, transaction date, signature and card number through getInstance(). Values last for the life
 * of the process, each set call overwrites the previous one, and the class offers no getters.
 */
package ir.normebex.mpl.pecpayment.payment;

public final class PaymentSession {

    private String orderId;
    private String transactionDate;
    private String signature;
    private String cardNumber;
    private static PaymentSession instance = new PaymentSession();

    public static PaymentSession getInstance() {
        return instance;
    }

    private PaymentSession() {}

    public final void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }
    public final void setSignature(String signature) {
        this.signature = signature;
    }
    public final void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }
    public final void setOrderId(String orderId) {
        this.orderId = orderId;
    }


}
