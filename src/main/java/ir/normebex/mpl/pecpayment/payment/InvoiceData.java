/*
 * A mutable invoice record. Scalar fields are replaced through setters, while notes and tags are
 * lists created with the object and grown only through the add methods. The rows list is supplied
 * whole by the caller and stays null until setRows runs. The getters for notes and tags return the
 * live lists, so changes a caller makes to them show up in this object.
 */
package ir.normebex.mpl.pecpayment.payment;

import java.util.ArrayList;

public final class InvoiceData {

    private String name;
    private String title;
    private String code;
    private String time;
    private String amount;
    private String date;
    /**
     * This is a boxed Boolean, so getEnabled returns null until setEnabled is called, and unboxing
     * that null would throw.
     */
    private Boolean enabled;
    private int count;
    private ArrayList<String> notes = new ArrayList();
    private ArrayList<String> tags = new ArrayList();
    /**
     * A raw ArrayList with no element type, so reads need casts; setRows stores the caller's list
     * itself rather than a copy.
     */
    private ArrayList rows;


    public final void setRows(ArrayList rows) {
        this.rows = rows;
    }

    public final ArrayList getRows() {
        return this.rows;
    }

    public final Boolean getEnabled() {
        return this.enabled;
    }

    public final void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Duplicates and null are both accepted, since ArrayList allows them.
     */
    public final void addNote(String note) {
        this.notes.add(note);
    }

    public final ArrayList<String> getNotes() {
        return this.notes;
    }

    public final void setAmount(String amount) {
        this.amount = amount;
    }

    public final int getCount() {
        return this.count;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getCode() {
        return this.code;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final ArrayList<String> getTags() {
        return this.tags;
    }

    public final void addTag(String tag) {
        this.tags.add(tag);
    }

    public final void setDate(String date) {
        this.date = date;
    }

    public final String getDate() {
        return date;
    }

    public final void setTime(String time) {
        this.time = time;
    }

    public final String getTime() {
        return time;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getTitle() {
        return title;
    }
}
