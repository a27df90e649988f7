package com.sollavex.jrkq.routerApi;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollavex.jrkq.anchor.AnchorInfo;

/** The live module's anchor list for other modules: the adapter that shows anchors. */
public interface IAnchorDetailProvider extends IProvider {

    void setContext(Context context);

    BaseQuickAdapter<AnchorInfo, BaseViewHolder> createAdapter();

    @Override
    default void init(Context context) {
        setContext(context);
    }
}
