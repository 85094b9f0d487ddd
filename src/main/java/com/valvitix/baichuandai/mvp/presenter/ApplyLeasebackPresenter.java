/*
 * Backs the lease-back application screen with two independent server calls: getCommodityType
 * loads the commodity types for the form, and whetherToLoan asks whether a loan for a given amount
 * and day count is allowed. Both move the network work to the IO scheduler and return to the main
 * thread before calling the view, so the view's callbacks can update UI directly. No state is
 * shared between the calls, and they may be made in any order.
 */
package com.valvitix.baichuandai.mvp.presenter;

import android.content.Context;

import com.valvitix.baichuandai.bean.AddCardResultDTO;
import com.valvitix.baichuandai.bean.CommodityTypeBean;
import com.valvitix.baichuandai.mvp.base.RetrofitAPI;
import com.valvitix.baichuandai.mvp.contract.ApplyLeasebackContract;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ApplyLeasebackPresenter implements ApplyLeasebackContract.Presenter {

    private Context mContext;
    private ApplyLeasebackContract.View applyLeasebackView;

    public ApplyLeasebackPresenter(Context context, ApplyLeasebackContract.View view){
        this.mContext = context;
        this.applyLeasebackView = view;
    }

    /**
     * 商品类型获取
     */
    @Override
    public void getCommodityType() {
        // Retrofit's RxJava adapter reports a non-2xx HTTP status as an HttpException, so such a
        // reply reaches onError rather than getCommodityTypeSuccess.
        RetrofitAPI.get().retrofitInterface(mContext)
                .GetCommodityType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CommodityTypeBean>() {
                    @Override
                    public void call(CommodityTypeBean commodityTypeBean) {
                        applyLeasebackView.getCommodityTypeSuccess(commodityTypeBean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable commodityTypeBeanThrowable) {
                        applyLeasebackView.onError(commodityTypeBeanThrowable.getMessage());
                    }
                });
    }

    /**
     * 是否可以借款
     * @param userId
     * @param money
     * @param day
     */
    @Override
    public void whetherToLoan(String userId, String money, String day) {
        // userId, money and day are sent as the strings given; nothing here validates or formats
        // the money.
        RetrofitAPI.get().retrofitInterface(mContext)
                .WhetherToLoan(userId,money,day)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AddCardResultDTO>() {
                    @Override
                    public void call(AddCardResultDTO addCardResultDTO) {
                        // The answer uses AddCardResultDTO, the same result type that the
                        // card-binding, contact and loan-application presenters receive.
                        applyLeasebackView.whetherToLoanSuccess(addCardResultDTO);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable addCardResultDTOThrowable) {
                        // Failures from either request reach the same onError, so the view cannot
                        // tell from the message alone which call failed.
                        applyLeasebackView.onError(addCardResultDTOThrowable.getMessage());
                    }
                });
    }
}
