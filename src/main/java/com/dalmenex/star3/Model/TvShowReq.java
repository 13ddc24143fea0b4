/*
 * Request body for API.getTvShowTicket with a phone number and a national id, both readable and
 * settable.
 */
package com.dalmenex.star3.Model;

public class TvShowReq {
    String Msisdn;
    String NatinalID;

    public String getMsisdn() {
        return Msisdn;
    }

    public void setMsisdn(String msisdn) {
        Msisdn = msisdn;
    }

    public String getNatinalID() {
        return NatinalID;
    }

    public void setNatinalID(String natinalID) {
        NatinalID = natinalID;
    }
}
