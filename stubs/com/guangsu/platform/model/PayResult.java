// Stand-in for the GSPlatform reporting SDK: a payment report.
package com.guangsu.platform.model;

public class PayResult {
    public String status, userID, paidID, amount, paidType, describe;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setPaidID(String paidID) {
        this.paidID = paidID;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setPaidType(String paidType) {
        this.paidType = paidType;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}
