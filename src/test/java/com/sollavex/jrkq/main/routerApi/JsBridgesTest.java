package com.sollavex.jrkq.main.routerApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.sollavex.jrkq.baselib.data.UserInfo;
import com.sollavex.jrkq.baselib.newWeb.WebNewNavActivity;
import com.sollavex.jrkq.baselib.newWeb.WebNewNavFragment;
import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.user.ui.account.WalletJsInterface;
import com.sollavex.jrkq.user.ui.account.activity.DWPromptActivity;
import com.sollavex.jrkq.user.ui.account.activity.VideoPickerActivity;
import com.sollavex.jrkq.user.ui.login.LoginRegisterActivity;
import com.sollavex.jrkq1.app.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The routed bridges a web page asks for (204 anchor apply, 206 wallet, 207 event sign-up). */
@RunWith(RobolectricTestRunner.class)
public class JsBridgesTest {

    private static WebView page(AppHost host) throws Exception {
        WebNewNavActivity web = (WebNewNavActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), WebNewNavActivity.class)
                .putExtra("url", "https://h5.example.test").putExtra("jsInterfaceIds", new int[]{204, 206, 207}));
        return ((WebNewNavFragment) web.getSupportFragmentManager().findFragmentById(com.sollavex.jrkq.baselib.R.id.web_new_nav_container)).getWebView();
    }

    private static String next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    private static void logIn() {
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":77}", UserInfo.class));
    }

    @Test
    public void anchorApplyAndWalletOpenTheirPagesOrTheLogin() throws Exception {
        WebView web = page(new AppHost());
        AnchorApplyJsInterface anchor = (AnchorApplyJsInterface) shadowOf(web).getJavascriptInterface("anchorApply");
        anchor.apply();
        assertEquals(LoginRegisterActivity.class.getName(), next());
        logIn();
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
        assertTrue(host.waitUntil(() -> "报名成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(AppHost.server().requests().contains("POST /api/live/activity/register activityId=12"));
    }
}
