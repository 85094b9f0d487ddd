/*
 * Implements the forgotten-password flow in two calls: sendCodeForFindLoginPswd asks the server to
 * send a verification code to the phone, then updateLoginPassword sends the phone, the code the
 * user typed and the new password. The presenter does not enforce that order or keep the phone
 * between calls; each call takes the phone afresh. Each request runs on the IO scheduler, and its
 * result or error message reaches the view on the main thread.
 */
package com.valvitix.baichuandai.mvp.presenter;

import android.content.Context;

import com.valvitix.baichuandai.bean.ResetPasswordDTO;
import com.valvitix.baichuandai.bean.SendCheckNumDTO;
import com.valvitix.baichuandai.mvp.base.RetrofitAPI;
import com.valvitix.baichuandai.mvp.contract.ForgetPasswordContract;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ForgetPasswordPresenter implements ForgetPasswordContract.Presenter {

    private Context mContext;
    private ForgetPasswordContract.View forgetPasswordView;

    public ForgetPasswordPresenter(Context context,  ForgetPasswordContract.View view){
        this.mContext = context;
        this.forgetPasswordView = view;
    }

    /**
     * 发送验证码
     * @param phone
     */
    @Override
    public void sendCodeForFindLoginPswd(String phone) {
        RetrofitAPI.get().retrofitInterface(mContext)
                .sendCodeForFindLoginPswd(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SendCheckNumDTO>() {
                    @Override
                    public void call(SendCheckNumDTO sendCheckNumDTO) {
                        forgetPasswordView.getSendCodeSuccess(sendCheckNumDTO);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable sendCheckNumDTOThrowable) {
                        forgetPasswordView.onError(sendCheckNumDTOThrowable.getMessage());
                    }
                });
    }

    /**
     * 修改登陆密码
     * @param phone
     * @param checkNo
     * @param newpassword
     */
    @Override
    public void updateLoginPassword(String phone, String checkNo, String newpassword) {
        // No check is made here that the new password is non-empty or that a code was requested
        // first; the server's reply decides the result.
        RetrofitAPI.get().retrofitInterface(mContext)
                .updateLoginPassword(phone,checkNo,newpassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResetPasswordDTO>() {
                    @Override
                    public void call(ResetPasswordDTO resetPasswordDTO) {
                        forgetPasswordView.updateLoginpwdSuccess(resetPasswordDTO);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable resetPasswordDTOThrowable) {
                        // Errors from both steps arrive at the same onError with only the
                        // throwable's message.
                        forgetPasswordView.onError(resetPasswordDTOThrowable.getMessage());
                    }
                });
    }
}
