package com.sollavex.jrkq.user.ui.account.activity;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sollavex.jrkq.user.R;

/** A user's follows (clickType 1) or fans (clickType 2); extras "userId", "indexType", "clickType". */
@Route(path = "/USER/PoiAnswerDetailActivity")
public class PoiAnswerDetailActivity extends TextPageActivity {
    public static void start(Context context, int clickType, int indexType, String userId) {
        context.startActivity(new Intent(context, PoiAnswerDetailActivity.class)
                .putExtra("clickType", clickType).putExtra("indexType", indexType).putExtra("userId", userId));
    }

    @Override
    protected void initData() {
        titleBar.setCenterTitle(getString(getIntent().getIntExtra("clickType", 1) == 2 ? R.string.account_fans : R.string.account_follows));
    }
}
