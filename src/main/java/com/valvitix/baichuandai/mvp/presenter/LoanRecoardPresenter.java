/*
 * Serves the loan record screen with three independent server calls: getLoanRecords fetches loan
 * records for a user and a status string, updateLoanNumber queries one loan by its loanId, and
 * repayment submits a repayment for a user's loan. Each call runs its request on the IO scheduler
 * and hands its own DTO to a matching view method on the main thread, while every failure goes to
 * the single onError. The presenter holds no loan state, so every loanId is supplied by the
 * caller.
 */
package com.valvitix.baichuandai.mvp.presenter;

import android.content.Context;

import com.valvitix.baichuandai.bean.LoanRecordListDTO;
import com.valvitix.baichuandai.bean.RepaymentDTO;
import com.valvitix.baichuandai.bean.UpdateLoanNumberResultDTO;
import com.valvitix.baichuandai.mvp.base.RetrofitAPI;
import com.valvitix.baichuandai.mvp.contract.LoanRecoardContract;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LoanRecoardPresenter implements LoanRecoardContract.Presenter {

    private Context mContext;
    private LoanRecoardContract.View loanRecoardView;

    public LoanRecoardPresenter(Context context, LoanRecoardContract.View view){
        this.mContext = context;
        this.loanRecoardView = view;
    }

    /**
     * 获取用户还款记录
     * @param userId
     * @param status
     */
    @Override
    public void getLoanRecords(String userId, String status) {
        // userId and status are passed through unchanged.
        RetrofitAPI.get().retrofitInterface(mContext)
                .GetLoanRecords(userId,status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LoanRecordListDTO>() {
                    @Override
                    public void call(LoanRecordListDTO loanRecordListDTO) {
                        // An exception thrown inside getLoanRecordsSuccess is routed by RxJava to
                        // the error action, so onError can follow a successful fetch.
                        loanRecoardView.getLoanRecordsSuccess(loanRecordListDTO);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable loanRecordListDTOThrowable) {
                        loanRecoardView.onError(loanRecordListDTOThrowable.getMessage());
                    }
                });
    }

    /**
     * 申请还款查询
     * @param loanId
     */
    @Override
    public void updateLoanNumber(String loanId) {
        // loanId is forwarded unchecked; a non-2xx reply becomes an HttpException and reaches
        // onError instead of updateLoanNumberSuccess.
        RetrofitAPI.get().retrofitInterface(mContext)
                .UpdateLoanNumber(loanId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UpdateLoanNumberResultDTO>() {
                    @Override
                    public void call(UpdateLoanNumberResultDTO updateLoanNumberResultDTO) {
                        loanRecoardView.updateLoanNumberSuccess(updateLoanNumberResultDTO);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable updateLoanNumberResultDTOThrowable) {
                        loanRecoardView.onError(updateLoanNumberResultDTOThrowable.getMessage());
                    }
                });
    }

    /**
     * 申请还款
     * @param userId
     * @param loanId
     */
    @Override
    public void repayment(String userId, String loanId) {
        // Every call sends a new request; repeated calls are not merged or blocked here.
        RetrofitAPI.get().retrofitInterface(mContext)
                .Repayment(userId,loanId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RepaymentDTO>() {
                    @Override
                    public void call(RepaymentDTO repaymentDTO) {
                        // Success here means only that the request completed and its body was
                        // parsed; whether the repayment went through has to be read from the
                        // RepaymentDTO.
                        loanRecoardView.repaymentSuccess(repaymentDTO);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable repaymentDTOThrowable) {
                        // All three calls share this error path, so the view receives only a
                        // message and cannot tell from it alone which request failed.
                        loanRecoardView.onError(repaymentDTOThrowable.getMessage());
                    }
                });
    }
}
