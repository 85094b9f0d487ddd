/*
 * Verification status reply: approveStatus plus the isAuthJd, isAuthTaobao and isAuthXxw flags,
 * all strings with getters only, so only a reflective parser fills them.
 */
package com.valvitix.baichuandai.bean;

/**
 * 认证状态: "1" when done, "0" when not.
 */
public class AuthenStatusDTO {
    private String approveStatus;
    private String isAuthJd;
    private String isAuthTaobao;
    private String isAuthXxw;

    public String getApproveStatus() {
        return approveStatus;
    }

    public String getIsAuthJd() {
        return isAuthJd;
    }

    public String getIsAuthTaobao() {
        return isAuthTaobao;
    }

    public String getIsAuthXxw() {
        return isAuthXxw;
    }
}
