package com.valvitix.baichuandai.common.eventbus;

/**
 * Posted by LoanActivity once a loan is applied for; the tag names the screen that should react.
 */
public class LoanActivityEvent {
    private String tag;
    private String msg;

    public LoanActivityEvent(String tag, String msg) {
        this.tag = tag;
        this.msg = msg;
    }

    public String getTag() {
        return tag;
    }

    public String getMsg() {
        return msg;
    }
}
