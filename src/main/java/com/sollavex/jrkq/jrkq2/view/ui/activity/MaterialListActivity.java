/*
 * List of schemes on the ListPageActivity base, reachable by its ARouter path. This class supplies
 * only the title, the adapter, the loader and the tap action, and the base page calls load and
 * onItemClick. The list type comes from the "type" extra.
 */
package com.sollavex.jrkq.jrkq2.view.ui.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollavex.jrkq.common.base.ListPageActivity;
import com.sollavex.jrkq.common.callback.ApiCallback;
import com.sollavex.jrkq.jrkq1.R;
import com.sollavex.jrkq.jrkq1.ui.home.utils.NavigateToDetailUtil;
import com.sollavex.jrkq.jrkq2.model.api.MaterialHttpApi;
import com.sollavex.jrkq.jrkq2.model.entity.MaterialData;
import com.sollavex.jrkq.jrkq2.view.ui.adapter.MaterialAdapter;

import java.util.List;

/** The schemes of the list "type"; a tapped one opens its detail. */
@Route(path = "/MATERIAL/MaterialListActivity")
public class MaterialListActivity extends ListPageActivity<MaterialData> {

    @Override
    protected int getTitleRes() {
        return R.string.material_list_title;
    }

    @Override
    protected BaseQuickAdapter<MaterialData, BaseViewHolder> createAdapter() {
        return new MaterialAdapter();
    }

    @Override
    protected void load(ApiCallback<List<MaterialData>> callback) {
        // A new MaterialHttpApi is made for every load. The base page's callback is passed
        // straight through, and a missing "type" extra gives 0.
        new MaterialHttpApi().getList(getIntent().getIntExtra("type", 0), callback);
    }

    @Override
    protected void onItemClick(MaterialData item) {
        // Navigation goes by the scheme id alone.
        NavigateToDetailUtil.toMaterialDetail(this, item.getId());
    }
}
