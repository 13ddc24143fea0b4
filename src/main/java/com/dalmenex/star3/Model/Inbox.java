/*
 * ORMLite entity for an inbox entry with a title, body and date-time string; it is Serializable so
 * whole instances can be serialized.
 */
package com.dalmenex.star3.Model;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class Inbox implements Serializable {

    private static final long serialVersionUID = -222864131214758564L;

    /**
     * The database assigns this on insert, and it is 0 on new objects.
     */
    @DatabaseField(generatedId = true, columnName = "inbox_id")
    public int inboxId;

    @DatabaseField(columnName = "title_inbox")
    public String titleInbox;

    @DatabaseField(columnName = "body_inbox")
    public String bodyInbox;

    /**
     * Stored as text, so sorting on this column compares strings, not dates.
     */
    @DatabaseField(columnName = "date_time_inbox")
    public String dateTimeInbox;


    public Inbox(String titleInbox, String bodyInbox, String dateTimeInbox){
        this.titleInbox = titleInbox;
        this.bodyInbox = bodyInbox;
        this.dateTimeInbox = dateTimeInbox;
    }

    public Inbox() {
        // ORMLite needs a no-arg constructor
    }
}
