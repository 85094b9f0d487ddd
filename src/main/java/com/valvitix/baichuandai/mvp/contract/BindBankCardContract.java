/*
 * Contract for binding a bank card: the presenter sends a verification code to a phone and submits
 * card details; each outcome has its own callback.
 */
package com.valvitix.baichuandai.mvp.contract;

import com.valvitix.baichuandai.bean.AddCardResultDTO;
import com.valvitix.baichuandai.bean.SendCheckNumDTO;
import com.valvitix.baichuandai.mvp.base.BaseContract;

import java.util.Map;

public interface BindBankCardContract {
    interface View extends BaseContract.View {
        void bindBankCardSuccess(AddCardResultDTO cardResultDTO);

        void sendCodeSuccess(SendCheckNumDTO sendCheckNumDTO);

        void onError(String error);
    }

    interface Presenter extends BaseContract.Presenter {
        /**
         * Card details are passed as a string map, not as fixed parameters.
         */
        void bindBankCard(Map<String, String> map);

        void sendCodeForAddBankCard(String phone);
    }
}
