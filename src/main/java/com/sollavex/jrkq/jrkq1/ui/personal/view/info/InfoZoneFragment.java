package com.sollavex.jrkq.jrkq1.ui.personal.view.info;

import android.os.Bundle;
import android.widget.TextView;

import com.sollavex.jrkq.common.base.BaseFragment;
import com.sollavex.jrkq.jrkq1.R;
import com.sollavex.jrkq.jrkq1.data.PersonalInfo;

/** A user's news on their home page. */
public class InfoZoneFragment extends BaseFragment {

    public static InfoZoneFragment newInstance(PersonalInfo info) {
        InfoZoneFragment fragment = new InfoZoneFragment();
        Bundle args = new Bundle();
        args.putSerializable("personalInfo", info);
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
        ((TextView) findView(R.id.personal_zone_text)).setText(getString(R.string.zone_info_empty, name));
    }

    @Override
    protected void initData() {
    }
}
