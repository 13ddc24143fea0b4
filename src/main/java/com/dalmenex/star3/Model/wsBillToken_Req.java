/*
 * Request body for API.getBillToken carrying bill, payment, mobile and order ids plus a
 * Force4Factor flag.
 */
package com.dalmenex.star3.Model;

public class wsBillToken_Req {
    /**
     * Unset longs stay 0 and the flag stays false, never null.
     */
    long BillId, PayId, MobileNo, OrderId;
    boolean Force4Factor;

    public void setBillId(long billId) {
        BillId = billId;
    }

    public void setPayId(long payId) {
        PayId = payId;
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
}
