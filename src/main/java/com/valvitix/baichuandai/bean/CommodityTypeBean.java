package com.valvitix.baichuandai.bean;

import java.util.List;

/**
 * Commodity types, the estimated value and the amount and term steps of the apply screen.
 */
public class CommodityTypeBean {
    private String estimatedValue;
    private List<String> commodityType;
    private List<String> loanLimit;
    private List<String> borrowingDate;

    public String getEstimatedValue() {
        return estimatedValue;
    }

    public List<String> getCommodityType() {
        return commodityType;
    }

    public List<String> getLoanLimit() {
        return loanLimit;
    }

    public List<String> getBorrowingDate() {
        return borrowingDate;
    }
}
