/*
 * Opens the route /LIVE/MyBbsCircleListActivity through ARouter and waits for both circle names
 * from the test server and the page title. It then calls the list adapter's item listener directly
 * at position 1 and expects the started intent to target ConfirmAccountActivity with circle_id 9.
 */
package com.sollavex.jrkq.circle.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollavex.jrkq.main.R;
import com.sollavex.jrkq1.app.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The account tab's "my circles": the user's circles; a tapped one opens its home. */
@RunWith(RobolectricTestRunner.class)
public class MyBbsCircleListActivityTest {

    @Test
    public void listsTheUsersCirclesAndOpensTheTappedOne() throws Exception {
        AppHost host = new AppHost();
        ARouter.getInstance().build("/LIVE/MyBbsCircleListActivity").navigation(RuntimeEnvironment.getApplication());
        assertTrue(host.waitUntil(() -> host.top() instanceof MyBbsCircleListActivity));
        MyBbsCircleListActivity page = (MyBbsCircleListActivity) host.top();
        assertTrue(host.waitUntil(() -> host.texts().contains("英超圈") && host.texts().contains("篮球迷的家")));
        assertTrue(host.texts().contains("我的圈子"));
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) page.findViewById(R.id.list_recycler)).getAdapter();
        // The listener is called directly with a null view, so only the position counts; position
        // 1 is the second circle, whose id must come through as 9.
        adapter.getOnItemClickListener().onItemClick(adapter, null, 1);
        // Robolectric records started activities instead of launching them, so the intent is read
        // back from the application's shadow.
        Intent circle = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ConfirmAccountActivity.class.getName(), circle.getComponent().getClassName());
        assertEquals(9L, circle.getLongExtra("circle_id", -1));
    }
}
