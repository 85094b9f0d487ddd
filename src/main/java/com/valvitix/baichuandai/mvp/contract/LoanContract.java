/*
 * Contract for submitting a loan application: the presenter posts a string map of fields, and the
 * view receives an AddCardResultDTO or an error.
 */
package com.valvitix.baichuandai.mvp.contract;

import com.valvitix.baichuandai.bean.AddCardResultDTO;
import com.valvitix.baichuandai.mvp.base.BaseContract;

import java.util.Map;

public interface LoanContract {
    interface View extends BaseContract.View {
        void applyForLoanSuccess(AddCardResultDTO cardResultDTO);

        void onError(String error);
    }

    interface Presenter extends BaseContract.Presenter {
        void applyForLoan(Map<String, String> map);
    }
}
