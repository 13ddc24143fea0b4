/*
 * Holds MSISDN and Version strings; it has setters only, no getters.
 */
package com.dalmenex.star3.Model;

public class wsCheckVersion_Req {

    String MSISDN;
    String Version;

    public void setVersion(String version) {
        Version = version;
    }

    public void setMSISDN(String MSISDN) {
        this.MSISDN = MSISDN;
    }

}
