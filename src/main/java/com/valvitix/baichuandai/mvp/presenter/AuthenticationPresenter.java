/*
 * Handles two authentication tasks for a view: downLoadFile fetches a file over plain OkHttp into
 * destFileName inside destDir and reports the saved File, and realApproveForApp submits the
 * real-name form as a parameter map through the Retrofit client. The download uses OkHttpUtils
 * callbacks, while the form uses RxJava with IO-thread work and main-thread delivery. The two
 * tasks share only the context and view fields.
 */
package com.valvitix.baichuandai.mvp.presenter;

import android.content.Context;

import com.valvitix.baichuandai.bean.BaseAuthenPostResultDTO;
import com.valvitix.baichuandai.mvp.base.RetrofitAPI;
import com.valvitix.baichuandai.mvp.contract.AuthenticationContract;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AuthenticationPresenter implements AuthenticationContract.Presenter {

    private Context mContext;
    private AuthenticationContract.View authenticationView;

    public AuthenticationPresenter(Context context,AuthenticationContract.View view){
        this.mContext = context;
        this.authenticationView = view;
    }

    /**
     * 下载认证文件
     * @param type
     * @param url
     * @param destDir
     * @param destFileName
     */
    @Override
    public void downLoadFile(final int type, String url, final String destDir, final String destFileName) {
        // type is not sent anywhere; it is only handed back on success so the view can tell which
        // download finished, since every download ends in the same downLoadFileSuccess callback.
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new FileCallBack(destDir, destFileName)
                {

                    @Override
                    public void onBefore(Request request, int id) {

                    }

                    // Progress is ignored, so the view learns only of completion or failure.
                    @Override
                    public void inProgress(float progress, long total, int id) {
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The exception is dropped and the view gets this fixed message, so the
                        // cause of a failed download is not reported.
                        authenticationView.onError("文件下载失败");
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        authenticationView.downLoadFileSuccess(type,response);

                    }
                });
    }

    /**
     * 实名认证提交
     */
    @Override
    public void realApproveForApp(Map<String,String> parms) {
        // The map is sent as given; no keys are added or checked here.
        RetrofitAPI.get().retrofitInterface(mContext)
                .RealApproveForApp(parms)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseAuthenPostResultDTO>() {
                    @Override
                    public void call(BaseAuthenPostResultDTO baseAuthenPostResultDTO) {
                        authenticationView.realApproveForAppSuccess(baseAuthenPostResultDTO);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable baseAuthenPostResultDTOThrowable) {
                        authenticationView.onError(baseAuthenPostResultDTOThrowable.getMessage());
                    }
                });
    }
}
