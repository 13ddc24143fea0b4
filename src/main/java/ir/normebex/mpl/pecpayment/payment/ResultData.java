/*
 * A mutable result record. Message, title, reference, tracking code, date and time are plain
 * fields, while errors and warnings are lists created with the object and grown through the add
 * methods. Items is supplied whole and stays null until setItems runs. The code field can be set,
 * but this class has no getter for it.
 */
package ir.normebex.mpl.pecpayment.payment;

import java.util.ArrayList;

public final class ResultData {

    private ArrayList items;
    /**
     * This is a boxed Boolean, so getValid returns null until setValid runs, and a caller that
     * unboxes it directly as a boolean would get a NullPointerException.
     */
    private Boolean valid;
    private String message;
    private String code;
    private String title;
    private String reference;
    private String trackingCode;
    private String date;
    private String time;
    /**
     * Initialized inline, so getErrors never returns null, and an empty list means no error was
     * added.
     */
    private ArrayList<String> errors = new ArrayList();
    private ArrayList<String> warnings = new ArrayList();


    public final void setItems(ArrayList items) {
        this.items = items;
    }

    public final ArrayList getItems() {
        return this.items;
    }

    public final Boolean getValid() {
        return this.valid;
    }

    public final void setValid(Boolean valid) {
        this.valid = valid;
    }

    public final void addError(String error) {
        this.errors.add(error);
    }

    /**
     * Returns the live list, not a copy, so changes made through it alter this object.
     */
    public final ArrayList<String> getErrors() {
        return this.errors;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final String getMessage() {
        return this.message;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getReference() {
        return this.reference;
    }

    public final void setReference(String reference) {
        this.reference = reference;
    }

    public final ArrayList<String> getWarnings() {
        return this.warnings;
    }

    public final void addWarning(String warning) {
        this.warnings.add(warning);
    }

    public final void setTrackingCode(String trackingCode) {
        this.trackingCode = trackingCode;
    }

    public final String getTrackingCode() {
        return trackingCode;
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


}
