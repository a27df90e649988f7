/*
 * Screen that shows a RightsFragment for a list of member rights passed in the launch Intent. The
 * list reaches rightsList when initView calls RouteManager.instance.inject(this), and onCreate
 * then hands it to the fragment as a parcelable list. Both binding and rightsList are read after
 * super.onCreate, so viewBindRootView and initView must already have run inside it. The title bar
 * reports clicks to handleItemClick, where only the back type closes the screen.
 */
package com.sollavex.jrkq.user.ui.member.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.sollavex.jrkq.baselib.R;
import com.sollavex.jrkq.common.base.SystemBarActivity;
import com.sollavex.jrkq.manager.RouteManager;
import com.sollavex.jrkq.skin.SkinUpdateManager;
import com.sollavex.jrkq.user.databinding.ReiBinding;
import com.sollavex.jrkq.user.ui.member.bean.MemberQuanRuleAndShuomingBean;
import com.sollavex.jrkq.user.ui.member.fragment.RightsFragment;

import java.util.ArrayList;

@Route(path = "/USER/ChooseGoodsActivity")
public class ChooseGoodsActivity extends SystemBarActivity {

    /**
     * Assigned in viewBindRootView; its contentFrame is the container that holds the fragment.
     */
    private ReiBinding binding;

    @Autowired
    public ArrayList<MemberQuanRuleAndShuomingBean> rightsList;


    /**
     * 点击事件
     *
     * @param v
     * @param type 类型
     * @param str  内容
     */
    private void handleItemClick(View v, int type, String str) {
        // Every type other than 2 is ignored.
        switch (type) {
            // back button
            case 2:
                finish();
                break;
        }
    }

    @Override
    protected void bindEvent() {
        // Title bar clicks arrive here with a type code and text, which handleItemClick dispatches
        // on.
        binding.titleBar.setListener(this::handleItemClick);
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initImmersionBar() {
        // A dark skin gets light status-bar text; both branches make the status and navigation
        // bars transparent.
        if (SkinUpdateManager.getInstance().isDarkSkin()) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(false, 0.5f)
                    .statusBarColor(com.sollavex.jrkq.user.R.color.transparent)
                    .navigationBarColor(R.color.transparent)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarColor(getStatusBarColor())
                    .statusBarColor(com.sollavex.jrkq.user.R.color.transparent)
                    .navigationBarColor(R.color.transparent)
                    .init();
        }
    }

    @Override
    public int getLayoutId() {
        // Returns no layout resource id; the view comes from viewBindRootView instead.
        return 0;
    }

    @Override
    public View viewBindRootView() {
        binding = ReiBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void initView() {
        // Fills rightsList from the Intent before onCreate passes it on to the fragment.
        RouteManager.instance.inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets a black navigation bar after super.onCreate has finished.
        ImmersionBar.with(this).navigationBarColor(com.sollavex.jrkq.user.R.color.black_00).init();
        if (savedInstanceState == null) {
            Fragment fragment = new RightsFragment();
            Bundle bundle = new Bundle();
            // The element type implements Parcelable, as this call requires; a null rightsList is
            // stored as null under this key.
            bundle.putParcelableArrayList("quanyi_lsit", rightsList);
            fragment.setArguments(bundle);
            // Added only on first creation; a re-created screen keeps the restored fragment.
            getSupportFragmentManager().beginTransaction().replace(binding.contentFrame.getId(), fragment).commit();
        }

    }
}
