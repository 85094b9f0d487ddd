package com.valvitix.baichuandai.mvp.base;

import com.blankj.utilcode.util.SPUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the session token stored at login (SP "token") with every request.
 */
public class TokenHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("token", SPUtils.getInstance().getString("token"))
                .build();
        return chain.proceed(request);
    }
}
