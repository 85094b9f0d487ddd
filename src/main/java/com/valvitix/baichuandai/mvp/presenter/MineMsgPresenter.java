/*
 * Fetches one page of messages for a user through RetrofitAPI's messageList call and returns it to
 * MineMsgContract's view. The request runs on the io scheduler, and the result or error is
 * delivered on the main thread. A success goes to getMessageListSuccess and any failure's message
 * goes to onError.
 */
package com.valvitix.baichuandai.mvp.presenter;

import android.content.Context;

import com.valvitix.baichuandai.bean.MessageListDTO;
import com.valvitix.baichuandai.mvp.base.RetrofitAPI;
import com.valvitix.baichuandai.mvp.contract.MineMsgContract;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MineMsgPresenter implements MineMsgContract.Presenter {

    private Context mContext;
    private MineMsgContract.View mineMsgView;

    public MineMsgPresenter(Context context, MineMsgContract.View mineMsgView) {
        this.mContext = context;
        this.mineMsgView = mineMsgView;
    }

    @Override
    public void getMessageList(String userId, String currentPage) {
        // currentPage is a String sent as is; moving from one page to the next, such as from 1 to
        // 2, is left to the caller.
        RetrofitAPI.get().retrofitInterface(mContext).messageList(userId, currentPage).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MessageListDTO>() {
                    @Override
                    public void call(MessageListDTO messageListDTO) {
                        mineMsgView.getMessageListSuccess(messageListDTO);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mineMsgView.onError(throwable.getMessage());
                    }
                });
    }
}
