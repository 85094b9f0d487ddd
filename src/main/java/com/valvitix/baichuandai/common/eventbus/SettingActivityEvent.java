package com.valvitix.baichuandai.common.eventbus;

/**
 * Settings event that MainActivity listens for; the tag names the receiver.
 */
public class SettingActivityEvent {
    private String tag;

    public SettingActivityEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
