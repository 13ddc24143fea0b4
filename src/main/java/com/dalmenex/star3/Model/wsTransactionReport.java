/*
 * Reply of API.getTransactionLog holding a response type, a description and a list of Data
 * records. The list is null when the reply omits it.
 */
package com.dalmenex.star3.Model;

import java.util.List;

public class wsTransactionReport {
    String ResponseType;
    String ResponseDesc;
    List<Data> Data;

    public String getResponseType() {
        return ResponseType;
    }

    public String getResponseDesc() {
        return ResponseDesc;
    }

    public List<Data> getData() {
        return Data;
    }

}
