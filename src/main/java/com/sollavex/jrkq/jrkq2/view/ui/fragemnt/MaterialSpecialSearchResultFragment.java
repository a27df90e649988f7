/*
 * Runs an expert search whenever a MaterialSpecialSearch is posted on the history fragment's EVENT
 * channel, and lists the found experts through MaterialDetailHotExpertAdapter. The observer is
 * sticky, so the last search posted before this fragment starts observing is delivered as soon as
 * it does. getPlaceholderView returns the layout's PlaceholderView, which the loading, empty and
 * error calls in search use.
 */
package com.sollavex.jrkq.jrkq2.view.ui.fragemnt;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollavex.jrkq.baselib.widget.placeholder.PlaceholderView;
import com.sollavex.jrkq.common.base.BaseFragment;
import com.sollavex.jrkq.common.callback.LifecycleCallback;
import com.sollavex.jrkq.jrkq1.R;
import com.sollavex.jrkq.jrkq1.ui.home.utils.NavigateToDetailUtil;
import com.sollavex.jrkq.jrkq2.model.api.MaterialHttpApi;
import com.sollavex.jrkq.jrkq2.model.entity.MaterialSpecialSearch;
import com.sollavex.jrkq.jrkq2.model.entity.ProphecyListBean;
import com.sollavex.jrkq.jrkq2.view.ui.adapter.MaterialDetailHotExpertAdapter;

import java.util.ArrayList;
import java.util.List;

/** The experts found for the last searched nickname; tapping one opens the expert's page. */
public class MaterialSpecialSearchResultFragment extends BaseFragment {
    /**
     * One API instance for the fragment's lifetime, reused by every search.
     */
    private final MaterialHttpApi api = new MaterialHttpApi();
    private PlaceholderView placeholderView;
    private MaterialDetailHotExpertAdapter adapter;

    public static MaterialSpecialSearchResultFragment newInstance() {
        return new MaterialSpecialSearchResultFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.material_search_result;
    }

    @Override
    protected void initView() {
        placeholderView = findView(R.id.nk);
        RecyclerView list = findView(R.id.material_result_list);
        list.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new MaterialDetailHotExpertAdapter(new ArrayList<>());
        // Takes the expert's userId from the adapter item at the clicked position; 3 is passed to
        // toUserDetail unchanged.
        adapter.setOnItemClickListener((a, view, position) ->
                NavigateToDetailUtil.toUserDetail(getActivity(), adapter.getItem(position).getUserId(), 3));
        list.setAdapter(adapter);
    }

    @Override
    protected void bindEvent() {
        // observeSticky also hands over the latest post made before this call, and it ties the
        // observer to this fragment's lifecycle.
        LiveEventBus.get(MaterialSpecialSearchHistoryFragment.EVENT, MaterialSpecialSearch.class)
                .observeSticky(this, search -> search(search.getNickname()));
    }

    /**
     * Left empty because searches start only from the event.
     */
    @Override
    protected void initData() {
    }

    private void search(String nickname) {
        showPageLoading();
        api.searchExpert(nickname, new LifecycleCallback<List<ProphecyListBean.RankingBean>>(this) {
            @Override
            public void onSuccess(List<ProphecyListBean.RankingBean> data) {
                hidePageLoading();
                // The list is replaced before the empty check, so an empty result clears the old
                // rows and then shows 没有找到相关专家.
                adapter.setNewData(data);
                if (data.isEmpty()) {
                    showPageEmpty("没有找到相关专家");
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // Old rows are cleared so they do not stay under the error, which shows the
                // server's msg.
                adapter.setNewData(new ArrayList<>());
                showPageError(msg);
            }
        });
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }
}
