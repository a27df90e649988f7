package com.sollavex.jrkq.baselib.entity;

/** Page behaviours the app reports. */
public class BaseBehavior {
    public enum BehaviorType {
        HOME_TAG
    }
}
