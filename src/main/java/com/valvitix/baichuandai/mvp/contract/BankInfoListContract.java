/*
 * Contract for the supported-bank list: the presenter requests it with no arguments, and the view
 * gets a BankInfoDTO or an error.
 */
package com.valvitix.baichuandai.mvp.contract;

import com.valvitix.baichuandai.bean.BankInfoDTO;
import com.valvitix.baichuandai.mvp.base.BaseContract;

public interface BankInfoListContract {
    interface View extends BaseContract.View {
        void getBankInfoListSuccess(BankInfoDTO bankInfoDTO);
        void onError(String error);
    }

    interface Presenter extends BaseContract.Presenter {
        void getBankInfoList();
    }
}
