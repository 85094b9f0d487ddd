/*
 * Submits a user's contact information to the server. addContactInfo sends the given parameter map
 * on the IO scheduler and passes the resulting AddCardResultDTO, or the error's message, to the
 * view on the main thread.
 */
package com.valvitix.baichuandai.mvp.presenter;

import android.content.Context;

import com.valvitix.baichuandai.bean.AddCardResultDTO;
import com.valvitix.baichuandai.mvp.base.RetrofitAPI;
import com.valvitix.baichuandai.mvp.contract.ContactContract;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ContactPresenter implements ContactContract.Presenter {

    private Context mContext;
    private ContactContract.View contactView;

    public  ContactPresenter(Context context,ContactContract.View view){
        this.mContext = context;
        this.contactView =view;
    }

    /**
     * 添加联系人信息
     * @param parms
     */
    @Override
    public void addContactInfo(Map<String, String> parms) {
        // The map is forwarded as given, with no keys added or checked. A new request is made on
        // every call, so submitting twice sends the contacts twice.
        RetrofitAPI.get().retrofitInterface(mContext)
                .AddContactInfo(parms)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AddCardResultDTO>() {
                    @Override
                    public void call(AddCardResultDTO addCardResultDTO) {
                        contactView.addContactInfoSuccess(addCardResultDTO);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable addCardResultDTOThrowable) {
                        contactView.onError(addCardResultDTOThrowable.getMessage());
                    }
                });

    }
}
