package com.sollavex.jrkq.baselib.data;

/** A league (tournament) as its page shows it: name, logo, season, dates, prize pool, city and follow flag. */
public class MatchDataItem {
    public String id;
    public int sportId;
    public String cnName;
    public String logoUrl;
    public long seasonId;
    public String seasonName;
    public String startTime;
    public String endTime;
    public String pricePool;
    public String cityName;
    /** 1 when the user follows the league. */
    public int isFollow;
}
