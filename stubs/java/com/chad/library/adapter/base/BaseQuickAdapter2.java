// Stand-in for the BRVAH fork's BaseQuickAdapter2 (same surface as BaseQuickAdapter).
package com.chad.library.adapter.base;

import java.util.List;

public abstract class BaseQuickAdapter2<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    public BaseQuickAdapter2(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
