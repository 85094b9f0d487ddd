/*
 * Contract for the verification status screen: the presenter loads a user's status page and sends
 * an authorization with sign and flag.
 */
package com.valvitix.baichuandai.mvp.contract;

import com.valvitix.baichuandai.bean.AuthenStatusDTO;
import com.valvitix.baichuandai.mvp.base.BaseContract;

import retrofit2.Response;

public interface AuthenticationFragmentContract {
    interface View extends BaseContract.View {
        void getRealApprovePageSuccess(AuthenStatusDTO authenStatusDTO);

        /**
         * Gets the raw Retrofit Response<String>, not a parsed DTO, so the view reads its status
         * and body.
         */
        void sendJDAccreditSuccess(Response<String> response);

        void onError(String error);
    }

    interface Presenter extends BaseContract.Presenter {
        void getRealApprovePage(String userId);

        void sendJDAccredit(String userId, String sign, String flag);

    }
}
