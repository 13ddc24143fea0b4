/*
 * ORMLite entity for a message with a title, body and insertion date, plus a display time that is
 * not stored.
 */
package com.dalmenex.star3.Model;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class Message implements Serializable {

    private static final long serialVersionUID = -222864131214753345L;

    @DatabaseField(generatedId = true, columnName = "msg_id")
    public int msgId;

    @DatabaseField(columnName = "title")
    public String titleM;

    @DatabaseField(columnName = "body")
    public String bodyM;

    public String dateTime;

    @DatabaseField(columnName = "ins_date")
    public String insDate;


    /**
     * Arguments come as dateTime, insDate, title, body, which is not the field order, so swapped
     * strings still compile.
     */
    public Message(String dateTime, String insDate, String title, String body ){
        this.dateTime = dateTime;
        this.titleM = title;
        this.bodyM = body;
        this.insDate = insDate;
    }

    public Message() {
        // ORMLite needs a no-arg constructor
    }



}
