/*
 * Reply with one BankXFsBean per bank, holding only its name.
 */
package com.valvitix.baichuandai.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 支持的银行
 */
public class BankInfoDTO {
    private List<BankXFsBean> bankXFs;

    public List<BankXFsBean> getBankXFs() {
        return bankXFs;
    }

    /**
     * Serializable, so a row can be passed in an Intent or Bundle.
     */
    public static class BankXFsBean implements Serializable {
        private String bankName;

        public String getBankName() {
            return bankName;
        }
    }
}
