package com.sollavex.jrkq.jrkq1.ui.personal.view.anchor;

import android.os.Bundle;
import android.widget.TextView;

import com.sollavex.jrkq.common.base.BaseFragment;
import com.sollavex.jrkq.jrkq1.R;
import com.sollavex.jrkq.jrkq1.data.PersonalInfo;

/** An anchor's live room on their home page. */
public class AnchorZoneFragment extends BaseFragment {

    public static AnchorZoneFragment newInstance(PersonalInfo info, String anchorId) {
        AnchorZoneFragment fragment = new AnchorZoneFragment();
        Bundle args = new Bundle();
        args.putSerializable("personalInfo", info);
        args.putString("anchorId", anchorId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.personal_zone_empty;
    }

    @Override
    protected void initView() {
        PersonalInfo info = (PersonalInfo) requireArguments().getSerializable("personalInfo");
        String name = info == null || info.getNickname() == null ? "" : info.getNickname();
        ((TextView) findView(R.id.personal_zone_text)).setText(getString(R.string.zone_anchor_empty, name, requireArguments().getString("anchorId")));
    }

    @Override
    protected void initData() {
    }
}
