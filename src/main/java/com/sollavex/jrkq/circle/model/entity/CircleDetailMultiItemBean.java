/*
 * Multi-item list entry whose view type is always 0.
 */
package com.sollavex.jrkq.circle.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CircleDetailMultiItemBean implements MultiItemEntity {

  @Override
  public int getItemType() {
    return 0;
  }
}
