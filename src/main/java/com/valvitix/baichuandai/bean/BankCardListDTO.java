/*
 * Reply listing the user's bound cards as BankListBean rows of id, bank name and card number.
 */
package com.valvitix.baichuandai.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 用户已绑定的银行卡
 */
public class BankCardListDTO {
    private List<BankListBean> bankList;

    public List<BankListBean> getBankList() {
        return bankList;
    }

    /**
     * Serializable so a row can go into an Intent, as CardListActivity does under "dto".
     */
    public static class BankListBean implements Serializable {
        private int id;
        private String bankName;
        private String bankNo;

        public int getId() {
            return id;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankNo() {
            return bankNo;
        }
    }
}
