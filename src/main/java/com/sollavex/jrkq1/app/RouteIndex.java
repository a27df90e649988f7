package com.sollavex.jrkq1.app;

/**
 * The app's routed classes (those with @Route), handed to ARouter once at start; what ARouter's
 * generated route index does in a Gradle build.
 */
final class RouteIndex {
    static final Class<?>[] ROUTES = {
            // match
            com.sollavex.jrkq.jrkq.component.provider.MatchProviderImpl.class,
            com.sollavex.jrkq.jrkq.component.provider.SettingProviderImpl.class,
            // match detail
            com.sollavex.jrkq.jrkq3.ui.activity.WebViewTranslucentActivity.class,
            com.sollavex.jrkq.jrkq3.ui.activity.WebViewHalfAlphaActivity.class,
            com.sollavex.jrkq.jrkq3.ui.activity.RouterPageActivity.class,
            com.sollavex.jrkq.jrkq3.ui.fragment.MatchOdsESportsFragment.class,
            com.sollavex.jrkq.jrkq3.ui.fragment.dota.DotaDataESportsFragment.class,
            com.sollavex.jrkq.jrkq3.ui.fragment.ESportsExtraFragment.class,
            com.sollavex.jrkq.jrkq3.ui.fragment.ESportsLeagueFragment.class,
            com.sollavex.jrkq.jrkq.ui.detail.fragment.MatchLiveChatFragment.class,
            com.sollavex.jrkq.jrkq.ui.detail.fragment.AnchorThisFragment.class,
            com.sollavex.jrkq.jrkq.ui.detail.fragment.live.LiveScoreFootballFragment.class,
            com.sollavex.jrkq.jrkq.ui.detail.fragment.live.LiveScoreBasketballFragment.class,
            com.sollavex.jrkq.jrkq.ui.detail.fragment.live.LiveScoreBaseballFragment.class,
            com.sollavex.jrkq.jrkq.ui.detail.fragment.live.LiveScoreTennisBallFragment.class,
            com.sollavex.jrkq.jrkq2.view.ui.fragemnt.MaterialMatchFragment.class,
            com.sollavex.jrkq.jrkq.ui.r.activity.BeautyFilterActivity.class,
            com.sollavex.jrkq.jrkq3.ui.activity.StorylineLoadActivity.class,
            // community
            // expert
            // account
            // member and login
    };

    private RouteIndex() {
    }
}
