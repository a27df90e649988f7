/*
 * Reuses MaterialSchemesFragment on a user's home page, but takes the user from a PersonalInfo
 * argument instead of MaterialParams. getUserId reads its id, the empty text is formatted with its
 * nickname, and the adapter hides the author line. The fragment must be created through
 * newInstance so that "personalInfo" exists before any of these run.
 */
package com.sollavex.jrkq.jrkq2.view.ui.fragemnt;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollavex.jrkq.jrkq1.R;
import com.sollavex.jrkq.jrkq1.data.PersonalInfo;
import com.sollavex.jrkq.jrkq2.model.api.MaterialHttpApi;
import com.sollavex.jrkq.jrkq2.model.entity.MaterialData;
import com.sollavex.jrkq.jrkq2.view.ui.adapter.MaterialAdapter;

/** A user's expert schemes on their home page (without the author, who is the page's user). */
public class MaterialZoneFragment extends MaterialSchemesFragment {

    public MaterialZoneFragment() {
        // The path is fixed to USER_SCHEMES_URL; the empty text is built by the getEmptyText
        // override below.
        super(MaterialHttpApi.USER_SCHEMES_URL, R.string.zone_material_empty);
    }

    public static MaterialZoneFragment newInstance(PersonalInfo info) {
        MaterialZoneFragment fragment = new MaterialZoneFragment();
        Bundle args = new Bundle();
        args.putSerializable("personalInfo", info);
        fragment.setArguments(args);
        return fragment;
    }

    private PersonalInfo info() {
        // Throws from requireArguments when the fragment was not made by newInstance.
        return (PersonalInfo) requireArguments().getSerializable("personalInfo");
    }

    @Override
    protected String getUserId() {
        return info().getId();
    }

    @Override
    protected String getEmptyText() {
        // zone_material_empty takes the nickname as its format argument.
        return getString(R.string.zone_material_empty, info().getNickname());
    }

    @Override
    protected BaseQuickAdapter<MaterialData, BaseViewHolder> createAdapter() {
        MaterialAdapter schemes = new MaterialAdapter();
        schemes.setShowAuthor(false);
        return schemes;
    }
}
