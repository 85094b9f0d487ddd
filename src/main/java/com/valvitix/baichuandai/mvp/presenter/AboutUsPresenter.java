/*
 * Fetches the about-us content for a given type and hands it to a view. getAboutUs starts the
 * request through the shared RetrofitAPI client on the IO scheduler, then delivers the resulting
 * AboutUsDTO, or the error's message, to the view on the Android main thread.
 */
package com.valvitix.baichuandai.mvp.presenter;

import android.content.Context;

import com.valvitix.baichuandai.bean.AboutUsDTO;
import com.valvitix.baichuandai.mvp.base.RetrofitAPI;
import com.valvitix.baichuandai.mvp.contract.AboutUsContract;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AboutUsPresenter implements AboutUsContract.Presenter {

    private Context mContext;
    private AboutUsContract.View aboutUsView;

    public AboutUsPresenter(Context context, AboutUsContract.View view){
        this.mContext = context;
        this.aboutUsView = view;
    }

    /**
     * 关于我们
     */
    @Override
    public void getAboutUs(String type) {
        RetrofitAPI.get().retrofitInterface(mContext)
                .AboutUs(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AboutUsDTO>() {
                    @Override
                    public void call(AboutUsDTO aboutUsDTO) {
                        aboutUsView.getAboutUsSuccess(aboutUsDTO);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable aboutUsDTOThrowable) {
                        // The view gets only getMessage(), which is null for a throwable built
                        // without a message, so onError must accept null.
                        aboutUsView.onError(aboutUsDTOThrowable.getMessage());
                    }
                });
    }
}
