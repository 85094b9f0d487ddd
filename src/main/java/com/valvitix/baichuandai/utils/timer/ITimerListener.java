package com.valvitix.baichuandai.utils.timer;

/**
 * Hears each tick of a BaseTimerTask, on the timer's thread.
 */
public interface ITimerListener {
    void onTimer();
}
