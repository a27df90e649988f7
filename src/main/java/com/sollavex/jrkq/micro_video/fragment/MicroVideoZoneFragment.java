package com.sollavex.jrkq.micro_video.fragment;

import android.os.Bundle;
import android.widget.TextView;

import com.sollavex.jrkq.common.base.BaseFragment;
import com.sollavex.jrkq.jrkq1.R;
import com.sollavex.jrkq.jrkq1.data.PersonalInfo;

/** A user's short videos on their home page. */
public class MicroVideoZoneFragment extends BaseFragment {

    public static MicroVideoZoneFragment newInstance(PersonalInfo info) {
        MicroVideoZoneFragment fragment = new MicroVideoZoneFragment();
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
        ((TextView) findView(R.id.personal_zone_text)).setText(getString(R.string.zone_micro_video_empty, name));
    }

    @Override
    protected void initData() {
    }
}
