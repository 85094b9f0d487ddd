package com.valvitix.baichuandai.bean;

/**
 * 运营商认证结果: "0" done, "1" pending, any other code failed.
 */
public class ZhimaCallbackResultDTO {
    private String code;

    public String getCode() {
        return code;
    }
}
