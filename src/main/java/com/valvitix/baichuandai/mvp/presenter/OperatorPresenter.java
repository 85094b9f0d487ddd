/*
 * Sends a phone approval confirmation for a user and mobile number through RetrofitAPI's
 * ConfirmPhoneApprove call and reports the outcome to OperatorContract's view. The request is
 * subscribed on the io scheduler and observed on the main thread. A ZhimaCallbackResultDTO goes to
 * confirmPhoneApproveSuccess, and a throwable's message goes to onError.
 */
package com.valvitix.baichuandai.mvp.presenter;

import android.content.Context;

import com.valvitix.baichuandai.bean.ZhimaCallbackResultDTO;
import com.valvitix.baichuandai.mvp.base.RetrofitAPI;
import com.valvitix.baichuandai.mvp.contract.OperatorContract;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class OperatorPresenter implements OperatorContract.Presenter {
    private Context mContext;
    private OperatorContract.View operatorView;

    public OperatorPresenter(Context context, OperatorContract.View operatorView) {
        this.mContext = context;
        this.operatorView = operatorView;
    }

    @Override
    public void confirmPhoneApprove(String userId, String mobile) {
        // mobile is not checked locally, so a malformed number surfaces only through the server
        // reply or through onError.
        RetrofitAPI.get().retrofitInterface(mContext).ConfirmPhoneApprove(userId,mobile).subscribeOn (Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ZhimaCallbackResultDTO>() {
                    @Override
                    public void call(ZhimaCallbackResultDTO zhimaCallbackResultDTO) {
                        operatorView.confirmPhoneApproveSuccess(zhimaCallbackResultDTO);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        operatorView.onError(throwable.getMessage());
                    }
                });
    }
}
