/*
 * Loads the bank cards for a user. getBankList sends the userId through the Retrofit client on the
 * IO scheduler and reports the BankCardListDTO, or the error's message, to the view on the main
 * thread.
 */
package com.valvitix.baichuandai.mvp.presenter;

import android.content.Context;

import com.valvitix.baichuandai.bean.BankCardListDTO;
import com.valvitix.baichuandai.mvp.base.RetrofitAPI;
import com.valvitix.baichuandai.mvp.contract.CardListContract;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CardListPresenter implements CardListContract.Presenter {

    private Context mContext;
    private CardListContract.View cardListView;

    public CardListPresenter(Context context, CardListContract.View view){
        this.mContext = context;
        this.cardListView = view;
    }

    /**
     * userId is not checked here; a non-2xx reply for it arrives at onError through Retrofit's
     * adapter rather than at getBankListSuccess.
     */
    @Override
    public void getBankList(String userId) {
        RetrofitAPI.get().retrofitInterface(mContext)
                .BankList(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BankCardListDTO>() {
                    @Override
                    public void call(BankCardListDTO bankCardListDTO) {
                        cardListView.getBankListSuccess(bankCardListDTO);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable bankCardListDTOThrowable) {
                        cardListView.onError(bankCardListDTOThrowable.getMessage());
                    }
                });
    }
}
