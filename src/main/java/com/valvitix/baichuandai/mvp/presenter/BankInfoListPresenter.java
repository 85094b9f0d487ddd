/*
 * Fetches the list of supported banks and passes it to a view. getBankInfoList runs the BankInfo
 * request on the IO scheduler and delivers the BankInfoDTO, or the error's message, on the main
 * thread.
 */
package com.valvitix.baichuandai.mvp.presenter;

import android.content.Context;

import com.valvitix.baichuandai.bean.BankInfoDTO;
import com.valvitix.baichuandai.mvp.base.RetrofitAPI;
import com.valvitix.baichuandai.mvp.contract.BankInfoListContract;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BankInfoListPresenter implements BankInfoListContract.Presenter {

    private Context mContext;
    private BankInfoListContract.View bankInfoListView;

    public BankInfoListPresenter(Context context, BankInfoListContract.View view){
        this.mContext = context;
        this.bankInfoListView = view;
    }

    /**
     * 公司的支持及其接口
     */
    @Override
    public void getBankInfoList() {
        RetrofitAPI.get().retrofitInterface(mContext)
                .BankInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BankInfoDTO>() {
                    @Override
                    public void call(BankInfoDTO bankInfoDTO) {
                        // If getBankInfoListSuccess throws, RxJava's safe subscriber routes that
                        // exception to the error action below, so the view may see onError after a
                        // successful reply.
                        bankInfoListView.getBankInfoListSuccess(bankInfoDTO);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable bankInfoDTOThrowable) {
                        bankInfoListView.onError(bankInfoDTOThrowable.getMessage());
                    }
                });
    }
}
