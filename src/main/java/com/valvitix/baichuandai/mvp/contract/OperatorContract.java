/*
 * Contract for confirming phone verification: the presenter sends a user id and phone number, and
 * the view receives a ZhimaCallbackResultDTO or an error message.
 */
package com.valvitix.baichuandai.mvp.contract;

import com.valvitix.baichuandai.bean.ZhimaCallbackResultDTO;
import com.valvitix.baichuandai.mvp.base.BaseContract;

public interface OperatorContract {
    interface View extends BaseContract.View {
        void confirmPhoneApproveSuccess(ZhimaCallbackResultDTO baseAuthenPostResult);

        void onError(String error);
    }

    interface Presenter extends BaseContract.Presenter {
        void confirmPhoneApprove(String userId, String phoneNum);
    }
}
