/*
 * List fragment that shows a circle's posts, fed by CircleVM and by LiveEventBus messages from its
 * host activity. The filter starts from the bean in the arguments. refreshList pushes the filter
 * into the ViewModel and reloads, and sort events overwrite the filter in place before refreshing.
 * Refresh results replace the adapter data, load-more results are appended, and every post is set
 * to item view type 2.
 */
package com.sollavex.jrkq.circle.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollavex.jrkq.circle.model.entity.CircleSortBean;
import com.sollavex.jrkq.circle.model.presenter.CircleVM;
import com.sollavex.jrkq.circle.ui.widget.AppBarStateChangeListener;
import com.sollavex.jrkq.common.baserx.OnRxMainListener;
import com.sollavex.jrkq.common.baseapp.AppContext;
import com.sollavex.jrkq.common.livedata.LiveDataResult;
import com.sollavex.jrkq.common.utils.NetWorkUtils;
import com.sollavex.jrkq.jrkq1.data.CommunityPost;
import com.sollavex.jrkq.jrkq1.ui.community.CommunityHotAdapter;
import com.sollavex.jrkq.jrkq1.ui.community.view.CommunityBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class CircleDetailFragment extends CommunityBaseFragment {

  private boolean firstLoad = true;
  private CircleVM viewModel;

  /**
   * Default filter used when no arguments are given: circle id -1, with recommend status and sort
   * both "0".
   */
  private CircleSortBean sortBean = new CircleSortBean(-1, "0", "0");

  /**
   * Inserts a copy of a post received on the bus. When the list already has rows, the copy goes to
   * the top. When the list is empty, the loading state is hidden first and the copy becomes the
   * only item. The copy is delivered to onMainThread before any adapter change.
   */
  private void addAuthorReply(CommunityPost data) {
    if (data == null || adapter == null) {
      return;
    }
    CommunityPost.clone(data, new OnRxMainListener<CommunityPost>() {
      @Override
      public void onMainThread(@Nullable CommunityPost data) {
        if (data != null) {
          data.setItemViewType(2);
          int toIndex = -1;
          if (adapter.getData() != null && adapter.getData().size() > 0) {
            toIndex = 0;
          }

          if (toIndex > -1) {
            adapter.addData(toIndex, data);
            adapter.notifyDataSetChanged();
          } else {
            hidePageLoading();
            adapter.addData(data);
          }
        }
      }
    });
  }

  /**
   * Copies the event's fields into the existing sortBean instead of replacing it, then refreshes
   * with the new filter.
   */
  private void applySort(CircleSortBean bean) {
    sortBean.setCircleId(bean.getCircleId());
    sortBean.setRecommendStatus(bean.getRecommendStatus());
    sortBean.setSort(bean.getSort());
    refreshList();
  }

  /**
   * Pull-to-refresh is allowed only while the app bar is fully expanded; collapsed and any other
   * state disable it.
   */
  private void onAppBarStateChanged(AppBarStateChangeListener.State state) {
    if (state == AppBarStateChangeListener.State.EXPANDED) {
      //Expanded
      setRefreshEnabled(true);
    } else {
      //Collapsed
      setRefreshEnabled(false);
    }
  }

  /**
   * Handles a refresh. On success the new list replaces the adapter data, and load-more is enabled
   * only when that list is non-empty; an empty list shows the empty page.
   */
  private void onRefreshResult(LiveDataResult result) {
    finishLoading();
    if (result == null) {
      return;
    }

    if (result.isSuccess()) {
      List<CommunityPost> list = (List<CommunityPost>) result.getData();
      viewModel.ifShowCircleJc(list);
      int size = list.size();
      for (int i = 0; i < size; i++) {
        list.get(i).setItemViewType(2);
      }

      adapter.replaceData(list);
      boolean hasData = adapter.getData() != null && adapter.getData().size() > 0;
      setLoadMoreEnabled(hasData);

      if (!hasData) {
        showPageEmpty();
      }
    } else {
      // A failure with code Integer.MIN_VALUE shows an empty page, as does any failure while the
      // network is connected. Only a failure with no connection shows the error page with its
      // message.
      if (result.getCode() == Integer.MIN_VALUE) {
        adapter.setNewData(new ArrayList<>());
        setLoadMoreEnabled(false);
        showPageEmpty();
      } else if (NetWorkUtils.isNetConnected(AppContext.getContext())) {
        //网络已连接，但出现异常，也显示“暂无数据”
        adapter.setNewData(new ArrayList<>());
        setLoadMoreEnabled(false);
        showPageEmpty();
      } else {
        //其他错误暂时按照网络异常处理
        showPageError(result.getMessage());
      }
    }
  }

  /**
   * Handles the next page. A non-empty list is typed and appended, while a success with a null or
   * empty list changes nothing.
   */
  private void onLoadMoreResult(LiveDataResult result) {
    finishLoading();
    if (result == null) {
      return;
    }

    if (result.isSuccess()) {
      List<CommunityPost> list = (List<CommunityPost>) result.getData();
      if (list != null && list.size() > 0) {
        viewModel.ifShowCircleJc(list);
        int size = list.size();
        for (int i = 0; i < size; i++) {
          list.get(i).setItemViewType(2);
        }

        if (adapter.getData() == null) {
          adapter.replaceData(list);
        } else {
          // Appending to the adapter's own list sends no insert notices, so a full
          // notifyDataSetChanged is needed.
          adapter.getData().addAll(list);
          adapter.notifyDataSetChanged();
        }
      }
    } else {
      // Integer.MAX_VALUE shows the end-of-list footer; other failure codes leave the list and
      // footer unchanged.
      if (result.getCode() == Integer.MAX_VALUE) {
        //没有加载到数据
        showLoadMoreEnd();
      }
    }
  }

  public static CircleDetailFragment newInstance(CircleSortBean sortBean) {
    CircleDetailFragment fragment = new CircleDetailFragment();
    Bundle args = new Bundle();
    args.putSerializable("circleSortBean", sortBean);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * The filter and cache flag are set before refresh, so the next load builds its parameters from
   * them.
   */
  @Override
  public void refreshList() {
    viewModel.setLoadParams(sortBean);
    viewModel.setFromCache(false);
    viewModel.refresh();
    if (firstLoad) {
      firstLoad = false;
    }
  }

  @Override
  protected void initData() {
    Bundle arguments = getArguments();
    if (arguments != null) {
      sortBean = (CircleSortBean) arguments.getSerializable("circleSortBean");
    }
    super.initData();
  }

  @Override
  protected void initVM() {
    // viewModel stays null until this runs, and the other methods use it without checks.
    super.initVM();
    viewModel = getViewModel(CircleVM.class);
  }

  @Override
  public CommunityHotAdapter createAdapter() {
    return new CommunityHotAdapter(new ArrayList<CommunityPost>());
  }

  @Override
  protected void initEvents() {
    super.initEvents();

    //增加作者回复的内容
    LiveEventBus.get("key_author_replay_tie",
            CommunityPost.class)
        .observe(this, this::addAuthorReply);

    //接收排序事件
    LiveEventBus.get("KEY_COMMUNITY_CIRCLE_SORT",
            CircleSortBean.class)
        .observe(this, this::applySort);

    //接收appBar状态发生变化的事件
    LiveEventBus.get("KEY_CIRCLE_ACTIVITY_APP_BAR_STATE",
            AppBarStateChangeListener.State.class)
        .observe(this, this::onAppBarStateChanged);

    //接收tab选中事件，跳转到列表第一项
    LiveEventBus.get("KEY_CIRCLE_TAB_SELECT_EVENT",
            Integer.class)
        .observe(this, new Observer<Integer>() {
          @Override
          public void onChanged(Integer position) {
            // Only the visible page reacts. Any exception from scrolling or auto-refresh is
            // printed and dropped.
            if (isVisibleToUser && recyclerView != null) {
              try {
                recyclerView.scrollToPosition(0);
                refreshLayout.autoRefresh();
              } catch (Exception e) {
                e.printStackTrace();
              }
            }
          }
        });
  }

  @Override
  public void observeViewModel() {
    viewModel.refreshData.observe(this, this::onRefreshResult);
    viewModel.loadMoreData.observe(this, this::onLoadMoreResult);
  }

  @Override
  public void onLoadMore() {
    viewModel.setFromCache(false);
    viewModel.loadMore();
  }
}
