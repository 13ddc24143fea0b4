/*
 * Request body for API.getCharityToken holding the amount, mobile number, order id, payment type,
 * a Force4Factor flag and an optional list of IBAN amounts.
 */
package com.dalmenex.star3.Model;

import java.util.List;

public class wsCharityToken_Req {
    long Amount, MobileNo, OrderId;
    boolean Force4Factor;
    byte PaymentType;
    List<TokenRequestMultiplexAmountInfo> MultiplexAmountList;

    public void setAmount(long amount) {
        Amount = amount;
    }

    public void setMobileNo(long mobileNo) {
        MobileNo = mobileNo;
    }

    public void setOrderId(long orderId) {
        OrderId = orderId;
    }

    public void setForce4Factor(boolean force4Factor) {
        Force4Factor = force4Factor;
    }

    public void setPaymentType(byte paymentType) {
        PaymentType = paymentType;
    }

    /**
     * Stores the caller's list reference, so changes made to it before sending appear in the body.
     */
    public void setMultiplexAmountList(List<TokenRequestMultiplexAmountInfo> multiplexAmountList) {
        MultiplexAmountList = multiplexAmountList;
    }


}
