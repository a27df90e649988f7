package com.sollavex.jrkq.baselib.data;

/**
 * Sports and list kinds with the code the server and the lists use for them. Ball sports use
 * their sport id (baseball 3, tennis 5); the esports games 101-104 (-2 for all esports); the
 * football list kinds the filter ids (all 0, search 6, hot 9).
 */
public enum MatchEnum {
    BASE_BALL(3, "棒球"),
    TENNIS_BALL(5, "网球"),
    E_SPORT(-2, "电竞"),
    CS(101, "CS"),
    LOL(102, "LOL"),
    KOG(103, "王者荣耀"),
    DOTA(104, "DOTA2"),
    ALL_FOOTBALL(0, "全部"),
    SEARCH(6, "搜索"),
    HOT_FOOTBALL(9, "热门");

    public final int code;
    public final String desc;

    MatchEnum(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }
}
