/*
 * Loads a circle's post list. Each load merges the base class's parameters with the stored circle
 * filter, then calls the API either from cache or not, according to isFromCache.
 */
package com.sollavex.jrkq.circle.model.presenter;

import android.app.Application;

import androidx.annotation.NonNull;

import com.sollavex.jrkq.circle.model.api.CircleApi;
import com.sollavex.jrkq.circle.model.entity.CircleSortBean;
import com.sollavex.jrkq.jrkq1.ui.community.presenter.CommunityBaseVM;

import java.util.HashMap;
import java.util.Map;

public class CircleVM extends CommunityBaseVM {

  private CircleApi circleApi;
  /**
   * Holds only the three filter keys, and each setLoadParams call overwrites them.
   */
  private Map<String, String> loadParas;
  private boolean isFromCache;

  public CircleVM(@NonNull Application application) {
    super(application);
    circleApi = new CircleApi();
    loadParas = new HashMap<>();

    isFromCache = false;
  }

  @Override
  protected void load() {
    Map<String, String> paras = getParams();
    // Because putAll runs after getParams, a filter key replaces any base key of the same name.
    paras.putAll(loadParas);
    circleApi.getCommunityCircleList(isFromCache, paras, getScopeCallback());
  }

  public void setFromCache(boolean fromCache) {
    isFromCache = fromCache;
  }

  public void setLoadParams(CircleSortBean circleSortBean) {
    loadParas.put("recommendStatus", circleSortBean.getRecommendStatus());
    loadParas.put("circleId", String.valueOf(circleSortBean.getCircleId()));
    loadParas.put("sort", circleSortBean.getSort());
  }
}
