/*
 * Phone-number body shared by all three score endpoints in API.
 */
package com.dalmenex.star3.Model;

public class wsGetScore_Req {
    String MSISDN;

    public void setMSISDN(String MSISDN) {
        this.MSISDN = MSISDN;
    }
}
