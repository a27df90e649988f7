/*
 * Each method asks BaseConfig.isMenuEnabled about one fixed menu key, so every key must match the
 * one the menu config uses; renaming a key changes which switch that method reads.
 */
package com.sollavex.jrkq.config.zone;

import com.sollavex.jrkq.config.BaseConfig;

/**
 * 个人主页配置：主页各专区及广告落地页的开关
 */
public class ZoneConfig extends BaseConfig {

    public static boolean isAdLandingPageEnabled() {
        return isMenuEnabled("zone_ad_landing_page_enabled");
    }

    public static boolean isInfoZoneEnabled() {
        return isMenuEnabled("zone_info_enabled");
    }

    public static boolean isCommunityZoneEnabled() {
        return isMenuEnabled("zone_community_enabled");
    }

    public static boolean isMicroVideoZoneEnabled() {
        return isMenuEnabled("zone_micro_video_enabled");
    }

    public static boolean isMaterialZoneEnabled() {
        return isMenuEnabled("zone_material_enabled");
    }

    public static boolean isAnchorZoneEnabled() {
        return isMenuEnabled("zone_anchor_enabled");
    }
}
