/*
 * A mutable request record that combines scalar fields with three lists. Tags and items are
 * created with the object and grown one element at a time, while entries is handed in whole and
 * stays null until setEntries runs. The tags and items getters return the live lists, so changes a
 * caller makes to them affect this object.
 */
package ir.normebex.mpl.pecpayment.payment;

import java.util.ArrayList;

public final class RequestData {

    /**
     * Defaults to zero, and setLevel makes no range check.
     */
    private int level;
    private String code;
    private String title;
    private String source;
    private String time;
    private String summary;
    /**
     * This is boxed, so getEnabled yields null until setEnabled is called.
     */
    private Boolean enabled;
    private ArrayList<String> tags = new ArrayList();
    /**
     * A raw list with no element type, so callers must cast what they read from it.
     */
    private ArrayList entries;
    private ArrayList<String> items = new ArrayList();

    public final void setEntries(ArrayList entries) {
        this.entries = entries;
    }

    public final ArrayList getEntries() {
        return this.entries;
    }

    public final Boolean getEnabled() {
        return this.enabled;
    }

    public final void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getSummary() {
        return this.summary;
    }

    public final void setSummary(String summary) {
        this.summary = summary;
    }

    public final void addTag(String tag) {
        this.tags.add(tag);
    }

    public final ArrayList<String> getTags() {
        return this.tags;
    }

    public final ArrayList<String> getItems() {
        return this.items;
    }

    public final void addItem(String item) {
        this.items.add(item);
    }

    public final int getLevel() {
        return this.level;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final String getCode() {
        return code;
    }

    public final void setTime(String time) {
        this.time = time;
    }

    public final String getTime() {
        return time;
    }

    public final void setSource(String source) {
        this.source = source;
    }

    public final String getSource() {
        return source;
    }
}
