/*
 * Contract for a user's bank card list: the presenter requests cards by userId, and the view
 * receives a BankCardListDTO or an error.
 */
package com.valvitix.baichuandai.mvp.contract;

import com.valvitix.baichuandai.bean.BankCardListDTO;
import com.valvitix.baichuandai.mvp.base.BaseContract;

public interface CardListContract {
    interface View extends BaseContract.View {
        void getBankListSuccess(BankCardListDTO bankCardListDTO);
        void onError(String error);
    }

    interface Presenter extends BaseContract.Presenter {
        void getBankList(String userId);
    }
}
