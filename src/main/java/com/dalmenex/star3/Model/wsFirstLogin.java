/*
 * Reply of API.FirstLogin with a response type and description. OTP and text appear both at the
 * top level and inside the Data ResponseObject, so callers choose which copy to read.
 */
package com.dalmenex.star3.Model;

public class wsFirstLogin {
    String OTP;
    String TextMessage;
    ResponseObject Data;
    String ResponseType;
    String ResponseDesc;

    public String getOTP() {
        return OTP;
    }

    public String getTextMessage() {
        return TextMessage;
    }

    public ResponseObject getData() {
        return Data;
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
