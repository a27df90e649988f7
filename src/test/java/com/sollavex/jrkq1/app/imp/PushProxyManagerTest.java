/*
 * Checks that forwardBiz, given a push's bundle, brings up SplashActivity carrying the bundle's
 * values as intent extras; the matchId set here is read back from the intent of the activity on
 * top.
 */
package com.sollavex.jrkq1.app.imp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.sollavex.jrkq1.app.AppHost;
import com.sollavex.jrkq1.app.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The push proxy the app's start sets up: the push SDK's stand-in, found by the proxy's own lookup. */
@RunWith(RobolectricTestRunner.class)
public class PushProxyManagerTest {

    @Test
    public void aTappedPushOpensTheLauncherWithItsBundle() throws Exception {
        AppHost host = new AppHost();
        Bundle push = new Bundle();
        push.putString("matchId", "1001");
        // Called with the application context while no activity is running, so the result shows
        // only through the activity that comes on top.
        PushProxyManager.getInstance().forwardBiz(RuntimeEnvironment.getApplication(), push);
        assertTrue(host.waitUntil(() -> host.top() instanceof SplashActivity));
        assertEquals("1001", host.top().getIntent().getStringExtra("matchId"));
    }
}
