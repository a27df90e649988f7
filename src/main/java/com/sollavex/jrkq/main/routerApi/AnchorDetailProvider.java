/*
 * Registers an IAnchorDetailProvider under an ARouter path so other modules can look it up by
 * route. setContext keeps the context it is given, and each createAdapter call returns a new
 * AnchorsAdapter.
 */
package com.sollavex.jrkq.main.routerApi;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollavex.jrkq.anchor.AnchorInfo;
import com.sollavex.jrkq.common.api.httpapi.LiveHttpApi;
import com.sollavex.jrkq.main.anchor.adapter.AnchorsAdapter;
import com.sollavex.jrkq.routerApi.IAnchorDetailProvider;

import java.util.ArrayList;

@Route(path = "/LIVE/AnchorDetailProvider")
public class AnchorDetailProvider implements IAnchorDetailProvider {

    private Context context;
    private LiveHttpApi liveHttpApi = new LiveHttpApi();

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public BaseQuickAdapter<AnchorInfo, BaseViewHolder> createAdapter() {

        // The adapter starts with its own empty list, so callers fill it with setNewData or by
        // adding items rather than by sharing a list.
        AnchorsAdapter anchorsAdapter = new AnchorsAdapter(new ArrayList<>());
        return anchorsAdapter;
    }
}
