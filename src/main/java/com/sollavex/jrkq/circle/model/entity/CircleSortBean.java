/*
 * Holds the filter for a circle's post list: the circle id, plus recommend status and sort order
 * as string codes from Constants. CircleVM copies all three into request parameters. Because the
 * bean is Serializable, it can also travel in fragment arguments and as a LiveEventBus payload.
 */
package com.sollavex.jrkq.circle.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CircleSortBean implements Serializable {

  @SerializedName(value = "circleId")
  private long circleId;

  @SerializedName(value = "recommendStatus")
  private String recommendStatus;

  @SerializedName(value = "sort")
  private String sort;

  public CircleSortBean(long circleId, String recommendStatus, String sort) {
    this.circleId = circleId;
    this.recommendStatus = recommendStatus;
    this.sort = sort;
  }

  public long getCircleId() {
    return circleId;
  }

  public String getRecommendStatus() {
    return recommendStatus;
  }

  public String getSort() {
    return sort;
  }

  public void setCircleId(long circleId) {
    this.circleId = circleId;
  }

  public void setRecommendStatus(String recommendStatus) {
    this.recommendStatus = recommendStatus;
  }

  public void setSort(String sort) {
    this.sort = sort;
  }
}
