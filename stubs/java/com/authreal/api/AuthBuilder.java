/*
 * Plain stand-in for the YouDun (authreal) face / ID-card SDK (an identity service, not rebuilt):
 * faceAuth answers at once with a passed check of one sample person, whose four images are
 * served by the backend stand-in at the app's "base_url". No camera is used.
 */
package com.authreal.api;

import android.app.Activity;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;

public class AuthBuilder {
    private final String orderId;
    private final OnResultListener listener;
    private String userId;

    public AuthBuilder(String orderId, String authKey, String notifyUrl, OnResultListener listener) {
        this.orderId = orderId;
        this.listener = listener;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void faceAuth(Activity activity) {
        String images = SPUtils.getInstance().getString("base_url") + "recycle/front/authImage?name=";
        JsonObject result = new JsonObject();
        result.addProperty("ret_code", "000000");
        result.addProperty("ret_msg", "认证成功");
        result.addProperty("result_auth", "T");
        result.addProperty("id_name", "张三");
        result.addProperty("id_no", "110101199003077777");
        result.addProperty("addr_card", "北京市东城区示例路1号");
        result.addProperty("flag_sex", "男");
        result.addProperty("date_birthday", "1990.03.07");
        result.addProperty("branch_issued", "北京市公安局东城分局");
        result.addProperty("state_id", "汉");
        result.addProperty("start_card", "2015.01.01-2035.01.01");
        result.addProperty("be_idcard", "0.93");
        result.addProperty("url_frontcard", images + orderId + "_front");
        result.addProperty("url_backcard", images + orderId + "_back");
        result.addProperty("url_photoget", images + orderId + "_photo");
        result.addProperty("url_photoliving", images + orderId + "_living");
        listener.onResult(result.toString());
    }
}
