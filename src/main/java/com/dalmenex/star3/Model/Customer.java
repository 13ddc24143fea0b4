/*
 * ORMLite entity for one customer row holding a phone number, tel type, score and an insertion
 * date kept as text.
 */
package com.dalmenex.star3.Model;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class Customer implements Serializable {

    /**
     * Kept fixed so serialized instances stay readable after compatible class changes.
     */
    private static final long serialVersionUID = -222864131214757024L;

    /**
     * The database assigns this on insert, and until then it stays 0.
     */
    @DatabaseField(generatedId = true, columnName = "customer_id")
    public int customerId;

    @DatabaseField(columnName = "customer_phone_number")
    public String customerPhoneNumber;

    @DatabaseField(columnName = "tel_type")
    public String telType;

    /**
     * Boxed Integer so the column can hold null.
     */
    @DatabaseField(columnName = "score_c")
    public Integer scoreC;

    @DatabaseField(columnName = "insDate")
    public String insDate;

    public Customer() {
        // ORMLite needs a no-arg constructor
    }

    /**
     * Leaves customerId at 0 so ORMLite generates it on create.
     */
    public Customer(String customerPhoneNumber, String telType, Integer scoreC, String insDate){
        this.customerPhoneNumber = customerPhoneNumber;
        this.telType = telType;
        this.scoreC = scoreC;
        this.insDate = insDate;
    }
}
