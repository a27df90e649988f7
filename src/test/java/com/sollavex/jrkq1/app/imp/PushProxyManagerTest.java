package com.sollavex.jrkq1.app.imp;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.sollavex.jrkq.wrap.IPushProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The push proxy: without the push SDK (not found by reflection) its calls do nothing; with one they reach it. */
@RunWith(RobolectricTestRunner.class)
public class PushProxyManagerTest {

    @Test
    public void withoutThePushSdkTheAppGoesOn() {
        Application app = RuntimeEnvironment.getApplication();
        PushProxyManager.getInstance().init(app);
        PushProxyManager.getInstance().forwardBiz(app, new Bundle());
        PushProxyManager.getInstance().postJPRegistrationID();
    }

    @Test
    public void callsReachTheImplementation() {
        List<String> calls = new ArrayList<>();
        PushProxyManager proxy = new PushProxyManager(new IPushProxy() {
            @Override
            public void forwardBiz(Context context, Bundle bundle) {
                calls.add("forward " + bundle.getString("page"));
            }

            @Override
            public void init(Application app) {
                calls.add("init");
            }

            @Override
            public void postJPRegistrationID() {
                calls.add("id");
            }
        });
        Bundle bundle = new Bundle();
        bundle.putString("page", "match");
        proxy.init(RuntimeEnvironment.getApplication());
        proxy.forwardBiz(RuntimeEnvironment.getApplication(), bundle);
        proxy.postJPRegistrationID();
        assertEquals(List.of("init", "forward match", "id"), calls);
    }
}
