/*
 * Pairs a level and a description with plain accessors. The timestamp starts at zero, and the only
 * method touching it, resetTimestamp, sets it back to zero.
 */
package ir.normebex.mpl.pecpayment.payment;

public final class StatusInfo {
    private String description;
    private int level;
    private long timestamp;

    public final void setLevel(int level) {
        this.level = level;
    }

    public final int getLevel() {
        return this.level;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final String getDescription() {
        return this.description;
    }

    public final void resetTimestamp() {
        this.timestamp = 0L;
    }

}
