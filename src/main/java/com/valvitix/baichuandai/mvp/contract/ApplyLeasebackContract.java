/*
 * Contract for the loan application screen: the presenter runs a loan check and loads commodity
 * types, and each result has its own view callback.
 */
package com.valvitix.baichuandai.mvp.contract;

import com.valvitix.baichuandai.bean.AddCardResultDTO;
import com.valvitix.baichuandai.bean.CommodityTypeBean;
import com.valvitix.baichuandai.mvp.base.BaseContract;

public interface ApplyLeasebackContract {
    interface View extends BaseContract.View {
        void whetherToLoanSuccess(AddCardResultDTO cardResultDTO);

        void getCommodityTypeSuccess(CommodityTypeBean commodityTypeBean);
        void onError(String error);
    }

    interface Presenter extends BaseContract.Presenter {
        /**
         * money and day are passed as strings; the result goes to whetherToLoanSuccess, and
         * failures go to onError.
         */
        void whetherToLoan(String userId, String money, String day);
        void getCommodityType();
    }
}
