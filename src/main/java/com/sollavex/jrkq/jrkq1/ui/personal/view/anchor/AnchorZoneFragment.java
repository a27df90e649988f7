/*
 * Shows an anchor's live room as a one-row list on a home page. newInstance stores the profile and
 * the anchor id in the arguments. createAdapter reads the nickname back from them, and load
 * fetches the room and hands it to ListPageFragment as a one-item list. Tapping the row opens the
 * live activity whose class name comes from the loader class factory, passing the anchor id and
 * the live title.
 */
package com.sollavex.jrkq.jrkq1.ui.personal.view.anchor;

import android.content.Intent;
import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollavex.jrkq.anchor.AnchorInfo;
import com.sollavex.jrkq.common.api.httpapi.LiveHttpApi;
import com.sollavex.jrkq.common.base.BaseViewModel;
import com.sollavex.jrkq.common.base.ListPageFragment;
import com.sollavex.jrkq.common.baseapp.AppContext;
import com.sollavex.jrkq.common.callback.ApiCallback;
import com.sollavex.jrkq.common.callback.ScopeCallback;
import com.sollavex.jrkq.jrkq1.R;
import com.sollavex.jrkq.jrkq1.data.PersonalInfo;

import java.util.Collections;
import java.util.List;

/** An anchor's live room on their home page: its title and whether it is live; a tap opens the room. */
public class AnchorZoneFragment extends ListPageFragment<AnchorInfo> {

    /**
     * Both arguments must be set before use, since createAdapter and anchorId() read them back
     * through requireArguments.
     */
    public static AnchorZoneFragment newInstance(PersonalInfo info, String anchorId) {
        AnchorZoneFragment fragment = new AnchorZoneFragment();
        Bundle args = new Bundle();
        args.putSerializable("personalInfo", info);
        args.putString("anchorId", anchorId);
        fragment.setArguments(args);
        return fragment;
    }

    private String anchorId() {
        return requireArguments().getString("anchorId");
    }

    @Override
    protected BaseQuickAdapter<AnchorInfo, BaseViewHolder> createAdapter() {
        // The nickname is read once, when the adapter is made, and reused for the row's offline
        // text.
        String name = ((PersonalInfo) requireArguments().getSerializable("personalInfo")).getNickname();
        return new BaseQuickAdapter<AnchorInfo, BaseViewHolder>(R.layout.route_list_item) {
            @Override
            protected void convert(BaseViewHolder helper, AnchorInfo item, int position) {
                // A living room shows the living label; otherwise the offline text is formatted
                // with the nickname and the anchor id as its two arguments.
                helper.setText(R.id.route_item_title, item.getRoomTitle())
                        .setText(R.id.route_item_text, item.isLiving() ? getString(R.string.anchor_living)
                                : getString(R.string.zone_anchor_empty, name, anchorId()));
            }
        };
    }

    @Override
    protected void load(ApiCallback<List<AnchorInfo>> callback) {
        new LiveHttpApi().getAnchorInfo(anchorId(), new ScopeCallback<AnchorInfo>(getViewModel(BaseViewModel.class)) {
            @Override
            public void onSuccess(AnchorInfo room) {
                // The room is wrapped in a one-element list, so a successful load always yields
                // exactly one row.
                callback.onSuccess(Collections.singletonList(room));
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.onFailed(code, msg);
            }
        });
    }

    @Override
    protected void onItemClick(AnchorInfo item, int position) {
        startActivity(new Intent().setClassName(mContext, AppContext.getLoaderClassFactory().loadPCLiveActivity())
                .putExtra("anchorId", anchorId()).putExtra("title", item.getLiveTitle()));
    }
}
