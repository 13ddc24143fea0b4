/*
 * Reply of the three token endpoints in API, holding an order id, a numeric status, a message and
 * an untyped Data payload.
 */
package com.dalmenex.star3.Model;

public class wsToken {

    long OrderID;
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

    public long getOrderID() {
        return OrderID;
    }
}
