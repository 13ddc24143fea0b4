/*
 * Body for getTransactionLog holding a phone number and a record count passed as a string.
 */
package com.dalmenex.star3.Model;

public class wsTransactionReport_Req {
   String MSISDN;
   String count;

    public void setMSISDN(String MSISDN) {
        this.MSISDN = MSISDN;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
