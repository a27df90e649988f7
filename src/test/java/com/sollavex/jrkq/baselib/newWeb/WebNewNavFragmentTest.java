/*
 * Starts WebActivity through its static start overloads inside an AppHost and checks the embedded
 * WebNewNavFragment through the WebView shadow: the loaded URL, the registered JavaScript
 * interfaces, title updates, link handling, the reload after a login, back handling and the error
 * text. Every test opens the page through the open helpers, which wait for WebActivity to reach
 * the top before taking its fragment from the web_container slot.
 */
package com.sollavex.jrkq.baselib.newWeb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollavex.jrkq.baselib.R;
import com.sollavex.jrkq.baselib.data.UserInfo;
import com.sollavex.jrkq.baselib.web.WebActivity;
import com.sollavex.jrkq.baselib.web.interact.CommonJsInterface;
import com.sollavex.jrkq.baselib.web.interact.MainInteract;
import com.sollavex.jrkq1.app.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's web page (WebActivity showing WebNewNavFragment): the bridges of its type, title, links, back, login and errors. */
@RunWith(RobolectricTestRunner.class)
public class WebNewNavFragmentTest {
    private static final String URL = "https://h5.example.test/activity";

    /** Opens a page as the app's callers do and gives its web fragment. */
    private static WebNewNavFragment open(AppHost host, Runnable start) throws Exception {
        // Runs the launch first, then waits until the host's top activity is a WebActivity; the
        // cast fails the test if the container holds any other fragment.
        start.run();
        assertTrue(host.waitUntil(() -> host.top() instanceof WebActivity));
        return (WebNewNavFragment) ((WebActivity) host.top()).getSupportFragmentManager().findFragmentById(R.id.web_container);
    }

    private static WebNewNavFragment open(AppHost host) throws Exception {
        // This launch passes a fixed title, so the header shows that text instead of the page's
        // own title.
        return open(host, () -> WebActivity.start(RuntimeEnvironment.getApplication(), URL, "用户协议", true, 0));
    }

    @Test
    public void anAppPageLoadsWithItsBridgesParamsAndItsOwnTitle() throws Exception {
        AppHost host = new AppHost();
        // With DYNAMIC_TITLE and a params string, the page must load URL, hand the same params
        // back through the app interface and take its header from the web content.
        WebView web = open(host, () -> WebActivity.start(RuntimeEnvironment.getApplication(), URL, WebActivity.DYNAMIC_TITLE, true, 0, "{\"sid\":7}")).getWebView();
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
        assertEquals("{\"sid\":7}", ((CommonJsInterface) shadowOf(web).getJavascriptInterface("app")).getParams());
        assertTrue(shadowOf(web).getJavascriptInterface("mainInteract") instanceof MainInteract);
        assertTrue(shadowOf(web).getJavascriptInterface("systemShare") != null);
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // Simulates the page reporting its title; the header must follow it.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "数据模型");
        assertEquals("数据模型", ((TextView) host.top().findViewById(R.id.web_title)).getText().toString());
    }

    @Test
    public void payLinksGoToTheSystemAndWebLinksStayInThePage() throws Exception {
        AppHost host = new AppHost();
        WebNewNavFragment fragment = open(host);
        assertEquals("用户协议", ((TextView) host.top().findViewById(R.id.web_title)).getText().toString());
        // A weixin: link must be taken over by the fragment, which returns true and starts a
        // system activity with that exact URL as its data.
        assertTrue(fragment.shouldOverrideUrl(fragment.getWebView(), "weixin://wap/pay?prepayid=1"));
        Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("weixin://wap/pay?prepayid=1", pay.getDataString());
        // An https link also returns true, but it is loaded into the same WebView instead of
        // starting an activity.
        assertTrue(fragment.shouldOverrideUrl(fragment.getWebView(), "https://h5.example.test/next"));
        assertEquals("https://h5.example.test/next", shadowOf(fragment.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void reloadsAfterLoginAndBackGoesBackInThePageOrLeaves() throws Exception {
        AppHost host = new AppHost();
        WebNewNavFragment fragment = open(host);
        // The count is read first, so the check below counts only the reload caused by the login
        // event.
        int reloads = shadowOf(fragment.getWebView()).getReloadInvocations();
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).post(new UserInfo());
        // Lets the posted login event reach the fragment before the count is checked.
        AppHost.idle();
        assertEquals(reloads + 1, shadowOf(fragment.getWebView()).getReloadInvocations());
        // With history, back goes back once inside the page; with none, back finishes the
        // activity.
        shadowOf(fragment.getWebView()).setCanGoBack(true);
        fragment.requireActivity().onBackPressed();
        assertEquals(1, shadowOf(fragment.getWebView()).getGoBackInvocations());
        shadowOf(fragment.getWebView()).setCanGoBack(false);
        fragment.requireActivity().onBackPressed();
        assertTrue(fragment.requireActivity().isFinishing());

        // This overload takes an extra true, and back is expected to finish the page even though
        // the WebView reports history.
        WebNewNavFragment closing = open(host, () -> WebActivity.start(RuntimeEnvironment.getApplication(), URL, "隐私政策", true, true, 0));
        shadowOf(closing.getWebView()).setCanGoBack(true);
        closing.requireActivity().onBackPressed();
        assertTrue(closing.requireActivity().isFinishing());
    }

    @Test
    public void aFailedLoadOffersARetry() throws Exception {
        AppHost host = new AppHost();
        WebNewNavFragment fragment = open(host);
        // A load error must put the retry text among the host's visible texts.
        fragment.onLoadError();
        assertTrue(host.texts().contains("页面加载失败，点击重试"));
    }
}
