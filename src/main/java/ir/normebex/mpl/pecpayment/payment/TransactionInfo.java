/*
 * A mutable transaction record that links a TransactionDetail with a label, reference, note, count
 * and timestamp. Only the reference and the label can be read back here; the other fields can only
 * be set.
 */
package ir.normebex.mpl.pecpayment.payment;

public final class TransactionInfo {
    private TransactionDetail detail;
    private String label;
    private String reference;
    private String note;
    private int count;
    private long timestamp;

    public final String getReference() {
        return this.reference;
    }

    public final void setReference(String reference) {
        this.reference = reference;
    }

    /**
     * Stored as given, with no unit or range check, so the caller decides what the long
     * represents.
     */
    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setNote(String note) {
        this.note = note;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }

    public final void setDetail(TransactionDetail detail) {
        this.detail = detail;
    }
}
