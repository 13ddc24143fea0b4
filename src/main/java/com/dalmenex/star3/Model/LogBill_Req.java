/*
 * Write-only request body for API.LogBill that reports a bill payment as strings. It carries
 * terminal, invoice, trace and transaction ids, status, message, phone, operator, bank, channel,
 * bill id and payment id.
 */
package com.dalmenex.star3.Model;

public class LogBill_Req {
    /**
     * Every field has a setter and none has a getter, and any field left unset stays null in the
     * object sent.
     */
    String Terminal, InvoiceNO, TraceNO, TransactionID, Status,
            Message, Msisdn, OperatorType, BankCode, ChannelType, BillID, PeymentID;

    public void setTransactionID(String transactionID) {
        TransactionID = transactionID;
    }

    public void setMsisdn(String msisdn) {
        Msisdn = msisdn;
    }

    public void setOperatorType(String operatorType) {
        OperatorType = operatorType;
    }

    public void setBankCode(String bankCode) {
        BankCode = bankCode;
    }

    public void setChannelType(String channelType) {
        ChannelType = channelType;
    }

    public void setBillID(String billID) {
        BillID = billID;
    }

    public void setPeymentID(String peymentID) {
        PeymentID = peymentID;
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
