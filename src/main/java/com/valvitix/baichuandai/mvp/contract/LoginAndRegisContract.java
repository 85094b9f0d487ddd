/*
 * Contract for login and registration: the presenter sends verification codes, logs in, registers
 * and sends a user's token key.
 */
package com.valvitix.baichuandai.mvp.contract;

import com.valvitix.baichuandai.bean.LoginDTO;
import com.valvitix.baichuandai.bean.RegistDTO;
import com.valvitix.baichuandai.bean.SendCheckNumDTO;
import com.valvitix.baichuandai.mvp.base.BaseContract;

public interface LoginAndRegisContract {
    interface View extends BaseContract.View {
        void onError(String error);

        void getSendCodeSuccess(SendCheckNumDTO sendCheckNumDTO);

        void loginSuccess(LoginDTO loginDTO);

        void registSuccess(RegistDTO registDTO);
    }

    interface Presenter extends BaseContract.Presenter {
        void getSendCode(String phone);

        void userLogin(String phone, String pwd);

        /**
         * Registration takes the password twice, along with the code and a channel string; the
         * result goes to registSuccess as a RegistDTO.
         */
        void userRegist(String phone,String code, String pwd, String pwdAgain,String channel);

        void sendTokenKey(String userId,String tokenKey);
    }
}
