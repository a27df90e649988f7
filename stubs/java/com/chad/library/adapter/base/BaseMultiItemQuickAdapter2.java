// Stand-in for the BRVAH fork's BaseMultiItemQuickAdapter2 (same surface as BaseMultiItemQuickAdapter).
package com.chad.library.adapter.base;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemQuickAdapter2<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseMultiItemQuickAdapter<T, K> {
    public BaseMultiItemQuickAdapter2(List<T> data) {
        super(data);
    }
}
