/*
 * Loads the main screen's data from the RetrofitAPI interface and hands each result to
 * MainActivityContract's view: a login check, the banner list, a help phone number and the
 * realApprovePage status. Each request follows the same path. It is issued on the io scheduler and
 * observed on the main thread, its success goes to a dedicated view method, and any throwable's
 * message goes to onError. The four methods share only the context and view from the constructor
 * and can be called in any order.
 */
package com.valvitix.baichuandai.mvp.presenter;

import android.content.Context;

import com.valvitix.baichuandai.bean.AuthenStatusDTO;
import com.valvitix.baichuandai.bean.HelpPhoneDTO;
import com.valvitix.baichuandai.bean.HomeBannerListDTO;
import com.valvitix.baichuandai.bean.LoginDTO;
import com.valvitix.baichuandai.mvp.base.RetrofitAPI;
import com.valvitix.baichuandai.mvp.contract.MainActivityContract;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MainActivityPresenter implements MainActivityContract.Presenter {

    private Context mContext;
    private MainActivityContract.View mainActivityView;

    public MainActivityPresenter(Context context, MainActivityContract.View mainActivityView) {
        this.mContext = context;
        this.mainActivityView = mainActivityView;
    }

    @Override
    public void checkUserLogin(String phone, String password) {
        // Uses the same login call as LoginAndRegisPresenter.userLogin but reports to
        // checkLoginSuccess, so the result reaches the main screen's view rather than the login
        // view.
        RetrofitAPI.get().retrofitInterface(mContext).login(phone,
                password).subscribeOn (Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LoginDTO>() {
                    @Override
                    public void call(LoginDTO loginDTO) {
                        mainActivityView.checkLoginSuccess(loginDTO);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Any throwable's message goes to onError; a null message is passed on as
                        // null.
                        mainActivityView.onError(throwable.getMessage());
                    }
                });
    }

    @Override
    public void getBanner() {
        // pptList takes no arguments, and the banner list is passed on unfiltered.
        RetrofitAPI.get().retrofitInterface(mContext).pptList().subscribeOn (Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HomeBannerListDTO>() {
                    @Override
                    public void call(HomeBannerListDTO homeBannerListDTO) {
                        mainActivityView.getBannerSuccess(homeBannerListDTO);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mainActivityView.onError(throwable.getMessage());
                    }
                });
    }

    @Override
    public void getHelpPhone() {
        // helpPhone takes no arguments; its reply goes to getHelpPhoneSuccess as received.
        RetrofitAPI.get().retrofitInterface(mContext).helpPhone()
                .subscribeOn (Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HelpPhoneDTO>() {
                    @Override
                    public void call(HelpPhoneDTO helpPhoneDTO) {
                        mainActivityView.getHelpPhoneSuccess(helpPhoneDTO);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mainActivityView.onError(throwable.getMessage());
                    }
                });
    }

    @Override
    public void getRealApprovePage(String userId) {
        // userId is passed through as given, and an empty or null id is not screened here.
        RetrofitAPI.get().retrofitInterface(mContext).realApprovePage(userId).subscribeOn (Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AuthenStatusDTO>() {
                    @Override
                    public void call(AuthenStatusDTO authenStatusDTO) {
                        mainActivityView.getRealApprovePageSuccess(authenStatusDTO);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mainActivityView.onError(throwable.getMessage());
                    }
                });
    }


}
