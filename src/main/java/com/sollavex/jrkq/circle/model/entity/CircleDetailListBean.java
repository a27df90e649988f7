/*
 * Paged list response of CircleItemBeam items, each of which reports view type 0 to a multi-type
 * adapter.
 */
package com.sollavex.jrkq.circle.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sollavex.jrkq.common.data.bean.ResponseListBean;

public class CircleDetailListBean extends ResponseListBean<CircleDetailListBean.CircleItemBeam> {

  public static class CircleItemBeam implements MultiItemEntity {

    @Override
    public int getItemType() {
      return 0;
    }
  }
}
