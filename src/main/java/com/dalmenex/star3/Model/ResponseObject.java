/*
 * Inner Data payload shared by wsFirstLogin and wsGetScore, carrying the OTP, score and text
 * message as strings.
 */
package com.dalmenex.star3.Model;

public class ResponseObject {
    String OTP;
    String Score;
    String TextMessage;

    public String getOTP() {
        return OTP;
    }

    public String getTextMessage() {
        return TextMessage;
    }

    public String getScore() {
        return Score;
    }
}
