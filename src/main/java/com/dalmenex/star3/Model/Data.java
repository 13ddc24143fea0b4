/*
 * One transaction record inside wsTransactionReport's list, exposed through getters only. Amounts
 * and dates stay strings, so any parsing happens in callers.
 */
package com.dalmenex.star3.Model;

public class Data{
    /**
     * There are no setters, so only deserialization or code in this package fills these fields,
     * and unset ones are null.
     */
    String Amount;
    String ChargedMobileNumber;
    String Message;
    String OrderId;
    String Status;
    String Type;
    String ResponseType;
    String ResponseDesc;
    String TransDate;

    public String getAmount() {
        return Amount;
    }

    public String getChargedMobileNumber() {
        return ChargedMobileNumber;
    }

    public String getMessage() {
        return Message;
    }

    public String getOrderId() {
        return OrderId;
    }

    public String getStatus() {
        return Status;
    }

    public String getType() {
        return Type;
    }

    public String getResponseType() {
        return ResponseType;
    }

    public String getResponseDesc() {
        return ResponseDesc;
    }

    public String getTransDate() {
        return TransDate;
    }
}
