/*
 * Fills a ListPageFragment with scheme rows. load asks MaterialHttpApi for the list at the path a
 * subclass passes, for the user id taken from the arguments, and MaterialAdapter draws the rows.
 * Subclasses fix the path and empty-text resource in their constructor, and they may override
 * getUserId, getEmptyText or createAdapter.
 */
package com.sollavex.jrkq.jrkq2.view.ui.fragemnt;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollavex.jrkq.common.base.ListPageFragment;
import com.sollavex.jrkq.common.callback.ApiCallback;
import com.sollavex.jrkq.jrkq1.data.MaterialParams;
import com.sollavex.jrkq.jrkq1.ui.home.utils.NavigateToDetailUtil;
import com.sollavex.jrkq.jrkq2.model.api.MaterialHttpApi;
import com.sollavex.jrkq.jrkq2.model.entity.MaterialData;
import com.sollavex.jrkq.jrkq2.view.ui.adapter.MaterialAdapter;

import java.util.List;

/**
 * One of a user's scheme lists (a MaterialHttpApi user list: published, subscribed, bought) of the
 * user the argument "params" names; a tapped scheme opens its detail.
 */
public abstract class MaterialSchemesFragment extends ListPageFragment<MaterialData> {
    /**
     * The API path for this list, passed as is to getUserSchemes.
     */
    private final String path;
    /**
     * A string resource id, not text; getEmptyText resolves it.
     */
    private final int emptyText;

    protected MaterialSchemesFragment(String path, int emptyText) {
        this.path = path;
        this.emptyText = emptyText;
    }

    /**
     * requireArguments throws when the fragment has no arguments, so a MaterialParams must be
     * stored under "params" unless a subclass overrides this.
     */
    protected String getUserId() {
        return ((MaterialParams) requireArguments().getSerializable("params")).getUserId();
    }

    @Override
    protected String getEmptyText() {
        return getString(emptyText);
    }

    @Override
    protected BaseQuickAdapter<MaterialData, BaseViewHolder> createAdapter() {
        return new MaterialAdapter();
    }

    @Override
    protected void load(ApiCallback<List<MaterialData>> callback) {
        // The path and user id are read at each load, so a reload uses the current arguments.
        new MaterialHttpApi().getUserSchemes(path, getUserId(), callback);
    }

    @Override
    protected void onItemClick(MaterialData item, int position) {
        // Opens the detail by the scheme's id; position is not used.
        NavigateToDetailUtil.toMaterialDetail(requireActivity(), item.getId());
    }
}
