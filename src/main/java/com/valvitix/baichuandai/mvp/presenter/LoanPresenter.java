/*
 * Sends a loan application. applyForLoan posts the caller's parameter map through the shared
 * Retrofit client on the IO scheduler and hands the resulting AddCardResultDTO, or the error's
 * message, to the view on the main thread.
 */
package com.valvitix.baichuandai.mvp.presenter;

import android.content.Context;

import com.valvitix.baichuandai.bean.AddCardResultDTO;
import com.valvitix.baichuandai.mvp.base.RetrofitAPI;
import com.valvitix.baichuandai.mvp.contract.LoanContract;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LoanPresenter implements LoanContract.Presenter {

    private Context mContext;
    private LoanContract.View loanView;

    public  LoanPresenter(Context context, LoanContract.View view){
        this.mContext = context;
        this.loanView = view;
    }

    /**
     * 申请借款
     * @param parms
     */
    @Override
    public void applyForLoan(Map<String, String> parms) {
        // The map goes out as given. Each call sends a new application, since nothing here tracks
        // a request in flight or drops repeats.
        RetrofitAPI.get().retrofitInterface(mContext)
                .ApplyForLoan(parms)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AddCardResultDTO>() {
                    @Override
                    public void call(AddCardResultDTO addCardResultDTO) {
                        loanView.applyForLoanSuccess(addCardResultDTO);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable addCardResultDTOThrowable) {
                        // A throwable without a message is passed on as null.
                        loanView.onError(addCardResultDTOThrowable.getMessage());
                    }
                });
    }
}
