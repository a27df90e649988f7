package com.sollavex.jrkq.jrkq1.ui.home.view;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollavex.jrkq.common.callback.ApiCallback;
import com.sollavex.jrkq.common.callback.LifecycleCallback;
import com.sollavex.jrkq.http.InforMationHttpApi;
import com.sollavex.jrkq.jrkq1.data.InfoNews;
import com.sollavex.jrkq.jrkq1.ui.home.adapter.InfoNewsListAdapter;
import com.sollavex.jrkq.jrkq1.ui.home.adapter.TagCommitAdapter;
import com.sollavex.jrkq.jrkq1.ui.home.bean.IndexLableLetterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The hot news of a hot spot list ("type") in InfoNewsListAdapter's rows, under the tags the news
 * lists offer (a tapped tag shows its news). A row's like praises the news or takes the praise
 * back, its share shares it, a tap opens it.
 */
public class HotNewsListFragment extends BaseInfoListFragment {
    private final InforMationHttpApi api = new InforMationHttpApi();
    private final TagCommitAdapter tagAdapter = new TagCommitAdapter(new ArrayList<>(), false);
    private String label;

    public static HotNewsListFragment newInstance(int type) {
        HotNewsListFragment fragment = new HotNewsListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter<InfoNews, BaseViewHolder> createAdapter() {
        InfoNewsListAdapter newsAdapter = new InfoNewsListAdapter(new ArrayList<>(), requireArguments().getInt("type"));
        newsAdapter.setFragment(this);
        newsAdapter.setOnInfoNewsListItemChildClickListener((a, view, position) -> {
            // the adapter asked for a login first; the tapped like view holds the row's praise
            InfoNews item = newsAdapter.getItem(position);
            api.praise(getViewLifecycleOwner(), item, () -> newsAdapter.updateLikeState(view, item));
        });
        newsAdapter.setOnPlayItemChildClickListener(position -> onItemClick(newsAdapter.getItem(position), position));
        RecyclerView tags = new RecyclerView(mContext);
        tags.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        tags.setAdapter(tagAdapter);
        tagAdapter.setOnItemChildClickListener((a, view, position) -> {
            label = tagAdapter.getItem(position).getLable();
            initData();
        });
        newsAdapter.addHeaderView(tags);
        return newsAdapter;
    }

    @Override
    protected void initData() {
        super.initData();
        if (tagAdapter.getData().isEmpty()) {
            api.newsTags(new LifecycleCallback<List<IndexLableLetterBean>>(getViewLifecycleOwner()) {
                @Override
                public void onSuccess(List<IndexLableLetterBean> data) {
                    tagAdapter.setNewData(data);
                }

                @Override
                public void onFailed(int code, String msg) {
                    // without tags the news show alone
                }
            });
        }
    }

    @Override
    protected void load(ApiCallback<List<InfoNews>> callback) {
        api.hotSpots(requireArguments().getInt("type"), label, callback);
    }
}
