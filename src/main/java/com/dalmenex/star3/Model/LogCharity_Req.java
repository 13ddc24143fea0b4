/*
 * Request body for API.LogCharity; it matches LogBill_Req's bank fields but has a charity type and
 * amount where that class has bill fields.
 */
package com.dalmenex.star3.Model;

public class LogCharity_Req {
    /**
     * Amount is a String here while wsCharityToken_Req holds it as a long, so the two requests
     * take the amount in different types.
     */
    String Terminal, InvoiceNO, TraceNO, TransactionID, Status,
            Message, Msisdn, BankCode, CharityType, Amount;

    public void setTransactionID(String transactionID) {
        TransactionID = transactionID;
    }

    public void setMsisdn(String msisdn) {
        Msisdn = msisdn;
    }

    public void setBankCode(String bankCode) {
        BankCode = bankCode;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public void setCharityType(String charityType) {
        CharityType = charityType;
    }

    public void setTerminal(String terminal) {
        Terminal = terminal;
    }

    public void setInvoiceNO(String invoiceNO) {
        InvoiceNO = invoiceNO;
    }

    public void setTraceNO(String traceNO) {
        TraceNO = traceNO;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setMessage(String message) {
        Message = message;
    }
}
