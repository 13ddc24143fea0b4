/*
 * Generic reply of a numeric status, a message and an untyped Data field, whose runtime type
 * depends on the converter that fills it.
 */
package com.dalmenex.star3.Model;

public class wsResponse {

    short Status;
    String Message;
    Object Data;

    public short getStatus() {
        return Status;
    }

    public String getMessage() {
        return Message;
    }

    public Object getData() {
        return Data;
    }

}
