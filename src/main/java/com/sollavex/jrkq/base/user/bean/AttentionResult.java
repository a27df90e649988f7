package com.sollavex.jrkq.base.user.bean;

/** Answer of a follow/unfollow request: whether the user now follows. */
public class AttentionResult {
    private boolean isAttention;

    public boolean isIsAttention() {
        return isAttention;
    }
}
