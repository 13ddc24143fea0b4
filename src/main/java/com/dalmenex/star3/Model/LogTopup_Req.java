/*
 * Write-only request body for API.LogTopup that records a top-up as strings. It carries bank
 * transaction ids, status, message, operator, charge type, bank code and amount.
 */
package com.dalmenex.star3.Model;

public class LogTopup_Req {
    /**
     * Two separate phone numbers are sent, matching the two mobile numbers in wsChargeToken_Req,
     * and every field left unset stays null.
     */
    String Terminal, InvoiceNO, TraceNO, TransactionID, Status,
            Message, Msisdn, ChargedMsisdn, OperatorType, ChargeType, BankCode, Amount;

    public void setChargeType(String chargeType) {
        ChargeType = chargeType;
    }

    public void setTransactionID(String transactionID) {
        TransactionID = transactionID;
    }

    public void setMsisdn(String msisdn) {
        Msisdn = msisdn;
    }

    public void setChargedMsisdn(String chargedMsisdn) {
        ChargedMsisdn = chargedMsisdn;
    }

    public void setOperatorType(String operatorType) {
        OperatorType = operatorType;
    }

    public void setBankCode(String bankCode) {
        BankCode = bankCode;
    }

    public void setAmount(String amount) {
        Amount = amount;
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
