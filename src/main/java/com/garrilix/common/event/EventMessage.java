/*
 * Holds one immutable int; getCode and getPosition return the same field, so codes and positions
 * share one number space.
 */
package com.garrilix.common.event;

/** A code posted on EventBus; a reward video posts the mode it was requested with once earned. */
public class EventMessage {
    private final int code;

    public EventMessage(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** The lottery's name for the code: the position the reward was asked for. */
    public int getPosition() {
        return code;
    }
}
