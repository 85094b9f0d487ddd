/*
 * Contract for the main screen: the presenter loads banners, the help phone, a user's verification
 * status and a login check, and each result has its own view callback.
 */
package com.valvitix.baichuandai.mvp.contract;

import com.valvitix.baichuandai.bean.AuthenStatusDTO;
import com.valvitix.baichuandai.bean.HelpPhoneDTO;
import com.valvitix.baichuandai.bean.HomeBannerListDTO;
import com.valvitix.baichuandai.bean.LoginDTO;
import com.valvitix.baichuandai.mvp.base.BaseContract;

public interface MainActivityContract {

    interface View extends BaseContract.View {

        void getBannerSuccess(HomeBannerListDTO homeBannerListDTO);

        void getHelpPhoneSuccess(HelpPhoneDTO helpPhoneDTO);

        void getRealApprovePageSuccess(AuthenStatusDTO authenStatusDTO);

        void checkLoginSuccess(LoginDTO loginDTO);

        void onError(String error);
    }

    interface Presenter extends BaseContract.Presenter {

        void getBanner();

        void getHelpPhone();

        void getRealApprovePage(String userId);

        /**
         * Takes phone and password, and the result comes back as a LoginDTO through
         * checkLoginSuccess.
         */
        void checkUserLogin(String phone, String password);
    }
}
