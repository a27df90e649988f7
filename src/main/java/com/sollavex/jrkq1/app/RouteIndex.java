/*
 * Lists the app's routed classes as one array of class literals, grouped by feature; App.onCreate
 * passes the array to ARouter.register right after ARouter.init.
 */
package com.sollavex.jrkq1.app;

/**
 * The app's routed classes (those with @Route), handed to ARouter once at start; what ARouter's
 * generated route index does in a Gradle build.
 */
final class RouteIndex {
    /**
     * Class literals don't initialize their classes, so listing them runs none of their static
     * code. Each class must exist at compile time, though, so moving or renaming a routed class
     * breaks the build here until its line is changed. The entries mix activities, fragments,
     * providers and JS interfaces, hence Class<?>.
     */
    static final Class<?>[] ROUTES = {
            // match
            com.sollavex.jrkq.jrkq.ui.home.ui.MatchHomeFragment.class,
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
            // match library
            com.sollavex.jrkq.jrkq.ui.r.activity.FeedHotSpotSecondPageActivity.class,
            com.sollavex.jrkq.jrkq.ui.r.activity.LanguageSelectActivity.class,
            com.sollavex.jrkq.jrkq.ui.r.activity.MatchLibDetailActivity.class,
            // community
            com.sollavex.jrkq.jrkq1.ui.community.view.CommunityHotFragmentNew.class,
            com.sollavex.jrkq.jrkq1.ui.community.view.GoodQuestionTempletePage.class,
            com.sollavex.jrkq.main.routerApi.AnchorDetailProvider.class,
            com.sollavex.jrkq.user.ui.account.activity.AlbumAutoPurchaseActivity.class,
            com.sollavex.jrkq.circle.ui.activity.MyBbsCircleListActivity.class,
            // expert
            com.sollavex.jrkq.jrkq2.view.ui.activity.SelectActivity.class,
            com.sollavex.jrkq.jrkq2.view.ui.activity.MaterialListActivity.class,
            // account
            com.sollavex.jrkq.user.ui.account.AccountFragment.class,
            com.sollavex.jrkq.user.ui.account.activity.VideoActivity.class,
            com.sollavex.jrkq.user.ui.account.activity.AdLandingPageActivity.class,
            com.sollavex.jrkq.user.ui.account.activity.GroupOtherShowActivity.class,
            com.sollavex.jrkq.user.ui.account.activity.GroupSummaryActivity.class,
            com.sollavex.jrkq.user.ui.account.activity.PoiAnswerDetailActivity.class,
            com.sollavex.jrkq.user.ui.account.activity.VideoPickerActivity.class,
            com.sollavex.jrkq.main.routerApi.AnchorApplyProvider.class,
            com.sollavex.jrkq.jrkq1.ui.material.MaterialConsumeFragment.class,
            com.sollavex.jrkq.jrkq1.ui.material.MaterialSubscribeFragment.class,
            com.sollavex.jrkq.main.ui.AiChatActivity.class,
            // web page bridges
            com.sollavex.jrkq.main.routerApi.AnchorApplyJsInterface.class,
            com.sollavex.jrkq.user.ui.account.WalletJsInterface.class,
            com.sollavex.jrkq.main.routerApi.RegisterActivitiesJsInterface.class,
            // member and login
            com.sollavex.jrkq.user.ui.login.RadioSettingActivity.class,
            com.sollavex.jrkq.user.ui.login.LoginRegisterActivity.class,
            com.sollavex.jrkq.user.ui.member.activity.LiveRManLiActivity.class,
            com.sollavex.jrkq.user.ui.member.activity.WebABFlagsActivity.class,
            com.sollavex.jrkq.user.ui.member.activity.CommentLikeActivity.class,
            com.sollavex.jrkq.user.ui.member.activity.SearchTeamPlayerSecondaryActivity.class,
            com.sollavex.jrkq.user.ui.member.activity.ChooseGoodsActivity.class,
            com.sollavex.jrkq.user.ui.member.activity.DevOptionActivity.class,
    };

    /**
     * Never instantiated: only the static array is used. Being package-private, it can be read
     * only by classes in this package, such as App.
     */
    private RouteIndex() {
    }
}
