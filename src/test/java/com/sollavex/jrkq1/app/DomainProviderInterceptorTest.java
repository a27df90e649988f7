/*
 * Checks how the OkHttp client that RxHttpPlugins holds after the app's setup handles failing
 * domains, and how the domain SDK keeps its list. setUp makes an AppHost, then starts a second
 * StandInServer and gives the SDK a list holding only that server. A request the primary server
 * refuses can then be seen landing on the backup, through the backup's request log. tearDown stops
 * the backup after each test. The last test calls DomainProviderInterceptor directly through
 * FakeChain, whose next step always returns a canned response, so no network is involved.
 */
package com.sollavex.jrkq1.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollavex.jrkq.baselib.data.UserInfo;
import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.jrkq4.TYDomainProviderSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ConnectException;
import java.net.ServerSocket;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import backend.StandInServer;
import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import rxhttp.RxHttpPlugins;

/** Domain failover of the OkHttp client the app builds at start, and the domain list it is fed. */
@RunWith(RobolectricTestRunner.class)
public class DomainProviderInterceptorTest {
    /**
     * A second server started from the same resource directory for each test; assertions on its
     * requests count only what was failed over to it.
     */
    private StandInServer backup;

    @Before
    public void setUp() throws Exception {
        new AppHost();
        backup = new StandInServer(Paths.get("src/test/resources/server").toAbsolutePath());
        TYDomainProviderSDK.handleDomainMessage("[{\"domain\":\"" + backup.url().replace("127.0.0.1", "localhost") + "\"}]");
    }

    @After
    public void tearDown() {
        backup.stop();
    }

    /**
     * Sends a GET for path, appended to the primary server's URL, straight through the app's
     * client, so every interceptor on it sees the call; the caller closes the Response.
     */
    private Response get(String path) throws Exception {
        return RxHttpPlugins.getOkHttpClient().newCall(new Request.Builder().url(AppHost.server().url() + path).build()).execute();
    }

    @Test
    public void unavailableHostIsRetriedOnTheNextDomain() throws Exception {
        // The primary answers 503 with an empty body, so the 200 carrying footballTabs must come
        // from the backup, which logs exactly one GET for the path.
        AppHost.server().answer("/api/app/match/tabs", 503, "");
        try (Response response = get("api/app/match/tabs")) {
            assertEquals(200, response.code());
            assertTrue(response.body().string().contains("footballTabs"));
        }
        assertEquals(1, backup.requests().stream().filter(r -> r.startsWith("GET /api/app/match/tabs")).count());
    }

    @Test
    public void originAnswerIsReturnedAsIs() throws Exception {
        // The same path answered 502, but with the x-hit-server/origin pair: the caller gets the
        // 502 and the backup sees no request for the path at all.
        AppHost.server().answer("/api/app/match/tabs", 502, "{}", "x-hit-server", "origin");
        try (Response response = get("api/app/match/tabs")) {
            assertEquals(502, response.code());
        }
        assertTrue(backup.requests().stream().noneMatch(r -> r.contains("/api/app/match/tabs")));
    }

    @Test
    public void aRequestThatCannotConnectAndHasNoOtherDomainFailsWithItsConnectionError() throws Exception {
        int port;
        // Binding port 0 takes a free port and closing the socket releases it, so nothing is
        // listening there when the request is sent.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        String gone = "http://127.0.0.1:" + port + "/";
        // Replaces the list with only the dead domain, leaving nothing to fail over to.
        TYDomainProviderSDK.handleDomainMessage("[{\"domain\":\"" + gone + "\"}]");
        try {
            RxHttpPlugins.getOkHttpClient().newCall(new Request.Builder().url(gone + "api/app/match/tabs").build()).execute();
            // Reached only if execute returns; the test requires the connection error to be thrown
            // to the caller.
            fail();
        } catch (ConnectException expected) {
        }
    }

    @Test
    public void aFetchedDomainWhoseCdnCannotBeDecodedIsDropped() throws Exception {
        // the app's start with the server setting saved
        TYDomainProviderConfig.init(RuntimeEnvironment.getApplication());
        // Of the two domains fetched, the one whose cdn is "unchecked" must be dropped, leaving
        // only kept.example in the cached list.
        AppHost.server().answer("/api/domain/list", 200, "{\"code\":200,\"data\":[{\"domain\":\"http://kept.example/\"},"
                + "{\"domain\":\"http://unchecked.example/\",\"cdn\":\"unchecked\"}]}");
        CountDownLatch refreshed = new CountDownLatch(1);
        // The callback counts the latch down; the test waits on it for at most ten seconds before
        // reading the cached list.
        TYDomainProviderSDK.refreshDomain(v -> refreshed.countDown());
        assertTrue(refreshed.await(10, TimeUnit.SECONDS));
        assertEquals(1, TYDomainProviderSDK.getCachedDomainList().size());
        assertEquals("http://kept.example/", TYDomainProviderSDK.getCachedDomainList().get(0).getDomain());
    }

    @Test
    public void aDomainRefreshWhoseSourcesAllFailStillEnds() throws Exception {
        // The list endpoint fails with 500, yet the refresh must still call back, having also
        // requested the backup endpoint.
        AppHost.server().answer("/api/domain/list", 500, "");
        CountDownLatch refreshed = new CountDownLatch(1);
        TYDomainProviderSDK.refreshDomain(v -> refreshed.countDown());
        assertTrue(refreshed.await(10, TimeUnit.SECONDS));
        assertTrue(AppHost.server().requests().stream().anyMatch(r -> r.startsWith("GET /api/domain/backup")));
    }

    @Test
    public void code9527LogsTheUserOut() throws Exception {
        // A saved user and token make isLogin true before the call, so the later false can only
        // come from the 9527 answer.
        UserInfo user = new UserInfo();
        user.setNickName("球迷");
        LoginManager.saveUserInfo(user);
        LoginManager.saveToken("t1");
        assertTrue(LoginManager.isLogin());
        AtomicBoolean loggedOut = new AtomicBoolean();
        // observeForever needs no lifecycle owner, so the flag is set whenever the logout event is
        // posted.
        LiveEventBus.get("KEY_LogoutEvent").observeForever(o -> loggedOut.set(true));
        Request request = new Request.Builder().url(AppHost.server().url() + "api/user/info").build();
        Interceptor.Chain chain = new FakeChain(request, new Response.Builder().request(request)
                .protocol(Protocol.HTTP_1_1).code(9527).message("expired").build());
        // The interceptor's returned response is ignored; only its effects, the posted event and
        // the cleared login, are checked.
        new DomainProviderInterceptor().intercept(chain);
        // A fresh AppHost is used just for its waitUntil, giving the event time to arrive.
        assertTrue(new AppHost().waitUntil(loggedOut::get));
        assertFalse(LoginManager.isLogin());
    }

    /** A chain whose next interceptor always answers with the given response. */
    private static class FakeChain implements Interceptor.Chain {
        private final Request request;
        private final Response response;

        FakeChain(Request request, Response response) {
            this.request = request;
            this.response = response;
        }

        @Override
        public Request request() {
            return request;
        }

        @Override
        public Response proceed(Request request) {
            // The canned response is rebuilt around whatever request the interceptor passes on, so
            // a rewritten request shows in the result.
            return response.newBuilder().request(request).build();
        }

        @Override
        public okhttp3.Connection connection() {
            // There is no connection or call; null here holds only as long as the interceptor
            // under test does not use them.
            return null;
        }

        @Override
        public okhttp3.Call call() {
            return null;
        }

        @Override
        public int connectTimeoutMillis() {
            // Timeouts read as zero and each with* method returns this unchanged, so any timeout
            // change made by the interceptor is dropped.
            return 0;
        }

        @Override
        public Interceptor.Chain withConnectTimeout(int timeout, java.util.concurrent.TimeUnit unit) {
            return this;
        }

        @Override
        public int readTimeoutMillis() {
            return 0;
        }

        @Override
        public Interceptor.Chain withReadTimeout(int timeout, java.util.concurrent.TimeUnit unit) {
            return this;
        }

        @Override
        public int writeTimeoutMillis() {
            return 0;
        }

        @Override
        public Interceptor.Chain withWriteTimeout(int timeout, java.util.concurrent.TimeUnit unit) {
            return this;
        }
    }
}
