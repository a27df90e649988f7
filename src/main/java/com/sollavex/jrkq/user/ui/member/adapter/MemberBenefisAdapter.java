/*
 * Binds each privilege name-to-value entry of the member level data to a member_benefit_item row,
 * with the privilege's name and value in two text views.
 */
package com.sollavex.jrkq.user.ui.member.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.ui.member.activity.LiveRManLiActivity;
import com.sollavex.jrkq.user.ui.member.bean.MemberQuanYiBean.PrivilegeDetailsBean.PrivilegeNameToValuesBean;

import java.util.List;

/** Rows of the benefits of the chosen level: name and value. */
public class MemberBenefisAdapter extends BaseQuickAdapter<PrivilegeNameToValuesBean, BaseViewHolder> {

    public MemberBenefisAdapter(List<PrivilegeNameToValuesBean> data, LiveRManLiActivity activity) {
        // The list given here becomes the adapter's data, so swapping levels means replacing or
        // notifying this list.
        super(R.layout.member_benefit_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PrivilegeNameToValuesBean item, int position) {
        // Both texts are shown exactly as the entry holds them, with no formatting added.
        helper.setText(R.id.member_benefit_name, item.getPrivilegeName())
                .setText(R.id.member_benefit_value, item.getPrivilegeValue());
    }
}
