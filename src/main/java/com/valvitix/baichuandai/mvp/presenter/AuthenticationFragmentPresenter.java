/*
 * Drives the authentication fragment with two server calls: getRealApprovePage fetches the user's
 * approval status as an AuthenStatusDTO, and sendJDAccredit submits a sign and flag for the user
 * and passes back the raw Retrofit response. Each request runs on the IO scheduler, and results or
 * error messages reach the view on the main thread.
 */
package com.valvitix.baichuandai.mvp.presenter;

import android.content.Context;

import com.valvitix.baichuandai.bean.AuthenStatusDTO;
import com.valvitix.baichuandai.mvp.base.RetrofitAPI;
import com.valvitix.baichuandai.mvp.contract.AuthenticationFragmentContract;

import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AuthenticationFragmentPresenter implements AuthenticationFragmentContract.Presenter {

    private Context mContext;
    private AuthenticationFragmentContract.View authenticationFragmentView;

    public AuthenticationFragmentPresenter(Context context,AuthenticationFragmentContract.View view){
        this.mContext = context;
        this.authenticationFragmentView = view;
    }

    /**
     * 申请指定产品验证
     * @param userId
     */
    @Override
    public void getRealApprovePage(String userId) {

        // userId is passed through unchecked, and the parsed status reaches the view on the
        // main thread.
        RetrofitAPI.get().retrofitInterface(mContext)
                .realApprovePage(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AuthenStatusDTO>() {
                    @Override
                    public void call(AuthenStatusDTO authenStatusDTO) {
                        authenticationFragmentView.getRealApprovePageSuccess(authenStatusDTO);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable authenStatusDTOThrowable) {
                        authenticationFragmentView.onError(authenStatusDTOThrowable.getMessage());
                    }
                });
    }
    /**
     * 京东认证
     * @param userId
     * @param sign
     * @param flag
     */
    @Override
    public void sendJDAccredit(String userId, String sign, String flag) {
        // userId, sign and flag go to the server exactly as given; nothing here builds or checks
        // the sign.
        RetrofitAPI.get().retrofitInterface(mContext)
                .JDAccredit(userId,sign,flag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Response<String>>() {
                    @Override
                    public void call(Response<String> stringResponse) {
                        // Because the type is Response<String>, an HTTP error status is not turned
                        // into an exception: the view receives it here and must check
                        // isSuccessful() or code() itself, and only network or conversion failures
                        // go to onError.
                        authenticationFragmentView.sendJDAccreditSuccess(stringResponse);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable stringResponseThrowable) {
                        // Here the throwable is an IO or conversion failure, not an HTTP status;
                        // its message is passed on and may be null.
                        authenticationFragmentView.onError(stringResponseThrowable.getMessage());
                    }
                });
    }
}
