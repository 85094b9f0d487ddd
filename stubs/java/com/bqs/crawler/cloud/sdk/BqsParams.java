/*
 * Stand-in for the BaiQiShi operator-login SDK's BqsParams (a sign-in service, not rebuilt).
 */
package com.bqs.crawler.cloud.sdk;

public class BqsParams {
    private String name;
    private String certNo;
    private String mobile;
    private String partnerId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }
}
