package com.valvitix.baichuandai.bean;

/**
 * Reply of addContactInfo, bindBankCard, whetherToLoan and applyForLoan; whetherToLoan adds the service fee.
 */
public class AddCardResultDTO extends BaseAuthenPostResultDTO {
    private String fee;

    public String getFee() {
        return fee;
    }
}
