package com.sollavex.jrkq.user.ui.account.fragment;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sollavex.jrkq.baselib.utils.JsonUtils;
import com.sollavex.jrkq.baselib.widget.placeholder.PlaceholderView;
import com.sollavex.jrkq.common.base.BaseFragment;
import com.sollavex.jrkq.common.callback.LifecycleCallback;
import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.data.MySystemMessageInfo;
import com.sollavex.jrkq.user.service.UserHttpApi;
import com.sollavex.jrkq.user.ui.account.activity.QADExternalFormActivity;

import java.util.ArrayList;
import java.util.List;

/** The message centre's system tab: the system messages (type 3); tapping one opens it. */
public class MySystemMessageFragment extends BaseFragment {
    private static final int TYPE_SYSTEM = 3;
    private final UserHttpApi api = new UserHttpApi();
    private SmartRefreshLayout refreshLayout;
    private PlaceholderView placeholderView;
    private final BaseQuickAdapter<MySystemMessageInfo, BaseViewHolder> adapter =
            new BaseQuickAdapter<MySystemMessageInfo, BaseViewHolder>(R.layout.item_account_record, new ArrayList<>()) {
                @Override
                protected void convert(BaseViewHolder helper, MySystemMessageInfo item, int position) {
                    helper.setText(R.id.record_title, item.getTitle())
                            .setText(R.id.record_content, item.getContent())
                            .setText(R.id.record_time, item.getCreateTime());
                }
            };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account_list;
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
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) ->
                QADExternalFormActivity.start(requireActivity(), adapter.getItem(position)));
    }

    @Override
    protected void initData() {
        showPageLoading();
        load();
    }

    private void load() {
        api.getMessageList(TYPE_SYSTEM, LoginManager.getUserId(), new LifecycleCallback<String>(this) {
            @Override
            public void onSuccess(String json) {
                refreshLayout.finishRefresh();
                List<MySystemMessageInfo> list = !TextUtils.isEmpty(json) && json.startsWith("[")
                        ? JsonUtils.INSTANCE.getGson().fromJson(json, new TypeToken<List<MySystemMessageInfo>>() {
                        }.getType()) : new ArrayList<>();
                adapter.setNewData(list);
                if (list.isEmpty()) {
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
