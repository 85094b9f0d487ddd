/*
 * Contract for adding contact information: the presenter submits a string map of fields, and the
 * view receives an AddCardResultDTO or an error message.
 */
package com.valvitix.baichuandai.mvp.contract;

import com.valvitix.baichuandai.bean.AddCardResultDTO;
import com.valvitix.baichuandai.mvp.base.BaseContract;

import java.util.Map;

public interface ContactContract {
    interface View extends BaseContract.View {
        void addContactInfoSuccess(AddCardResultDTO cardResultDTO);

        void onError(String error);
    }

    interface Presenter extends BaseContract.Presenter {
        void addContactInfo(Map<String, String> map);
    }
}
