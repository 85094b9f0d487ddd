/*
 * Keeps one shared RetrofitAPI and builds the RetrofitInterface service once, using a Gson
 * converter that parses Date fields with DateTypeAdapter and keeps JSON field names unchanged;
 * later calls reuse the cached service.
 */
package com.valvitix.baichuandai.mvp.base;

import android.content.Context;

import com.blankj.utilcode.util.SPUtils;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.bind.DateTypeAdapter;

import java.util.Date;

import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitAPI extends BaseApi {

    /**
     * Created lazily by get(), which then keeps returning this same instance.
     */
    private static RetrofitAPI api;
    private RetrofitInterface retrofitInterface;

    public static RetrofitAPI get() {
        if (api == null) {
            api = new RetrofitAPI();
        }
        return api;
    }

    /**
     * The base URL comes from the base_url SPUtils preference, with a built-in default, and is
     * read only when the service is first built.
     */
    public RetrofitInterface retrofitInterface(Context context) {
        if (retrofitInterface == null) {
            //Date字段使用DateTypeAdapter解析
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(Date.class, new DateTypeAdapter())
                    //字段名按原样映射
                    .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY).create();
            /**
             * 生成service实例
             */
            retrofitInterface =
                    createRxApi(new TokenHeaderInterceptor(),
                            GsonConverterFactory.create(gson),
                            SPUtils.getInstance().getString("base_url", "http://203.0.113.1:9521/"), RetrofitInterface.class);
        }
        return retrofitInterface;
    }


}
