/*
 * Login reply with a token and a UserBean, besides the inherited success flag and message.
 */
package com.valvitix.baichuandai.bean;

/**
 * 登录结果
 */
public class LoginDTO extends BaseAuthenPostResultDTO {
    private String token;
    private UserBean user;

    public String getToken() {
        return token;
    }

    public UserBean getUser() {
        return user;
    }

    public static class UserBean {
        /**
         * id is an int here, while LoanListBean keeps its id as a string; convert when comparing.
         */
        private int id;
        private String phone;
        private String approveStatus;
        private String realName;
        private String idcard;
        /**
         * createdTime is text; this class fixes no format for it.
         */
        private String createdTime;

        public int getId() {
            return id;
        }

        public String getPhone() {
            return phone;
        }

        public String getApproveStatus() {
            return approveStatus;
        }

        public String getRealName() {
            return realName;
        }

        public String getIdcard() {
            return idcard;
        }

        public String getCreatedTime() {
            return createdTime;
        }
    }
}
