/*
 * Lists the privileges passed in the arguments without any request of its own, so initData does
 * nothing and all the work is in initView. The list is read once, and a missing bundle or key
 * gives the empty page.
 */
package com.sollavex.jrkq.user.ui.member.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollavex.jrkq.baselib.widget.placeholder.PlaceholderView;
import com.sollavex.jrkq.common.base.BaseFragment;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.ui.member.bean.MemberQuanRuleAndShuomingBean;

import java.util.List;

/** Lists the privileges handed over in the arguments under "quanyi_lsit". */
public class RightsFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.member_list_fragment;
    }

    @Override
    protected void initView() {
        RecyclerView list = findView(R.id.member_list);
        list.setLayoutManager(new LinearLayoutManager(mContext));
        // Reads parcelled rule beans rebuilt through their CREATOR; the caller must store them
        // with putParcelableArrayList under exactly this key.
        List<MemberQuanRuleAndShuomingBean> rights = getArguments() == null ? null
                : getArguments().getParcelableArrayList("quanyi_lsit");
        list.setAdapter(new RuleAdapter(rights));
        // The adapter is set even for an empty list, so only the placeholder changes.
        if (rights == null || rights.isEmpty()) {
            showPageEmpty("暂无权益");
        }
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return findView(R.id.member_placeholder);
    }

    @Override
    protected void initData() {
    }
}
