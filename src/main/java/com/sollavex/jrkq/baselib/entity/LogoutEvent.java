package com.sollavex.jrkq.baselib.entity;

/** Posted on "KEY_LogoutEvent" once the user has logged out. */
public class LogoutEvent {
}
