/*
 * Reply of API.getTvShowTicket that carries only a response type and description. Both can also be
 * set locally.
 */
package com.dalmenex.star3.Model;

public class wsTvShow {

    String ResponseType;
    String ResponseDesc;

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
