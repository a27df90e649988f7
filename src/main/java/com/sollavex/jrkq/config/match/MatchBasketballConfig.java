package com.sollavex.jrkq.config.match;

import com.sollavex.jrkq.baselib.repository.UserResourceRepository;
import com.sollavex.jrkq.config.BaseConfig;
import com.sollavex.jrkq.config.ConfigId;

/**
 * 篮球赛事配置类
 * 管理篮球赛事模块的各级开关
 *
 */
public class MatchBasketballConfig extends BaseConfig {

    public static boolean isId26Enabled() {
        return isMenuEnabled(ConfigId.getId26());
    }

    public static boolean isId22Enabled() {
        return isMenuEnabled(ConfigId.getId22());
    }

    public static boolean isId28Enabled() {
        return isMenuEnabled(ConfigId.getId28());
    }

    public static boolean isId23Enabled() {
        return isMenuEnabled(ConfigId.getId23());
    }

    public static boolean isId21Enabled() {
        return isMenuEnabled(ConfigId.getId21());
    }

    public static boolean isId24Enabled() {
        return isMenuEnabled(ConfigId.getId24());
    }

    public static boolean isId265Enabled() {
        return isMenuEnabled(ConfigId.getId265());
    }

    public static boolean isId269Enabled() {
        return isMenuEnabled(ConfigId.getId269());
    }

    public static boolean isId268Enabled() {
        return isMenuEnabled(ConfigId.getId268());
    }

    public static boolean isId266Enabled() {
        return isMenuEnabled(ConfigId.getId266());
    }

    public static boolean isId267Enabled() {
        return isMenuEnabled(ConfigId.getId267());
    }

    /**
     * Uses the alias getter instead of a numbered one, but the answer still comes from the same
     * isMenuEnabled check as the rest.
     */
    public static boolean isIdAlias350Enabled() {
        return isMenuEnabled(ConfigId.getIdAlias350());
    }

    public static boolean isId252Enabled() {
        return isMenuEnabled(ConfigId.getId252());
    }

    public static boolean isId20Enabled() {
        return isMenuEnabled(ConfigId.getId20());
    }

    public static boolean isId361Enabled() {
        return isMenuEnabled(ConfigId.getId361());
    }

    /**
     * @param userId 用户ID
     * @return 该用户资源被禁用时为 false，否则取菜单开关
     */
    public static boolean isId27Enabled(String userId) {
        // 检查用户资源状态
        if (UserResourceRepository.isResourceDisabled(userId)) {
            // The user resource check comes first and short-circuits, so for a disabled resource
            // the menu state is never consulted.
            return false;
        }

        // Only reached when the user's resources are not disabled; from here the result depends on
        // the menu switch alone.
        return isMenuEnabled(ConfigId.getId27());
    }

}
