/*
 * Loan record reply: a list of LoanListBean rows, each a flat set of string fields with getters
 * only.
 */
package com.valvitix.baichuandai.bean;

import java.util.List;

/**
 * 借款记录; times are epoch milliseconds as strings.
 */
public class LoanRecordListDTO {
    private List<LoanListBean> loanList;

    public List<LoanListBean> getLoanList() {
        return loanList;
    }

    public static class LoanListBean {
        private String id;
        private String bankName;
        private String bankNo;
        /**
         * loanAmount, shouldRepayAmount, poundage, overdueAmount and interest are text, so they
         * must be parsed before any sum; a null or empty value fails to parse.
         */
        private String loanAmount;
        private String shouldRepayAmount;
        private String poundage;
        private String overdueAmount;
        private String interest;
        /**
         * applyTime, loanTime and shouldRepayTime hold epoch milliseconds as text; Long.parseLong
         * and a Date turn one into a date.
         */
        private String applyTime;
        private String loanTime;
        private String shouldRepayTime;
        /**
         * status, flag, reloanFlag and renewFlag are codes kept as strings; compare them with
         * equals, not ==.
         */
        private String status;
        private String flag;
        private String reloanFlag;
        private String renewFlag;

        public String getId() {
            return id;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankNo() {
            return bankNo;
        }

        public String getLoanAmount() {
            return loanAmount;
        }

        public String getShouldRepayAmount() {
            return shouldRepayAmount;
        }

        public String getPoundage() {
            return poundage;
        }

        public String getOverdueAmount() {
            return overdueAmount;
        }

        public String getInterest() {
            return interest;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public String getLoanTime() {
            return loanTime;
        }

        public String getShouldRepayTime() {
            return shouldRepayTime;
        }

        public String getStatus() {
            return status;
        }

        public String getFlag() {
            return flag;
        }

        public String getReloanFlag() {
            return reloanFlag;
        }

        public String getRenewFlag() {
            return renewFlag;
        }
    }
}
