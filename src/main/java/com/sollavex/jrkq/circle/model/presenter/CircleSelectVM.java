/*
 * ViewModel that requests the hot circle list on each getCircleSelectList call. It publishes the
 * outcome through circleList: the list on success, or the code and message on failure.
 */
package com.sollavex.jrkq.circle.model.presenter;

import android.app.Application;

import androidx.annotation.NonNull;

import com.sollavex.jrkq.circle.model.api.CircleApi;
import com.sollavex.jrkq.circle.model.entity.CircleHotItemBean;
import com.sollavex.jrkq.common.base.BaseViewModel;
import com.sollavex.jrkq.common.callback.ScopeCallback;
import com.sollavex.jrkq.common.livedata.LiveDataWrap;

import java.util.List;

public class CircleSelectVM extends BaseViewModel {

  private CircleApi api;
  /**
   * Observers read either the success data or the failure code and message from this wrapper.
   */
  public LiveDataWrap<List<CircleHotItemBean>> circleList;

  public CircleSelectVM(@NonNull Application application) {
    super(application);
    api = new CircleApi();
    circleList = new LiveDataWrap<>();
  }

  public void getCircleSelectList() {

    // The callback is constructed with this ViewModel as its scope.
    api.getHotCircles(new ScopeCallback<List<CircleHotItemBean>>(this) {

      @Override
      public void onSuccess(List<CircleHotItemBean> data) {
        circleList.postSuccess(data);
      }

      @Override
      public void onFailed(int code, String msg) {
        circleList.postFailed(code, msg);
      }
    });
  }
}
