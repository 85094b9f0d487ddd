/*
 * Contract for the loan record screen: the presenter lists a user's records by status, repays a
 * loan and updates a loan's number.
 */
package com.valvitix.baichuandai.mvp.contract;

import com.valvitix.baichuandai.bean.LoanRecordListDTO;
import com.valvitix.baichuandai.bean.RepaymentDTO;
import com.valvitix.baichuandai.bean.UpdateLoanNumberResultDTO;
import com.valvitix.baichuandai.mvp.base.BaseContract;

public interface LoanRecoardContract {
    interface View extends BaseContract.View {
        void getLoanRecordsSuccess(LoanRecordListDTO loanRecordListDTO);

        void repaymentSuccess(RepaymentDTO repaymentDTO);

        void updateLoanNumberSuccess(UpdateLoanNumberResultDTO updateLoanNumberResultDTO);

        void onError(String error);
    }

    /**
     * Each request has its own success callback in View, and all three share onError; ids and
     * status are passed as strings.
     */
    interface Presenter extends BaseContract.Presenter {
        void getLoanRecords(String userId, String status);
        void repayment(String userId, String loanId);
        void updateLoanNumber(String loanId);
    }
}
