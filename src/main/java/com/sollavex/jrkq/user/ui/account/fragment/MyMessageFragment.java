package com.sollavex.jrkq.user.ui.account.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sollavex.jrkq.baselib.utils.JsonUtils;
import com.sollavex.jrkq.baselib.widget.placeholder.PlaceholderView;
import com.sollavex.jrkq.common.base.BaseFragment;
import com.sollavex.jrkq.common.callback.LifecycleCallback;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.data.MesTypeListBeen;
import com.sollavex.jrkq.user.service.UserHttpApi;
import com.sollavex.jrkq.user.ui.account.adapter.DianZaiAdapter;

import java.util.ArrayList;
import java.util.List;

/** A tab of the message centre: the likes (type 0) or the comments and replies (type 1) the user got. */
public class MyMessageFragment extends BaseFragment {
    private final UserHttpApi api = new UserHttpApi();
    private final List<MesTypeListBeen> items = new ArrayList<>();
    private int type;
    private long uid;
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private DianZaiAdapter adapter;

    public static MyMessageFragment newInstance(int type, String uid) {
        MyMessageFragment fragment = new MyMessageFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("uid", uid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account_list;
    }

    @Override
    protected void getIntentData() {
        type = requireArguments().getInt("type");
        uid = Long.parseLong(requireArguments().getString("uid", "0"));
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initView() {
        refreshLayout = findView(R.id.list_refresh);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> load());
        placeholderView = findView(R.id.list_placeholder);
        placeholderView.setPageErrorRetryListener(v -> initData());
        RecyclerView recyclerView = findView(R.id.list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new DianZaiAdapter(mContext, items);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        showPageLoading();
        load();
    }

    private void load() {
        api.getMessageList(type, uid, new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String json) {
                refreshLayout.finishRefresh();
                items.clear();
                if (!TextUtils.isEmpty(json) && json.startsWith("[")) {
                    items.addAll(JsonUtils.INSTANCE.getGson().<List<MesTypeListBeen>>fromJson(json,
                            new TypeToken<List<MesTypeListBeen>>() {
                            }.getType()));
                }
                adapter.notifyDataSetChanged();
                if (items.isEmpty()) {
                    showPageEmpty(getString(R.string.si));
                } else {
                    hidePageLoading();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                refreshLayout.finishRefresh();
                showPageError(msg);
            }
        });
    }
}
