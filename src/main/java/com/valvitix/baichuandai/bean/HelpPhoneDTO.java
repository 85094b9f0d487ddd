/*
 * Reply holding one helpline number as text.
 */
package com.valvitix.baichuandai.bean;

/**
 * 帮助热线
 */
public class HelpPhoneDTO {
    private String helpPhone;

    public String getHelpPhone() {
        return helpPhone;
    }
}
