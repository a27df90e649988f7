/*
 * Endpoint paths for the member center, each made by appending a service path to
 * StringChartConstant.servicePrefix, plus a helper that puts the API base URL in front of them;
 * every request in MemberVM passes its path through buildUrl.
 */
package com.sollavex.jrkq.user.ui.member.vm;

import com.sollavex.jrkq.common.api.BaseHttpApi;
import com.sollavex.jrkq.common.api.StringChartConstant;

public class MemberConstant {
    public static final String doneTaskUrl = StringChartConstant.servicePrefix + "-usercenter/experience/app/finished/task";//任务,已完成
    public static final String levelUrl = StringChartConstant.servicePrefix + "-usercenter/experience/level";//等级
    public static final String privilegeUrl = StringChartConstant.servicePrefix + "-usercenter/experience/privilege";//权益
    public static final String privilegeDescriptionUrl = StringChartConstant.servicePrefix + "-usercenter/experience/privilege/description";//权益规则说明
    public static final String undoneTaskUrl = StringChartConstant.servicePrefix + "-usercenter/experience/unfinished/task";//任务,未完成
    public static final String exchangeUrl = StringChartConstant.servicePrefix + "-integral/integral/exchange";//球票兑换球钻
    public static final String exchangePrivilegeDetailUrl = StringChartConstant.servicePrefix + "-integral/integral/exchange/privilege/detail/get";//获取球票兑换权益
    public static final String exchangeHistoryUrl = StringChartConstant.servicePrefix + "-integral/integral/app/exchange/history";//兑换历史
    public static final String reportUrl = StringChartConstant.servicePrefix + "-usercenter/userExpTask/report";//经验任务上报



    /**
     * BaseHttpApi.getBaseUrl is read on each call rather than stored, and the two parts are joined
     * with no separator added, so the base URL and servicePrefix must already fit together.
     */
    public static String buildUrl(String baseUrl) {
        return BaseHttpApi.getBaseUrl() + baseUrl;
    }

}
