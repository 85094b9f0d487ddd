/*
 * Contract for password recovery: the presenter sends a code to a phone, then resets the password
 * with that phone and code.
 */
package com.valvitix.baichuandai.mvp.contract;

import com.valvitix.baichuandai.bean.ResetPasswordDTO;
import com.valvitix.baichuandai.bean.SendCheckNumDTO;
import com.valvitix.baichuandai.mvp.base.BaseContract;

public interface ForgetPasswordContract {

    interface View extends BaseContract.View {
        void onError(String error);

        void getSendCodeSuccess(SendCheckNumDTO sendCheckNumDTO);
        void updateLoginpwdSuccess(ResetPasswordDTO resetPasswordDTO);
    }

    interface Presenter extends BaseContract.Presenter {
        void sendCodeForFindLoginPswd(String phone);

        /**
         * Phone, code and new password are plain strings; the result arrives in
         * updateLoginpwdSuccess or onError.
         */
        void updateLoginPassword(String phone,String mcode,String password);
    }
}
