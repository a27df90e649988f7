/*
 * Shows the prize redemption history screen: a title bar whose back action closes the activity,
 * above a PrizeRedemtionHistoryFragment placed in contentFrame. viewBindRootView inflates the
 * binding that bindEvent, initView and onCreate use.
 */
package com.sollavex.jrkq.user.ui.member.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.sollavex.jrkq.common.api.StringChartConstant;
import com.sollavex.jrkq.common.base.SystemBarActivity;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.databinding.RekBinding;
import com.sollavex.jrkq.user.ui.member.fragment.PrizeRedemtionHistoryFragment;

@Route(path = "/USER/SearchTeamPlayerSecondaryActivity")
public class SearchTeamPlayerSecondaryActivity extends SystemBarActivity {
    private RekBinding binding;

    /**
     * Other title bar actions are ignored.
     */
    private void onTitleAction(View viewSource, int action, String title) {
        // Action 2 is the left (back) button of the title bar
        if (action == 2) {
            finish();
        }
    }

    @Override
    protected void bindEvent() {
        binding.titleBar.setListener((viewSource, action, title) -> onTitleAction(viewSource, action, title));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initImmersionBar() {
        // Transparent status bar with light text; the navigation bar takes the base class colour.
        ImmersionBar
                .with(this)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(getNavigationBarColor())
                .statusBarDarkFont(false)
                .init();
    }

    @Override
    protected void initView() {
        // The title is the prize redemption constant followed by "历史" ("history").
        binding.titleBar.setCenterTitle(StringChartConstant.PRIZE_REDEMPTION_TITLE + "历史");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            // The fragment is given an empty team id.
            String teamId = "";
            PrizeRedemtionHistoryFragment teamPlayerSearchFragment = PrizeRedemtionHistoryFragment.newInstance(teamId);
            // Uses binding after super.onCreate, so binding must be inflated by then or this throws
            // NullPointerException. A new fragment is added only on first creation; otherwise the restored one is kept.
            getSupportFragmentManager().beginTransaction().replace(binding.contentFrame.getId(), teamPlayerSearchFragment).commit();
        }
    }

    @Override
    public View viewBindRootView() {
        binding = RekBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public int getLayoutId() {
        // There is no layout resource id; the view is inflated in viewBindRootView.
        return 0;
    }
}
