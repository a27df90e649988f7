/*
 * Robolectric tests that reach a web page through the first banner of the AlphaCoverEditActivity
 * screen and then call the JavaScript objects registered on that page's WebView directly. page()
 * drives the whole path: it starts the screen, waits for banners, forces a layout, clicks the
 * first row, waits for WebActivity and pulls the WebView out of its fragment. next() reads which
 * activity each bridge call launched, and logIn() saves a user so that login-gated bridges go past
 * the login page. Each bridge call is therefore checked by the class of the activity it starts, or
 * by the request and toast it produces.
 */
package com.sollavex.jrkq.main.routerApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.sollavex.jrkq.baselib.data.UserInfo;
import com.sollavex.jrkq.baselib.newWeb.WebNewNavFragment;
import com.sollavex.jrkq.baselib.web.WebActivity;
import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.user.ui.account.WalletJsInterface;
import com.sollavex.jrkq.user.ui.account.activity.AlphaCoverEditActivity;
import com.sollavex.jrkq.user.ui.account.activity.DWPromptActivity;
import com.sollavex.jrkq.user.ui.account.activity.VideoPickerActivity;
import com.sollavex.jrkq.user.ui.login.LoginRegisterActivity;
import com.sollavex.jrkq1.app.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The routed bridges of the activity centre's pages (204 anchor apply, 206 wallet, 207 event sign-up). */
@RunWith(RobolectricTestRunner.class)
public class JsBridgesTest {

    /** The activity centre's first banner, tapped: its web page. */
    private static WebView page(AppHost host) throws Exception {
        Activity centre = host.start(new Intent(RuntimeEnvironment.getApplication(), AlphaCoverEditActivity.class));
        RecyclerView banners = centre.findViewById(com.sollavex.jrkq.user.R.id.ome);
        assertTrue(host.waitUntil(() -> banners.getAdapter().getItemCount() > 0));
        // Forcing an exact 720×1200 measure and layout makes the RecyclerView bind its first rows,
        // so that a holder exists for position 0. Without this step,
        // findViewHolderForAdapterPosition can return null, and the click on the next line would
        // fail.
        banners.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        banners.layout(0, 0, 720, 1200);
        banners.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(host.waitUntil(() -> host.top() instanceof WebActivity));
        WebView web = ((WebNewNavFragment) ((WebActivity) host.top()).getSupportFragmentManager()
                .findFragmentById(com.sollavex.jrkq.baselib.R.id.web_container)).getWebView();
        // The banner must load its page with a token query parameter. A page opened without one
        // fails here, before any bridge is looked up.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://act.example/spring?token="));
        return web;
    }

    private static String next() {
        // Robolectric's getNextStartedActivity takes the oldest queued start off the queue, so
        // successive calls return launches in the order they happened. If nothing was started, the
        // result is null and getComponent throws.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    private static void logIn() {
        // Only uid is given, so Gson leaves the other UserInfo fields at their defaults. That is
        // enough for the bridges to treat the user as logged in.
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":77}", UserInfo.class));
    }

    @Test
    public void anchorApplyAndWalletOpenTheirPagesOrTheLogin() throws Exception {
        WebView web = page(new AppHost());
        AnchorApplyJsInterface anchor = (AnchorApplyJsInterface) shadowOf(web).getJavascriptInterface("anchorApply");
        // This call is made while logged out, and it is expected to open the login page instead of
        // the apply page.
        anchor.apply();
        assertEquals(LoginRegisterActivity.class.getName(), next());
        logIn();
        // The same bridge instance is called again after logIn(). It now opens DWPromptActivity,
        // so the login state is read at the time of the call, not when the bridge was created.
        anchor.apply();
        assertEquals(DWPromptActivity.class.getName(), next());
        ((WalletJsInterface) shadowOf(web).getJavascriptInterface("wallet")).toRecharge();
        assertEquals(VideoPickerActivity.class.getName(), next());
    }

    @Test
    public void registerSignsUpForTheEvent() throws Exception {
        AppHost host = new AppHost();
        logIn();
        ((RegisterActivitiesJsInterface) shadowOf(page(host)).getJavascriptInterface("registerActivities")).register("12");
        // The toast comes after the server's answer, so the test waits for it instead of reading
        // it straight away.
        assertTrue(host.waitUntil(() -> "报名成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(AppHost.server().requests().contains("POST /api/live/activity/register activityId=12"));
    }
}
