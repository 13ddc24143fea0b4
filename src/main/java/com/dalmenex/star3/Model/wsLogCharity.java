/*
 * Reply of API.LogCharity, holding only a response type and description string.
 */
package com.dalmenex.star3.Model;

public class wsLogCharity {

    String ResponseType;
    String ResponseDesc;

    public String getResponseDesc() {
        return ResponseDesc;
    }

    public String getResponseType() {
        return ResponseType;
    }
}
