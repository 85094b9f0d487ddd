package com.valvitix.baichuandai.bean;

/**
 * Reply of the backend that only says whether the call worked, and why not.
 */
public class BaseAuthenPostResultDTO {
    private boolean success;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
