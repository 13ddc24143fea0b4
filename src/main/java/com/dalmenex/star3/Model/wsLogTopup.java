/*
 * Reply of API.LogTopup, holding only a response type and description string.
 */
package com.dalmenex.star3.Model;

public class wsLogTopup {
    String ResponseType;
    String ResponseDesc;

    public String getResponseType() {
        return ResponseType;
    }

    public String getResponseDesc() {
        return ResponseDesc;
    }
}
