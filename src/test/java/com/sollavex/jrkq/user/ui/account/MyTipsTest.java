/*
 * Opens the account tab, taps R.id.gfc and checks that WebViewFloatActivity lists subscribed and
 * bought schemes with their prices, loaded by two list requests for user 1001. Tapping one scheme
 * then opens SelectActivity with that scheme's id in a MaterialDetailParams extra.
 */
package com.sollavex.jrkq.user.ui.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.sollavex.jrkq.jrkq1.data.MaterialDetailParams;
import com.sollavex.jrkq.jrkq2.view.ui.activity.SelectActivity;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.ui.account.activity.WebViewFloatActivity;
import com.sollavex.jrkq1.app.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The account tab's tips (订阅购买): the schemes the user subscribed to and bought. */
@RunWith(RobolectricTestRunner.class)
public class MyTipsTest {

    @Test
    public void listsTheSubscribedAndBoughtSchemesAndATappedOneOpensItsDetail() throws Exception {
        AppHost host = new AppHost();
        Account.logIn();
        View main = Account.accountTab(host);
        Account.tap(main.findViewById(R.id.gfc));
        // The wait covers both the activity switch and all four texts, since the two lists arrive
        // from separate requests.
        assertTrue(host.waitUntil(() -> host.top() instanceof WebViewFloatActivity
                && host.texts().containsAll(Arrays.asList("意甲焦点战：国米主场稳胜", "18球钻", "法甲让球推荐", "12球票"))));
        assertTrue(AppHost.server().requests().containsAll(Arrays.asList("GET /api/material/subscribe/list?userId=1001",
                "GET /api/material/consume/list?userId=1001")));
        Account.tapText(host, "法甲让球推荐");
        assertTrue(host.waitUntil(() -> host.top() instanceof SelectActivity));
        // The params extra is serializable, so the id is read back from the started activity's
        // intent. 5302 is the tapped scheme's id in the server answer.
        assertEquals("5302", ((MaterialDetailParams) host.top().getIntent().getSerializableExtra("params")).getId());
    }
}
