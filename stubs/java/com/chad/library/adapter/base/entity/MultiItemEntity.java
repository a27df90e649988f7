// Stand-in for BaseRecyclerViewAdapterHelper 2.x: MultiItemEntity.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
