/*
 * Circle summary that Gson fills from JSON fields of the same names. The class is Serializable,
 * and its itemViewType selects the row type in a multi-type adapter.
 */
package com.sollavex.jrkq.circle.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CircleHotItemBean implements Serializable, MultiItemEntity {

  @SerializedName(value = "backgroundMap")
  public String backgroundMap;

  @SerializedName(value = "circleBriefIntroduction")
  public String circleBriefIntroduction;

  @SerializedName(value = "circleName")
  public String circleName;

  @SerializedName(value = "icon")
  public String icon;

  @SerializedName(value = "id")
  public long id;

  @SerializedName(value = "itemViewType")
  private int itemViewType;

  /**
   * Returns itemViewType, which stays 0 unless the JSON or setItemViewType supplies another value.
   */
  @Override
  public int getItemType() {
    return itemViewType;
  }

  public void setItemViewType(int itemViewType) {
    this.itemViewType = itemViewType;
  }
}
