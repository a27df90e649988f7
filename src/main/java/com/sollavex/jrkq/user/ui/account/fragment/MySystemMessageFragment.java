/*
 * Lists system messages in a ListPageFragment. load requests message type 3 for the logged-in user
 * through UserHttpApi, MyMessageFragment.messages parses the JSON array into MySystemMessageInfo
 * items, and a tap hands the item to QADExternalFormActivity.start.
 */
package com.sollavex.jrkq.user.ui.account.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.sollavex.jrkq.common.base.ListPageFragment;
import com.sollavex.jrkq.common.callback.ApiCallback;
import com.sollavex.jrkq.common.manager.LoginManager;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.data.MySystemMessageInfo;
import com.sollavex.jrkq.user.service.UserHttpApi;
import com.sollavex.jrkq.user.ui.account.activity.QADExternalFormActivity;

import java.util.List;

/** The message centre's system tab: the system messages (type 3); tapping one opens it. */
public class MySystemMessageFragment extends ListPageFragment<MySystemMessageInfo> {
    /**
     * The type code sent to getMessageList; MyMessageFragment passes its type argument in the same
     * position.
     */
    private static final int TYPE_SYSTEM = 3;
    private final UserHttpApi api = new UserHttpApi();

    @Override
    protected BaseQuickAdapter<MySystemMessageInfo, BaseViewHolder> createAdapter() {
        // The adapter is built with only its layout, and each row fills the title, content and
        // time of item_account_record.
        return new BaseQuickAdapter<MySystemMessageInfo, BaseViewHolder>(R.layout.item_account_record) {
            @Override
            protected void convert(BaseViewHolder helper, MySystemMessageInfo item, int position) {
                helper.setText(R.id.record_title, item.getTitle())
                        .setText(R.id.record_content, item.getContent())
                        .setText(R.id.record_time, item.getCreateTime());
            }
        };
    }

    @Override
    protected String getEmptyText() {
        return getString(R.string.si);
    }

    @Override
    protected void load(ApiCallback<List<MySystemMessageInfo>> callback) {
        // LoginManager.getUserId is read on every load, so a refresh uses whoever is logged in at
        // that moment.
        api.getMessageList(TYPE_SYSTEM, LoginManager.getUserId(), MyMessageFragment.messages(getViewLifecycleOwner(),
                new TypeToken<List<MySystemMessageInfo>>() {
                }.getType(), callback));
    }

    @Override
    protected void onItemClick(MySystemMessageInfo item, int position) {
        // requireActivity throws if the fragment is no longer attached when the tap arrives.
        QADExternalFormActivity.start(requireActivity(), item);
    }
}
