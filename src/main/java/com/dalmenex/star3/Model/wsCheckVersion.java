/*
 * Plain holder for three strings, ResponseType, ResponseDesc and Versions, each with an unchecking
 * getter and setter; the fields are package-private, so classes in this package can also reach
 * them directly.
 */
package com.dalmenex.star3.Model;

public class wsCheckVersion {

    String ResponseType;
    String ResponseDesc;
    String Versions;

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

    public String getVersions() {
        return Versions;
    }

    public void setVersions(String versions) {
        Versions = versions;
    }
}
