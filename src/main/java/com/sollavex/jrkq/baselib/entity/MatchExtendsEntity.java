package com.sollavex.jrkq.baselib.entity;

/**
 * The extras of a match that the list requests separately from the schedule (live video and
 * animation, anchors, tips, hot value, lottery round); merged into the list rows by match id.
 */
public class MatchExtendsEntity {
    public int matchId;
    public boolean hasAnimLive;
    public boolean hasVideoLive;
    public int hasAnchor;
    public String anchorImg;
    public int hasTips;
    public int hasHot;
    public int hotValue;
    public String jcRound;
}
