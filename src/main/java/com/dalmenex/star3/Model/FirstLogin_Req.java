/*
 * Request body for API.FirstLogin carrying a phone number and a type string.
 */
package com.dalmenex.star3.Model;

public class FirstLogin_Req {
    String MSISDN;
    String Type;

    public void setMSISDN(String MSISDN) {
        this.MSISDN = MSISDN;
    }

    public void setType(String type) {
        Type = type;
    }
}
