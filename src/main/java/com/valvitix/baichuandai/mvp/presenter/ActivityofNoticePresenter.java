/*
 * Loads the notice list and reports it to a view. The constructor stores the context and view, and
 * getNoticeList runs the NewsInfo request on the IO scheduler and calls back on the main thread.
 */
package com.valvitix.baichuandai.mvp.presenter;

import android.content.Context;

import com.valvitix.baichuandai.bean.NoticeListDTO;
import com.valvitix.baichuandai.mvp.base.RetrofitAPI;
import com.valvitix.baichuandai.mvp.contract.ActivityOfNoticeContract;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ActivityofNoticePresenter implements ActivityOfNoticeContract.Presenter {

    private Context mContext;
    private ActivityOfNoticeContract.View activityOfNoticeView;

    public ActivityofNoticePresenter(Context context, ActivityOfNoticeContract.View view){
        this.mContext = context;
        this.activityOfNoticeView =view;
    }
    /**
     * 公告消息获取
     */
    @Override
    public void getNoticeList() {
        // The call takes no arguments, so each invocation fetches the whole list again. Retrofit's
        // RxJava observable is cold, so the request is sent only when subscribe runs, once per
        // call.
        RetrofitAPI.get().retrofitInterface(mContext)
                .NewsInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NoticeListDTO>() {
                    @Override
                    public void call(NoticeListDTO noticeListDTO) {
                        activityOfNoticeView.getNoticeListSuccess(noticeListDTO);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable noticeListDTOThrowable) {
                        activityOfNoticeView.onError(noticeListDTOThrowable.getMessage());
                    }
                });
    }
}
