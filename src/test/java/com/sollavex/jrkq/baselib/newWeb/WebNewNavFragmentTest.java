package com.sollavex.jrkq.baselib.newWeb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollavex.jrkq.baselib.data.UserInfo;
import com.sollavex.jrkq.baselib.web.interact.CommonJsInterface;
import com.sollavex.jrkq.baselib.web.interact.MainInteract;
import com.sollavex.jrkq1.app.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The in-app web page: loads its URL with the asked JS bridges, handles links, back, login and errors. */
@RunWith(RobolectricTestRunner.class)
public class WebNewNavFragmentTest {
    private static final String URL = "https://h5.example.test/activity";

    private WebNewNavFragment open(AppHost host, boolean closeOnError) throws Exception {
        Activity page = host.start(new Intent(RuntimeEnvironment.getApplication(), WebNewNavActivity.class)
                .putExtra("url", URL).putExtra("jsInterfaceIds", new int[]{201, 205}).putExtra("closeOnError", closeOnError));
        return (WebNewNavFragment) ((WebNewNavActivity) page).getSupportFragmentManager().findFragmentById(com.sollavex.jrkq.baselib.R.id.web_new_nav_container);
    }

    @Test
    public void loadsTheUrlWithTheAppsBridges() throws Exception {
        AppHost host = new AppHost();
        WebView web = open(host, false).getWebView();
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
        assertTrue(shadowOf(web).getJavascriptInterface("app") instanceof CommonJsInterface);
        assertTrue(shadowOf(web).getJavascriptInterface("mainInteract") instanceof MainInteract);
        assertTrue(shadowOf(web).getJavascriptInterface("systemShare") != null);
        assertTrue(web.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void payLinksGoToTheSystemAndWebLinksStayInThePage() throws Exception {
        AppHost host = new AppHost();
        WebNewNavFragment fragment = open(host, false);
        assertTrue(fragment.shouldOverrideUrl(fragment.getWebView(), "weixin://wap/pay?prepayid=1"));
        Intent pay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("weixin://wap/pay?prepayid=1", pay.getDataString());
        assertTrue(fragment.shouldOverrideUrl(fragment.getWebView(), "https://h5.example.test/next"));
        assertEquals("https://h5.example.test/next", shadowOf(fragment.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void reloadsAfterLoginAndLeavesOnBackFromTheFirstPage() throws Exception {
        AppHost host = new AppHost();
        WebNewNavFragment fragment = open(host, false);
        int reloads = shadowOf(fragment.getWebView()).getReloadInvocations();
        LiveEventBus.get("KEY_UserLoginSuccess", UserInfo.class).post(new UserInfo());
        AppHost.idle();
        assertEquals(reloads + 1, shadowOf(fragment.getWebView()).getReloadInvocations());
        fragment.requireActivity().onBackPressed();
        assertTrue(fragment.requireActivity().isFinishing());
    }

    @Test
    public void aFailedLoadOffersARetryOrClosesWhenAsked() throws Exception {
        AppHost host = new AppHost();
        WebNewNavFragment fragment = open(host, false);
        fragment.onLoadError();
        assertTrue(host.texts().contains("页面加载失败，点击重试"));
        WebNewNavFragment closing = open(host, true);
        closing.onLoadError();
        assertTrue(closing.requireActivity().isFinishing());
    }
}
