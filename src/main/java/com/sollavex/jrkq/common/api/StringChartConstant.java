/*
 * Holds fixed UI wording and path pieces as public static final strings, plus one method that
 * returns a filter word. Several names carry the same text: C0, WITHDRAW and WITHDRAW_TEXT all
 * hold the withdraw wording, and four names hold the index wording. Each is a separate constant,
 * so editing one leaves the others unchanged.
 */
package com.sollavex.jrkq.common.api;

/** Words and phrases the pages share (tab titles, wallet and plan wording) and service paths. */
public class StringChartConstant {
    /** Leading part of the micro-service paths ("api-usercenter/...", "api-news/..."). */
    public static final String servicePrefix = "api";
    /**
     * An alias of servicePrefix, so both are "api". Being compile-time constants, their values are
     * copied into the classes that use them, and those classes must be rebuilt after a change.
     */
    public static final String SERVICE_PREFIX = servicePrefix;
    public static final String DEBUG_DOMAIN = "test.example";
    public static final String CHANNEL_NAME = "official";
    /** Requests whose path contains this are static resources and keep their host. */
    public static final String RESOURCE_PATH_KEYWORD = "/static/";

    /**
     * Withdraw and exchange wording: the three withdraw names and the four exchange names are
     * separate constants with equal text.
     */
    public static final String C0 = "提现";
    public static final String WITHDRAW = "提现";
    public static final String WITHDRAW_TEXT = "提现";
    public static final String EXCHANGE_TEXT = "兑换";
    public static final String SECOND_ACTION_NAME = "兑换";
    public static final String PRIZE_REDEMPTION_TITLE = "兑换";
    public static final String P = "兑换";
    public static final String FLOW_TEXT = "流水";
    public static final String SHARE_TITLE = "邀请好友一起看球";

    /**
     * Wording of the buy flow: the title, the input hint for how much of the 球钻 unit to buy, the
     * unit name, the error for a zero quantity (S) and the error for an invalid quantity (T).
     */
    public static final String E0 = "买球";
    public static final String F0 = "请输入购买球钻数量";
    public static final String G0 = "球钻";
    public static final String S = "购买数量不能为0";
    public static final String T = "请输入正确的购买数量";

    /**
     * Tab and filter labels of the match pages; INDEX_TITLE, INDEX_TAB, TAB_INDEX and ODDS hold
     * the same text, and HANDICAP equals FOOTBALL_HANDICAP_TITLE.
     */
    public static final String INDEX_TITLE = "指数";
    public static final String INDEX_TAB = "指数";
    public static final String TAB_INDEX = "指数";
    public static final String ODDS = "指数";
    public static final String TAB_CHART = "图表";
    public static final String EXTRA_TAB_TITLE = "有料";
    public static final String HANDICAP = "让球";
    public static final String OVER_UNDER = "大小球";
    public static final String LEAGUE_FILTER_NAME = "赛事";
    public static final String SEARCH_NAME = "搜索";
    public static final String TITLE_SUFFIX = "模式";
    public static final String HIGHLIGHT_KEYWORD = "红";

    public static final String EXPERT_RANK_TITLE = "人气";
    public static final String PROFIT_RANK_TITLE = "盈利";
    public static final String STREAK_RANK_TITLE = "连红";
    public static final String CONTINUOUS_RED_SUFFIX = "连红";
    public static final String y2 = "连红";
    public static final String DISCLAIMER_WORD = "投注";
    /**
     * J0 asks the user to pick at least one play option for each match. s0 says the match
     * information changed and the choice must be made again.
     */
    public static final String J0 = "请为每场赛事至少选择一个玩法选项";
    public static final String s0 = "赛事信息已变化，请重新选择";
    public static final String TEAM_HONOR_TIP = "荣誉按球迷为球队贡献的热度排名";

    public static final String TEMPLATE_CREATE_TITLE = "发布方案";
    public static final String TEMPLATE_CREATE_SUBTITLE = "分享你对赛事的观点";
    public static final String TEMPLATE_CREATE_CONTENT = "选择赛事和玩法，写下你的分析，发布后其他用户即可查看。";
    public static final String TEMPLATE_CREATE_TIP = "发布前请确认赛事和玩法无误";
    public static final String TEMPLATE_CREATE_NOTE = "方案内容须遵守社区规范";

    public static final String AI_ANALYSIS_TITLE = "AI分析";
    public static final String AI_FEATURE_NAME = "预测";
    public static final String MATCH_PT_SUBTITLE = "根据历史数据预测本场赛果";
    public static final String MATCH_PT_MEMBER_TIP = "开通会员查看完整预测";
    public static final String FOOTBALL_HANDICAP_TITLE = "让球";
    public static final String BASKETBALL_HANDICAP_TITLE = "让分";

    /** Community posts of circles whose name contains this are not shown. */
    public static String getBlockedCircleName() {
        // This value comes from a method rather than a constant field, so it is read at run time
        // and not copied into callers.
        return "彩票";
    }
}
