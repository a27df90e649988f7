package com.sollavex.jrkq.jrkq.common.event;

/** Posted under "KEY_MatchCollectEvent" when the user follows or unfollows a match. */
public class MatchCollectEvent {
}
