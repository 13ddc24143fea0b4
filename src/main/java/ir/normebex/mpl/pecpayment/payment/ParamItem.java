/*
 * A named parameter that holds a value of any type, a short priority and a description, all set
 * and read through plain accessors.
 */
package ir.normebex.mpl.pecpayment.payment;

public final class ParamItem {

    /**
     * Typed as Object, so callers must cast the result of getValue, and a wrong cast fails only
     * there, with ClassCastException.
     */
    private Object value;
    /**
     * Because this is a short, values range from -32768 to 32767, and the default is zero.
     */
    private short priority;
    private String description;
    private String name;

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }
    public final void setPriority(short priority) {
        this.priority = priority;
    }
    public final short getPriority() {
        return priority;
    }
    public final void setValue(Object value) {
        this.value = value;
    }
    public final Object getValue() {
        return value;
    }
    public final void setDescription(String description) {
        this.description = description;
    }
    public final String getDescription() {
        return description;
    }

}
