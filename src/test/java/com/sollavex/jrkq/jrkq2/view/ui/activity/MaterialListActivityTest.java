/*
 * A Robolectric test that reaches MaterialListActivity through ARouter with type 2 and waits for
 * the schemes and price labels answered for GET /api/material/list?type=2. It then taps the second
 * scheme and checks the intent for its detail.
 */
package com.sollavex.jrkq.jrkq2.view.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sollavex.jrkq.common.baseapp.AppContext;
import com.sollavex.jrkq.jrkq1.R;
import com.sollavex.jrkq.jrkq1.data.MaterialDetailParams;
import com.sollavex.jrkq.jrkq1.ui.home.utils.NavigateToDetailUtil;
import com.sollavex.jrkq1.app.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The scheme list of a type: its schemes with their prices; a tapped one opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class MaterialListActivityTest {

    @Test
    public void listsTheSchemesOfTheTypeAndOpensTheTappedOne() throws Exception {
        AppHost host = new AppHost();
        // Navigates with the application as context, and the page is then found as AppHost's top
        // activity.
        ARouter.getInstance().build(NavigateToDetailUtil.MATERIAL_LIST_PATH).withInt("type", 2).navigation(RuntimeEnvironment.getApplication());
        assertTrue(host.waitUntil(() -> host.top() instanceof MaterialListActivity));
        MaterialListActivity page = (MaterialListActivity) host.top();
        assertTrue(host.waitUntil(() -> host.texts().contains("英超周末精选") && host.texts().contains("28球票")));
        assertTrue(host.texts().contains("免费"));
        assertTrue(AppHost.server().requests().contains("GET /api/material/list?type=2"));
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) page.findViewById(R.id.list_recycler)).getAdapter();
        // Calls the adapter's click listener directly with position 1 and a null view, so the
        // listener must work without the clicked view.
        adapter.getOnItemClickListener().onItemClick(adapter, null, 1);
        // Robolectric records started activities, so the detail's intent is read without the
        // detail page running.
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AppContext.getLoaderClassFactory().loadMaterialDetailActivity(), detail.getComponent().getClassName());
        // Position 1 is the second scheme, whose id 5102 travels in the params extra.
        assertEquals("5102", ((MaterialDetailParams) detail.getSerializableExtra("params")).getId());
    }
}
