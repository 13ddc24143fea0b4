/*
 * Stores a text value and a timestamp that resetTimestamp sets to zero, and neither one is read
 * within this class.
 */
package ir.normebex.mpl.pecpayment.payment;

public final class TextHolder {
    private String text;
    private long timestamp;


    public final void setText(String text) {
        this.text = text;
    }


    public final void resetTimestamp() {
        this.timestamp = 0L;
    }

}
