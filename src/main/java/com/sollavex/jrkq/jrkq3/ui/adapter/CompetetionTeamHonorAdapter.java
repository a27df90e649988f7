/*
 * Binds each CompetetionTeamInfoBean into an esports_team_honor_item row: it sets the rank, team
 * name and heat value as text and loads the team logo through ImgLoadUtil.
 */
package com.sollavex.jrkq.jrkq3.ui.adapter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapternew.base.BaseQuickAdapter;
import com.sollavex.jrkq.common.utils.ImgLoadUtil;
import com.sollavex.jrkq.jrkq3.R;
import com.sollavex.jrkq.jrkq3.model.CompetetionTeamInfoBean;

/** The league's team honour list: rank, logo, name and heat. */
public class CompetetionTeamHonorAdapter extends BaseQuickAdapter<CompetetionTeamInfoBean, BaseViewHolder> {

    public CompetetionTeamHonorAdapter() {
        super(R.layout.esports_team_honor_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompetetionTeamInfoBean item, int position) {
        // rank is an int, so it goes through String.valueOf first; passing the bare int to setText
        // would be read as a string resource id.
        helper.setText(R.id.team_honor_rank, String.valueOf(item.rank)).setText(R.id.team_honor_name, item.teamName)
                .setText(R.id.team_honor_value, item.honorValue);
        ImgLoadUtil.loadTeamLogo(mContext, item.teamLogo, helper.getView(R.id.team_honor_logo));
    }
}
