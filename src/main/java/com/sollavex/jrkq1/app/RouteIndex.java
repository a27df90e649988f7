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
            // community
            com.sollavex.jrkq.jrkq1.ui.community.view.CommunityHotFragmentNew.class,
            com.sollavex.jrkq.jrkq1.ui.community.view.GoodQuestionTempletePage.class,
            com.sollavex.jrkq.main.routerApi.AnchorDetailProvider.class,
            // expert
            // account
            // member and login
    };

    private RouteIndex() {
    }
}
