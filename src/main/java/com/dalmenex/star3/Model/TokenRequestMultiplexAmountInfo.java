/*
 * One IBAN and int amount entry in wsCharityToken_Req's MultiplexAmountList, settable but not
 * readable.
 */
package com.dalmenex.star3.Model;

public class TokenRequestMultiplexAmountInfo {
    String IBAN;
    int Amount;

    public void setIBAN(String IBAN) {
        this.IBAN = IBAN;
    }

    public void setAmount(int amount) {
        Amount = amount;
    }
}
