/*
 * Holds a count and a label with plain accessors, plus a timestamp whose only method,
 * resetTimestamp, sets it to zero.
 */
package ir.normebex.mpl.pecpayment.payment;

public final class ResponseInfo {

    private int count;
    private String label;
    private long timestamp;


    public final void setCount(int count) {
        this.count = count;
    }

    public final int getCount() {
        return this.count;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }

    public final void resetTimestamp() {
        this.timestamp = 0L;
    }

}
