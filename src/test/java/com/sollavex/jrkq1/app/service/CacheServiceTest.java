/*
 * Checks the chat client that IMUtils hands out: which one is active, that it logs in with a token
 * fetched for this device, and which received messages reach the chat observer. signed builds a
 * message whose sign is an RSA signature over a fixed key=value text. A test can therefore send
 * one message that verifies, one altered after signing, and one that is too old. The second test
 * switches the active IM to "2" and has the server refuse its token.
 */
package com.sollavex.jrkq1.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollavex.jrkq.baselib.data.live.ChatMsgBody;
import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.common.api.ResourceConfigApi;
import com.sollavex.jrkq.common.im.GrayImHelper;
import com.sollavex.jrkq.common.im.ThirdImClient;
import com.sollavex.jrkq.common.im.iminterface.IMUtils;
import com.sollavex.jrkq1.app.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

/** The chat IM: token from the server, login, and only messages with a valid, fresh signature get through. */
@RunWith(RobolectricTestRunner.class)
public class CacheServiceTest {
    /** The private half of the key in server/api/im/signKey.json. */
    private static final String SIGNING_KEY = "MIICdwIBADANBgkqhkiG9w0BAQEFAASCAmEwggJdAgUEFcMYBLx3XK05RVLsSCWDopQTW9OMBBIWoYIMOaCW4+xWNXFP0tbNw20Bt3h2JJirstEKRPgfBmWQDabIInPirGvdRpn22pVlsHNhGGulNFlMKrm4fEB5nq50r4rQWmUdRSR5BuiZMfF9I465AmIQ9XUP320Ze/Gf4DUDkgiSoKC4ARbQOpXFUYXTdVAKs3Cb0jbQuvBF1eL1sGe/lBkN/2Oc0sqKfk/CqWnfo7MhkSzRTLiGBuOXtl00BkoNSQkwCkuEDFjmVaDDBNGTDeXsHoKWSgc8T0+0EWudU2jQbbZK1XISSIQ5GBRzO8ln4r7cTjc/KXdSsnh+ZNJLKtngohFKq4r6ME1dGSV1s+MVJSUeFLw8j606rPlcd5NbxNGtVo9PcXf5zGwyWlRPb9Plsd5G0pgnzXV0Tq5iBIyAxp2KzRPTestjJd3bfTtl32yqBbXN1jvIm/3rfjeW9ZZgnc78kPmadQ/A+aYlCgEojSft2NTM6su+C52PAIZuKZ6qrpfNcOOFury/BdqDAl+r5KAAwETMJ7Lx8Bl9Sb5BTPRclN+bTcjmicfIObsiIq3g/z/m5kbacAarqisVRFffOOYUk6ra0sb73FmP3iG46uTR55pTDLUDXwS0xeJqJ5/Q2aQUmZgsLBbooGWhLZQU8oNdIBdR4S83XPAgdQEPTNeZ8OzodfWCjRoLWgqjdWp71TWGPleiDXKLTST9JcMa+gTceqeZAPe4GnCn1SCIiHxeGMHAokaAT5EMkwUEk8/QvE1jacq/d4Fp82QAPxLFoRb6clCELZ8dH7O=";

    /**
     * JUnit makes a new instance for each test, so each test gets its own AppHost.
     */
    private final AppHost host = new AppHost();

    /**
     * The signed text joins content, nickname, pushTime and userId in that order, for example
     * "content=a&nickname=n&pushTime=1000&userId=5"; the JSON carries pushTime as a string and the
     * signature as Base64 with no line breaks, and values go in unescaped, so they must hold no
     * quotes or backslashes.
     */
    private static String signed(int type, String userId, String nickName, String content, long pushTime) throws Exception {
        String text = "content=" + content + "&nickname=" + nickName + "&pushTime=" + pushTime + "&userId=" + userId;
        Signature signer = Signature.getInstance("SHA256withRSA");
        signer.initSign(KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(SIGNING_KEY, Base64.DEFAULT))));
        signer.update(text.getBytes(StandardCharsets.UTF_8));
        return "{\"msgType\":" + type + ",\"userId\":\"" + userId + "\",\"nickName\":\"" + nickName + "\",\"content\":\"" + content
                + "\",\"pushTime\":\"" + pushTime + "\",\"sign\":\"" + Base64.encodeToString(signer.sign(), Base64.NO_WRAP) + "\"}";
    }

    @Test
    public void onlyChatMessagesWithAValidFreshSignatureArePosted() throws Exception {
        List<String> posted = new ArrayList<>();
        // Collects, in order, the content of each chat message posted to the bus.
        LiveEventBus.get("KEY_IMReceiveChatMessageObserver", ChatMsgBody.class).observeForever(m -> posted.add(m.getContent()));
        ThirdImClient client = IMUtils.getInstance().getActiveClient();
        assertEquals(ThirdImClient.RongYunIM, client.getType());
        assertTrue(host.waitUntil(client::isConnected));
        assertTrue(AppHost.server().requests().stream().anyMatch(r -> r.startsWith("POST /api/im/rongyun/token")
                && r.contains("uid=" + AppUtils.getDeviceId()) && r.contains("loginType=0")));
        // All three messages go to live_8, the room just joined.
        client.joinChatRoom("live_8", null);

        long now = ResourceConfigApi.getCurrentTime();
        // Signed for one content and then altered, so the signature no longer matches the text.
        client.receive("live_8", null, signed(0, "5", "球迷", "好球", now).replace("好球", "假球"));
        // Signed correctly but dated 120 seconds before the current time, so it is stale.
        client.receive("live_8", null, signed(0, "5", "球迷", "早就发过", now - 120_000));
        client.receive("live_8", null, signed(0, "5", "球迷", "好球", now));
        assertTrue(host.waitUntil(() -> posted.contains("好球")));
        // The extra half second lets any late post of the two rejected messages arrive before the
        // list is compared.
        host.waitUntil(() -> false, 500);
        assertEquals(List.of("好球"), posted);
    }

    @Test
    public void juggleIsUsedWhenActiveAndARefusedTokenLeavesItLoggedOut() throws Exception {
        GrayImHelper.getInstance().setActiveIm("2");
        // The HTTP status is 200, but the body's code is 401, so the refusal is in the payload.
        AppHost.server().answer("/api/im/juggle/token", 200, "{\"code\":401,\"msg\":\"refused\"}");
        ThirdImClient client = IMUtils.getInstance().getActiveClient();
        assertEquals(ThirdImClient.JUGGLEIM, client.getType());
        assertTrue(host.waitUntil(() -> AppHost.server().requests().stream().anyMatch(r -> r.startsWith("POST /api/im/juggle/token"))));
        // After the request is seen, a 300 ms pause lets the answer be handled before the client
        // is checked as still not connected.
        host.waitUntil(() -> false, 300);
        assertFalse(client.isConnected());
    }
}
