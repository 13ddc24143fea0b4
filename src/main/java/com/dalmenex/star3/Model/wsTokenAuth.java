/*
 * Reply of API.getTokenAuth carrying the issued TokenID with a response type and description.
 * Setters let code build or change one locally.
 */
package com.dalmenex.star3.Model;

public class wsTokenAuth {

    String ResponseType;
    String ResponseDesc;
    String TokenID;

    public String getTokenID() {
        return TokenID;
    }

    public void setTokenID(String tokenID) {
        TokenID = tokenID;
    }

    public String getResponseType() {
        return ResponseType;
    }

    public void setResponseType(String responseType) {
        ResponseType = responseType;
    }

    public String getResponseDesc() {
        return ResponseDesc;
    }

    public void setResponseDesc(String responseDesc) {
        ResponseDesc = responseDesc;
    }
}
