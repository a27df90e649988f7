package com.sollavex.jrkq.user.ui.account;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sollavex.jrkq.baselib.data.UserInfo;
import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.manager.CallbackWithStatus;
import com.sollavex.jrkq.manager.ChannelInfoManager;
import com.sollavex.jrkq1.app.AppHost;
import com.sollavex.jrkq1.app.ui.main.TransActivity;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

/** What the account area's tests share: a logged-in user, the account tab, taps and requests. */
public final class Account {
    private Account() {
    }

    static void logIn() {
        LoginManager.saveUserInfo(new Gson().fromJson("{\"uid\":1001,\"nickName\":\"球迷小王\",\"token\":\"tk-1001\","
                + "\"mobile\":\"13800138000\",\"areaNo\":\"86\",\"balance\":\"12.5\",\"integralAmount\":\"15800\"}", UserInfo.class));
    }

    static boolean requested(String prefix) {
        return AppHost.server().requests().stream().anyMatch(r -> r.startsWith(prefix));
    }

    static Intent intent(Class<? extends Activity> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** Opens the channel (recharge, second wallet page) as the server's channel info says. */
    static void openChannel(AppHost host) throws Exception {
        fetchChannel(host);
        assertTrue(ChannelInfoManager.INSTANCE.isChannelOpen());
    }

    /** Back to a closed channel, as a fresh app knows it, for the tests that follow. */
    public static void closeChannel() throws Exception {
        AppHost host = new AppHost();
        AppHost.server().answer("/api/app/channel/info", 200, "{\"code\":200,\"msg\":\"ok\",\"data\":{}}");
        fetchChannel(host);
        assertFalse(ChannelInfoManager.INSTANCE.isChannelOpen());
    }

    /** Asks the server for the channel info and waits for this request's own answer. */
    private static void fetchChannel(AppHost host) throws Exception {
        AtomicBoolean answered = new AtomicBoolean();
        ChannelInfoManager.INSTANCE.fetchChannelInfo(new CallbackWithStatus() {
            @Override
            public void onSuccess(String statusText, Integer status) {
                answered.set(true);
            }

            @Override
            public void onError(Integer status, String statusText) {
                answered.set(true);
            }
        });
        assertTrue(host.waitUntil(answered::get));
    }

    /** A tap as a user makes it, a moment after the last one. */
    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** The shown view with this text, under the activity or its dialog. */
    static View text(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the clickable view that shows this text. */
    static void tapText(AppHost host, String text) {
        View root = AppHost.dialog() != null ? AppHost.dialog().getWindow().getDecorView() : host.top().getWindow().getDecorView();
        View view = text(root, text);
        while (view != null && !view.isClickable()) {
            view = (View) view.getParent();
        }
        assertTrue(text, view != null);
        tap(view);
    }

    /** The main screen on its fourth tab, the account tab, with the server's menu switches loaded; the tab's view. */
    static View accountTab(AppHost host) throws Exception {
        host.loadMenuConfig();
        TransActivity main = (TransActivity) host.start(intent(TransActivity.class));
        ViewGroup bar = main.findViewById(com.sollavex.jrkq1.R.id.main_tab_bar);
        tap(bar.getChildAt(3));
        assertTrue(host.waitUntil(() -> main.getCurrentTab() == 3 && host.texts().contains("我的服务")));
        for (androidx.fragment.app.Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof AccountFragment) {
                return page.getView();
            }
        }
        throw new AssertionError("no account tab");
    }
}
