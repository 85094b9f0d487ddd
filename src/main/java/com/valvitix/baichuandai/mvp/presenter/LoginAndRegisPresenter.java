/*
 * Sends login, token-key, verification-code and registration requests through the Retrofit
 * interface that RetrofitAPI builds for the stored Context, and routes each result back to the
 * contract's view. Every call does its network work on the RxJava io scheduler and delivers the
 * result on the Android main thread, so the view callbacks may touch the UI. All four calls send a
 * failure to the view's onError with the throwable's message. Only sendTokenKey skips the view on
 * success and shows a toast with the response body instead. The calls are independent and share
 * only the context and view set in the constructor.
 */
package com.valvitix.baichuandai.mvp.presenter;

import android.content.Context;

import com.valvitix.baichuandai.bean.LoginDTO;
import com.valvitix.baichuandai.bean.RegistDTO;
import com.valvitix.baichuandai.bean.SendCheckNumDTO;
import com.valvitix.baichuandai.mvp.base.RetrofitAPI;
import com.valvitix.baichuandai.mvp.contract.LoginAndRegisContract;
import com.valvitix.baichuandai.utils.ToastUtils;

import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LoginAndRegisPresenter implements LoginAndRegisContract.Presenter {
    /**
     * Context handed to RetrofitAPI on each request and also used for the toast in sendTokenKey.
     */
    private Context mContext;
    /**
     * Receives every success and error callback; set once in the constructor and never replaced.
     */
    private LoginAndRegisContract.View loginAndRegisView;

    public LoginAndRegisPresenter(Context context, LoginAndRegisContract.View loginAndRegisView) {
        this.mContext = context;
        this.loginAndRegisView = loginAndRegisView;
    }

    @Override
    public void userLogin(String phone, String password) {
        // subscribeOn puts the login request on the io scheduler, and observeOn switches the
        // result to the main thread before loginSuccess or onError runs.
        RetrofitAPI.get().retrofitInterface(mContext).login(phone,
                password).subscribeOn (Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LoginDTO>() {
                    @Override
                    public void call(LoginDTO loginDTO) {
                        loginAndRegisView.loginSuccess(loginDTO);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Throwable.getMessage can return null, in which case onError receives
                        // null rather than text.
                        loginAndRegisView.onError(throwable.getMessage());
                    }
                });
    }

    @Override
    public void sendTokenKey(String user_id,String token_key) {
        // The result is typed Response<String>, so the whole HTTP response arrives here and its
        // body is read directly.
        RetrofitAPI.get().retrofitInterface(mContext).tokenkey(user_id, token_key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Response<String>>() {
                    @Override
                    public void call(Response<String> stringResponse) {
                        // Retrofit's body() is null for a non-successful HTTP status, so the toast
                        // then reads "sendTokenKey===null".
                        ToastUtils.showToast(mContext,"sendTokenKey==="+stringResponse.body());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loginAndRegisView.onError(throwable.getMessage());
                    }
                });
    }
    @Override
    public void getSendCode(String phone) {
        // The reply is passed to getSendCodeSuccess unchanged; any decision about the code is left
        // to the view.
        RetrofitAPI.get().retrofitInterface(mContext).sendCode(phone).subscribeOn (Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SendCheckNumDTO>() {
                    @Override
                    public void call(SendCheckNumDTO sendCheckNumDTO) {
                        loginAndRegisView.getSendCodeSuccess(sendCheckNumDTO);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loginAndRegisView.onError(throwable.getMessage());
                    }
                });
    }
    @Override
    public void userRegist(String phone, String clientCode,String loginPswd, String rePswd, String channel) {
        // The five arguments go to regist in this order as given; this method does not compare
        // loginPswd with rePswd.
        RetrofitAPI.get().retrofitInterface(mContext).regist(phone,clientCode,loginPswd,rePswd,channel).subscribeOn (Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RegistDTO>() {
                    @Override
                    public void call(RegistDTO registDTO) {
                        loginAndRegisView.registSuccess(registDTO);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loginAndRegisView.onError(throwable.getMessage());
                    }
                });
    }

}
