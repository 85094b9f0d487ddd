/*
 * About-us text in content, plus the inherited success flag and message.
 */
package com.valvitix.baichuandai.bean;

/**
 * 关于我们
 */
public class AboutUsDTO extends BaseAuthenPostResultDTO {
    private String content;

    public String getContent() {
        return content;
    }
}
