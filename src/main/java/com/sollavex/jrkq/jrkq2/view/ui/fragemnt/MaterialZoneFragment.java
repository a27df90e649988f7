package com.sollavex.jrkq.jrkq2.view.ui.fragemnt;

import android.os.Bundle;
import android.widget.TextView;

import com.sollavex.jrkq.common.base.BaseFragment;
import com.sollavex.jrkq.jrkq1.R;
import com.sollavex.jrkq.jrkq1.data.PersonalInfo;

/** A user's expert materials on their home page. */
public class MaterialZoneFragment extends BaseFragment {

    public static MaterialZoneFragment newInstance(PersonalInfo info) {
        MaterialZoneFragment fragment = new MaterialZoneFragment();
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
        ((TextView) findView(R.id.personal_zone_text)).setText(getString(R.string.zone_material_empty, name));
    }

    @Override
    protected void initData() {
    }
}
