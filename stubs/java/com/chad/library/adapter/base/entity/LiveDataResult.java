// Stand-in for the BRVAH fork's LiveDataResult (a success flag with a message).
package com.chad.library.adapter.base.entity;

public class LiveDataResult {
    private final boolean success;
    private final String message;

    public LiveDataResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    /** The message. */
    public String a() {
        return message;
    }

    /** Whether the operation succeeded. */
    public boolean b() {
        return success;
    }
}
