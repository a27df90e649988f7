/*
 * Binds each rule bean to one member_rule_item row; the level rule page and the rights page both
 * use it. It is package-private, so only classes in this package create it.
 */
package com.sollavex.jrkq.user.ui.member.fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollavex.jrkq.user.R;
import com.sollavex.jrkq.user.ui.member.bean.MemberQuanRuleAndShuomingBean;

import java.util.List;

/** Rows of privilege rules: title and explanation. */
class RuleAdapter extends BaseQuickAdapter<MemberQuanRuleAndShuomingBean, BaseViewHolder> {

    /**
     * Both callers can pass null: the level page before its rules load, and the rights page when
     * its arguments lack the list.
     */
    RuleAdapter(List<MemberQuanRuleAndShuomingBean> data) {
        super(R.layout.member_rule_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberQuanRuleAndShuomingBean item, int position) {
        helper.setText(R.id.member_rule_title, item.getTitle()).setText(R.id.member_rule_content, item.getContent());
    }
}
