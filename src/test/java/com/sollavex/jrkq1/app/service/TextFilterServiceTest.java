/*
 * Checks the push client that PushUtils holds: its login with the server's token and how each
 * room's messages are dispatched. Each test except the last first waits in loggedIn, so the job
 * scheduled at start has brought the service up. It then feeds messages through client.receive,
 * using room ids taken from PushUtils. Results are read from the domain SDK, GrayImHelper, SpUtil,
 * ScoreTabUtil, a file in the app's files dir and LiveEventBus observers. The last test refuses
 * the token and expects no login.
 */
package com.sollavex.jrkq1.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollavex.jrkq.anchor.AnchorInfo;
import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.common.im.GrayImHelper;
import com.sollavex.jrkq.common.im.ImPsParser;
import com.sollavex.jrkq.common.im.ThirdImClient;
import com.sollavex.jrkq.common.im.entity.PsScore;
import com.sollavex.jrkq.common.im.iminterface.PushUtils;
import com.sollavex.jrkq.common.utils.SpUtil;
import com.sollavex.jrkq.jrkq.util.ScoreTabUtil;
import com.sollavex.jrkq.jrkq4.TYDomainProviderSDK;
import com.sollavex.jrkq1.app.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The push connection: started through the app's job, it logs in and routes each room's messages. */
@RunWith(RobolectricTestRunner.class)
public class TextFilterServiceTest {
    private final AppHost host = new AppHost();
    /**
     * Field initializers run in order, so the client is read after the AppHost has been made.
     */
    private final ThirdImClient client = PushUtils.getInstance().getThirdImClient();

    /** The app's start has scheduled the job that starts the service; the host runs it. */
    private void loggedIn() throws Exception {
        // The idle that follows runs anything the login posted before a test sends messages.
        assertTrue(host.waitUntil(() -> PushUtils.getInstance().isLoggedIn()));
        AppHost.idle();
    }

    @Test
    public void loginWithTheServersTokenThenADomainPushReachesTheDomainSdk() throws Exception {
        loggedIn();
        assertTrue(TextFilterService.isRunning());
        assertTrue(AppHost.server().requests().stream().anyMatch(r -> r.startsWith("POST /api/im/token")
                && r.contains("uid=" + AppUtils.getDeviceId()) && r.contains("loginType=0")));
        assertEquals("push-token-7f3a", client.getDeviceToken());

        // A domain-room push is a JSON array of domain entries; the pushed domain becomes the
        // SDK's current domain.
        client.receive(PushUtils.getInstance().getDomainRoomId(), null, "[{\"domain\":\"http://pushed.example/\",\"token\":\"t\"}]");
        assertEquals("http://pushed.example/", TYDomainProviderSDK.getCurrentDomain().getDomain());
    }

    @Test
    public void eachRoomGoesToItsOwnHandler() throws Exception {
        loggedIn();
        List<Object> events = new ArrayList<>();
        LiveEventBus.get("KEY_IMReceiveAnchorInfoMessageObserver", AnchorInfo.class).observeForever(events::add);
        LiveEventBus.get("score_basketball_single", PsScore.class).observeForever(events::add);
        LiveEventBus.get("KEY_IMReceiveGrayMessageObserver", Boolean.class).observeForever(events::add);

        // After a switch message with activeIm and grayIm both "2", activeIm reads "2" but grayIm
        // reads "0". The gray observer gets TRUE, which makes it the first of the three events.
        client.receive(PushUtils.getInstance().getSwitchRoomId(), null, "{\"activeIm\":\"2\",\"grayIm\":\"2\"}");
        assertEquals("2", GrayImHelper.getInstance().getActiveIm());
        assertEquals("0", GrayImHelper.getInstance().getGrayIm());

        client.receive(PushUtils.getInstance().getActiveRoomId(), "anchor", "{\"type\":1,\"data\":{}}");
        // The anchor message's body is written to push_active.txt and also yields an AnchorInfo
        // event.
        assertTrue(new String(Files.readAllBytes(new File(RuntimeEnvironment.getApplication().getFilesDir(), "push_active.txt").toPath())).contains("\"type\":1"));

        // The score message below names sport 2 and match 7, the pair subscribed here, and its
        // PsScore becomes the third event.
        ImPsParser.subscribe(2, 7);
        client.receive(PushUtils.getInstance().getMatchRoomId(), "score", "{\"sportId\":2,\"matchId\":7,\"hostTeamNormalTimeScore\":80}");
        assertTrue(host.waitUntil(() -> events.size() == 3));
        assertEquals(Boolean.TRUE, events.get(0));
        assertTrue(events.get(1) instanceof AnchorInfo);
        assertEquals(80, ((PsScore) events.get(2)).hostTeamNormalTimeScore);

        // The same score sent to another room name posts nothing, so the count stays at three.
        client.receive("push_score_99", "score", "{\"sportId\":2,\"matchId\":7}");
        AppHost.idle();
        assertEquals(3, events.size());
    }

    @Test
    public void switchesAndScoreTabsAreSavedOnlyForThisAppsVersionAndChannel() throws Exception {
        loggedIn();
        String room = PushUtils.getInstance().getActiveRoomId();
        String version = AppUtils.getVersionName();
        // The first message names channel "other" and the second has status 0, and neither saves a
        // switch; the test treats "official" as this build's channel.
        client.receive(room, null, "{\"version\":\"" + version + "\",\"channel\":\"other\",\"status\":1,\"activeUserSwitch\":1}");
        client.receive(room, null, "{\"version\":\"" + version + "\",\"channel\":\"official\",\"status\":0,\"activeUserSwitch\":1}");
        assertFalse(SpUtil.contains("SP_Active_User_Switch"));

        // With this version, "official" and status 1, each switch is saved under its own key.
        client.receive(room, null, "{\"version\":\"" + version + "\",\"channel\":\"official\",\"status\":1,"
                + "\"activeUserSwitch\":1,\"forceLoginSwitch\":0,\"showGiftExchangeSwitch\":1}");
        assertEquals(1, SpUtil.getInt("SP_Active_User_Switch", -1));
        assertEquals(0, SpUtil.getInt("sp_force_login_switch", -1));
        assertEquals(1, SpUtil.getInt("sp_show_gift_exchange_switch", -1));

        // The channel field is a comma-separated list; having "official" in it is enough for the
        // football tabs to be saved, here two of them in order.
        client.receive(room, null, "{\"messageType\":\"0\",\"clientType\":\"1\",\"channel\":\"x,official\","
                + "\"content\":{\"footballTabs\":[{\"name\":\"英超\"},{\"name\":\"西甲\"}]}}");
        assertEquals("西甲", ScoreTabUtil.INSTANCE.getFootballTabs().get(1).getName());
    }

    @Test
    public void aRefusedTokenLeavesThePushLoggedOut() throws Exception {
        // The refusal is the body's code 500 under an HTTP 200.
        AppHost.server().answer("/api/im/token", 200, "{\"code\":500,\"msg\":\"busy\"}");
        assertTrue(host.waitUntil(() -> AppHost.server().requests().stream().anyMatch(r -> r.startsWith("POST /api/im/token"))));
        host.waitUntil(() -> false, 300);
        assertFalse(PushUtils.getInstance().isLoggedIn());
        // After a refused token the device token stays empty.
        assertEquals("", client.getDeviceToken());
    }
}
