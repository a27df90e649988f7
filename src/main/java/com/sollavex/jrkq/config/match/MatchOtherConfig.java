package com.sollavex.jrkq.config.match;

import com.sollavex.jrkq.config.BaseConfig;

/**
 * 其他赛事配置类
 *
 */
public class MatchOtherConfig extends BaseConfig {

}
