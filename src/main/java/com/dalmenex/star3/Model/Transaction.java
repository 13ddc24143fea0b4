/*
 * ORMLite entity for a locally stored transaction record. Its title, body, date-time, insertion
 * date, type, order id, card number and success flag are all stored as text, and the no-arg
 * constructor lets ORMLite rebuild rows.
 */
package com.dalmenex.star3.Model;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class Transaction implements Serializable {

    private static final long serialVersionUID = -222864131214755236L;

    /**
     * The database assigns this on insert, and it is 0 on new objects.
     */
    @DatabaseField(generatedId = true, columnName = "trns_id")
    public int trnsId;

    @DatabaseField(columnName = "title")
    public String title;

    @DatabaseField(columnName = "body")
    public String body;

    @DatabaseField(columnName = "date_time")
    public String dateTime;

    @DatabaseField(columnName = "ins_date")
    public String insDate;

    @DatabaseField(columnName = "type")
    public String type;

    @DatabaseField(columnName = "order_id")
    public String orderId;

    @DatabaseField(columnName = "card_no")
    public String cardNo;

    /**
     * This is a String rather than a boolean, so success is tested by comparing its text.
     */
    @DatabaseField(columnName = "success")
    public String success;


    /**
     * Arguments come as dateTime, insDate, title, body, type, orderId, cardNo, success, so
     * swapping any two strings compiles but stores them in the wrong columns.
     */
    public Transaction(String dateTime, String insDate, String title, String body, String type, String orderId,String cardNo,String success){
        this.dateTime = dateTime;
        this.title = title;
        this.body = body;
        this.insDate = insDate;
        this.type = type;
        this.orderId = orderId;
        this.cardNo = cardNo;
        this.success = success;
    }

    public Transaction() {
        // ORMLite needs a no-arg constructor
    }



}
