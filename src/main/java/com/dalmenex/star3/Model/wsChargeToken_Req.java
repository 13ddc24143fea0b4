/*
 * Request body for API.getChargeToken holding the amount, order id, requester and charged mobile
 * numbers, operator and top-up type ids, and a Force4Factor flag.
 */
package com.dalmenex.star3.Model;

public class wsChargeToken_Req {
    long Amount, OrderId, RequesterMobileNo, ChargeMobileNo;
    /**
     * The byte ids hold values from -128 to 127.
     */
    byte OperatorTypeId, TopupTypeId;
    boolean Force4Factor;

    public void setRequesterMobileNo(long requesterMobileNo) {
        RequesterMobileNo = requesterMobileNo;
    }

    public void setChargeMobileNo(long chargeMobileNo) {
        ChargeMobileNo = chargeMobileNo;
    }

    public void setAmount(long amount) {
        Amount = amount;
    }

    public void setOrderId(long orderId) {
        OrderId = orderId;
    }

    /**
     * A Byte argument selects this overload, and a null throws NullPointerException on unboxing; a
     * primitive byte selects the other overload.
     */
    public void setTopupTypeId(Byte topupTypeId) {
        TopupTypeId = topupTypeId;
    }

    public void setOperatorTypeId(byte operatorTypeId) {
        OperatorTypeId = operatorTypeId;
    }

    public void setTopupTypeId(byte topupTypeId) {
        TopupTypeId = topupTypeId;
    }

    public void setForce4Factor(boolean force4Factor) {
        Force4Factor = force4Factor;
    }

}
