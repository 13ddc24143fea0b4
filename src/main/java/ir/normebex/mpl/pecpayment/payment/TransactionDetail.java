package ir.normebex.mpl.pecpayment.payment;

/**
 * The detail a TransactionInfo holds. Nothing reads or writes anything inside it.
 */
public final class TransactionDetail {
}
