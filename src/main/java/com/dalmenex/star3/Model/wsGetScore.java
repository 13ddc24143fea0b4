/*
 * Reply for SetGameScore, GetScore and GetGameScore, where the score arrives as a string inside
 * Data, which is null if absent.
 */
package com.dalmenex.star3.Model;

public class wsGetScore {

    String ResponseType;
    String ResponseDesc;
    ResponseObject Data;

    public String getResponseType() {
        return ResponseType;
    }

    public String getResponseDesc() {
        return ResponseDesc;
    }

    public ResponseObject getData() {
        return Data;
    }

}
