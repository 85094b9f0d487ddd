/*
 * Supports binding a bank card in two steps: sendCodeForAddBankCard asks the server to send a
 * verification code to a phone number, and bindBankCard submits the card details as a parameter
 * map. The presenter keeps no state between the two, so whatever ties the code to the binding
 * request has to be carried in the map by the caller. Both requests run on the IO scheduler and
 * report to the view on the main thread.
 */
package com.valvitix.baichuandai.mvp.presenter;

import android.content.Context;

import com.valvitix.baichuandai.bean.AddCardResultDTO;
import com.valvitix.baichuandai.bean.SendCheckNumDTO;
import com.valvitix.baichuandai.mvp.base.RetrofitAPI;
import com.valvitix.baichuandai.mvp.contract.BindBankCardContract;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BindBankCardPresenter implements BindBankCardContract.Presenter {

    private Context mContext;
    private BindBankCardContract.View bindBankCardView;

    public BindBankCardPresenter(Context context,BindBankCardContract.View view){
        this.mContext = context;
        this.bindBankCardView = view;
    }

    /**
     * 发送验证码
     * @param phone
     */
    @Override
    public void sendCodeForAddBankCard(String phone) {
        // Each call triggers a new send request; nothing here limits how often it can be invoked.
        RetrofitAPI.get().retrofitInterface(mContext)
                .SendCodeForAddBankCard(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SendCheckNumDTO>() {
                    @Override
                    public void call(SendCheckNumDTO sendCheckNumDTO) {
                        bindBankCardView.sendCodeSuccess(sendCheckNumDTO);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable sendCheckNumDTOThrowable) {
                        bindBankCardView.onError(sendCheckNumDTOThrowable.getMessage());
                    }
                });
    }

    /**
     * 绑定银行卡
     * @param parmsMap
     */
    @Override
    public void bindBankCard(Map<String,String> parmsMap) {
        // The map is passed through unchanged, and the reply is delivered as an AddCardResultDTO.
        RetrofitAPI.get().retrofitInterface(mContext)
                .BindBankCard(parmsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AddCardResultDTO>() {
                    @Override
                    public void call(AddCardResultDTO addCardResultDTO) {
                        bindBankCardView.bindBankCardSuccess(addCardResultDTO);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable addCardResultDTOThrowable) {
                        // Both steps share this onError, so the view must be ready for either
                        // request's message.
                        bindBankCardView.onError(addCardResultDTOThrowable.getMessage());
                    }
                });
    }
}
