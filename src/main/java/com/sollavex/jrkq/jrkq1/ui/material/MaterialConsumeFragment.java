package com.sollavex.jrkq.jrkq1.ui.material;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sollavex.jrkq.baselib.widget.placeholder.PlaceholderView;
import com.sollavex.jrkq.common.base.BaseFragment;
import com.sollavex.jrkq.user.R;

/** The materials a user bought (route param "params": the user); this build holds none, so the page is empty. */
@Route(path = "/INFORMATION/MaterialConsumeFragment")
public class MaterialConsumeFragment extends BaseFragment {
    private PlaceholderView placeholderView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account_list;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initView() {
        placeholderView = findView(R.id.list_placeholder);
    }

    @Override
    protected void initData() {
        showPageEmpty(getString(R.string.material_consume_empty));
    }
}
