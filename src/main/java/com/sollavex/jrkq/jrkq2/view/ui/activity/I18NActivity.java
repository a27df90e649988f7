/*
 * Confirmation screen after publishing, started through start() with the scheme id and the
 * match-selection flag as extras. getIntentData reads the id, initView shows it, and bindEvent
 * offers opening the scheme or closing. initData posts a FinishMatchEvent only when the flag is
 * set.
 */
package com.sollavex.jrkq.jrkq2.view.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.sollavex.jrkq.common.base.SystemBarActivity;
import com.sollavex.jrkq.jrkq1.R;
import com.sollavex.jrkq.jrkq1.ui.home.utils.NavigateToDetailUtil;
import com.sollavex.jrkq.jrkq2.model.entity.FinishMatchEvent;
import com.sollavex.jrkq.jrkq2.util.EventUtil;

/**
 * A scheme was published: says so and opens it on request. When the scheme was made from the
 * match selection, the selection screens are told to close.
 */
public class I18NActivity extends SystemBarActivity {
    private String materialId;

    /**
     * Only the static start() puts the "id" and "fromMatchSelect" extras this screen reads.
     */
    public static void start(Activity activity, String materialId, boolean fromMatchSelect) {
        activity.startActivity(new Intent(activity, I18NActivity.class)
                .putExtra("id", materialId).putExtra("fromMatchSelect", fromMatchSelect));
    }

    @Override
    public int getLayoutId() {
        return R.layout.material_publish_success;
    }

    @Override
    protected void getIntentData() {
        materialId = getIntent().getStringExtra("id");
    }

    @Override
    protected void initView() {
        ((TextView) findView(R.id.material_publish_id)).setText("方案编号：" + materialId);
    }

    @Override
    protected void bindEvent() {
        findView(R.id.material_publish_view).setOnClickListener(v -> {
            // Finishing after opening the detail keeps back navigation from returning to this
            // confirmation.
            NavigateToDetailUtil.toMaterialDetail(this, materialId);
            finish();
        });
        findView(R.id.material_publish_done).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        // A missing extra counts as false, so no event is posted.
        if (getIntent().getBooleanExtra("fromMatchSelect", false)) {
            EventUtil.postFinishMatchEvent(new FinishMatchEvent());
        }
    }
}
