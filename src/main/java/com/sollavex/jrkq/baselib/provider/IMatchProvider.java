package com.sollavex.jrkq.baselib.provider;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.sollavex.jrkq.jrkq5.entity.PreloaderResult;

/**
 * @ClassName: IMatchProvider
 * @Description: Match模块Provider接口 - 定义跨模块调用的方法
 */
public interface IMatchProvider extends IProvider {

    /**
     * 刷新比赛数据
     */
    void refreshMatches();

    /**
     * 根据比赛ID获取预载器
     *
     * @param matchId 比赛ID
     * @return 预载器结果
     */
    PreloaderResult getMatchPreloader(long matchId);

    /**
     * 根据比赛类型获取预载器
     *
     * @param matchType 比赛类型
     * @return 预载器结果
     */
    PreloaderResult getMatchPreloaderByType(int matchType);

    /**
     * 获取默认预载器
     *
     * @return 默认预载器结果
     */
    PreloaderResult getDefaultMatchPreloader();

    /**
     * 开始轮询比赛数据
     */
    void startMatchPolling();

    /**
     * 停止轮询比赛数据
     */
    void stopMatchPolling();
}
