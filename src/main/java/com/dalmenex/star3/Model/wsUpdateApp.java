/*
 * Holds an update response as three independent fields: a response type, a response description
 * and an UpdateData payload. Each is read and written through plain getters and setters with no
 * checks.
 */
package com.dalmenex.star3.Model;

public class wsUpdateApp {
    UpdateData Data;

    public String getResponseType() {
        return ResponseType;
    }

    public String getResponseDesc() {
        return ResponseDesc;
    }

    public void setResponseType(String responseType) {
        ResponseType = responseType;
    }

    public void setResponseDesc(String responseDesc) {
        ResponseDesc = responseDesc;
    }

    /**
     * The placement of these fields after the accessors has no effect, and like Data they stay
     * null until set.
     */
    String ResponseType;
    String ResponseDesc;

    public UpdateData getData() {
        return Data;
    }

    public void setData(UpdateData data) {
        Data = data;
    }
}
