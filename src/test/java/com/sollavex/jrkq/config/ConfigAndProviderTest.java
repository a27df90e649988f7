/*
 * Checks that the menu config fetched from AppHost's fake server sets the static switches that
 * MatchConfig and MatchFootballConfig read, and that a failed fetch leaves those switches as they
 * were. It also checks that the match provider, looked up by its route, hands over schedule
 * results both through the asynchronous Preloader and directly. Each test builds a fresh AppHost
 * first, and any server answer a test needs is set before the code under test makes its request.
 */
package com.sollavex.jrkq.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sollavex.jrkq.baselib.data.response.MatchScheduleTodayResponse;
import com.sollavex.jrkq.baselib.provider.IMatchProvider;
import com.sollavex.jrkq.baselib.provider.RouteProviderManager;
import com.sollavex.jrkq.config.match.MatchConfig;
import com.sollavex.jrkq.config.match.MatchFootballConfig;
import com.sollavex.jrkq.jrkq.component.provider.MatchProviderImpl;
import com.sollavex.jrkq.jrkq5.Preloader;
import com.sollavex.jrkq.jrkq5.entity.PreloaderResult;
import com.sollavex.jrkq1.app.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/** The menu switches from the server's config, and the providers found by route and what they hand. */
@RunWith(RobolectricTestRunner.class)
public class ConfigAndProviderTest {

    @Test
    public void switchesFollowTheServersMenuConfig() throws Exception {
        AppHost host = new AppHost();
        // football_tips_enabled is 0, so tips read false. The hot switch has no key in this answer
        // and also reads false. Only league 82 is listed, so 83 is not a video live league.
        AppHost.server().answer("/api/menu/config", 200,
                "{\"code\":200,\"data\":{\"football_anchor_enabled\":1,\"football_tips_enabled\":0,\"football_video_live_league_82\":1}}");
        host.loadMenuConfig();
        assertFalse(MatchFootballConfig.isTipsEnabled());
        assertFalse(MatchFootballConfig.isHotEnabled());
        assertTrue(MatchFootballConfig.isVideoLiveLeague("82"));
        assertFalse(MatchFootballConfig.isVideoLiveLeague("83"));
    }

    @Test
    public void failedLoadKeepsTheKeptConfig() throws Exception {
        AppHost host = new AppHost();
        // This first load has to succeed so that the later failure has a kept value, true, to
        // leave in place.
        AppHost.server().answer("/api/menu/config", 200, "{\"code\":200,\"data\":{\"match_football_open\":1}}");
        host.loadMenuConfig();
        assertTrue(MatchConfig.isFootballOpen());
        AppHost.server().answer("/api/menu/config", 500, "");
        // waits for this load's own (failed) answer
        host.loadMenuConfig();
        // Two recorded menu config GETs show that the failed load has been answered before the
        // switch is read again. A 500 with an empty body must not clear the kept value.
        assertTrue(host.waitUntil(() -> AppHost.server().requests().stream().filter(r -> r.startsWith("GET /api/menu/config")).count() == 2));
        assertTrue(MatchConfig.isFootballOpen());
    }

    @Test
    public void theDefaultPreloaderHandsTheServersSchedule() throws Exception {
        // No answer is set here, so the server's default schedule is served; the host team of its
        // first row is 曼联.
        AppHost host = new AppHost();
        AtomicReference<PreloaderResult> preloaded = new AtomicReference<>();
        AtomicBoolean answered = new AtomicBoolean();
        // Key 1 names this load. The callback runs once the answer arrives, storing the result and
        // flagging that it came.
        Preloader.load(1, result -> {
            preloaded.set(result);
            answered.set(true);
        });
        assertTrue(host.waitUntil(answered::get));
        // The entry under key 1 is removed after the answer so that it does not carry into later
        // tests.
        Preloader.remove(1);
        assertTrue(preloaded.get() != null && preloaded.get().isSucceed());
        assertEquals("曼联", ((MatchScheduleTodayResponse) preloaded.get().getData()).dataList.get(0).hostTeamName);
    }

    @Test
    public void aFailedScheduleGivesAnErrorResultInsteadOfThrowing() {
        new AppHost();
        AppHost.server().answer("/api/match/schedule/today", 500, "");
        // getDefaultMatchPreloader returns its result directly. A 500 must therefore come back as
        // a result that has not succeeded, not as an exception.
        PreloaderResult result = new MatchProviderImpl().getDefaultMatchPreloader();
        assertTrue(result != null && !result.isSucceed());
    }

    @Test
    public void providerIsFoundByItsRoute() {
        new AppHost();
        assertTrue(RouteProviderManager.getProvider(IMatchProvider.class, "/SCORE/MatchProviderImpl") instanceof MatchProviderImpl);
        // An unknown route gives null rather than some other provider.
        assertNull(RouteProviderManager.getProvider(IMatchProvider.class, "/SCORE/Nothing"));
    }
}
