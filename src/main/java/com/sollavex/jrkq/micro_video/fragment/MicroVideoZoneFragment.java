/*
 * Lists a user's short videos inside BaseInfoListFragment, which calls back for the adapter, the
 * empty text and the loader. The PersonalInfo is stored as a Serializable argument under
 * "personalInfo" and read again each time it is needed. A tap on a video's play area goes to the
 * same onItemClick as a tap on its row.
 */
package com.sollavex.jrkq.micro_video.fragment;

import android.os.Bundle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sollavex.jrkq.common.callback.ApiCallback;
import com.sollavex.jrkq.http.InforMationHttpApi;
import com.sollavex.jrkq.jrkq1.R;
import com.sollavex.jrkq.jrkq1.data.InfoNews;
import com.sollavex.jrkq.jrkq1.data.PersonalInfo;
import com.sollavex.jrkq.jrkq1.ui.home.adapter.InfoVideoListAdapter;
import com.sollavex.jrkq.jrkq1.ui.home.view.BaseInfoListFragment;

import java.util.ArrayList;
import java.util.List;

/** A user's short videos on their home page; a tapped one, or its player area, opens its video page. */
public class MicroVideoZoneFragment extends BaseInfoListFragment {

    /**
     * Instances must come from here: info() uses requireArguments, which throws
     * IllegalStateException when no arguments were set.
     */
    public static MicroVideoZoneFragment newInstance(PersonalInfo info) {
        MicroVideoZoneFragment fragment = new MicroVideoZoneFragment();
        Bundle args = new Bundle();
        args.putSerializable("personalInfo", info);
        fragment.setArguments(args);
        return fragment;
    }

    private PersonalInfo info() {
        // The info is read from the arguments on each call and is not kept in a field.
        return (PersonalInfo) requireArguments().getSerializable("personalInfo");
    }

    @Override
    protected BaseQuickAdapter<InfoNews, BaseViewHolder> createAdapter() {
        InfoVideoListAdapter videoAdapter = new InfoVideoListAdapter(new ArrayList<>());
        // The item is looked up by the position the play click reports, then sent to onItemClick
        // just like a row tap.
        videoAdapter.setOnPlayItemChildClickListener(position -> onItemClick(videoAdapter.getItem(position), position));
        return videoAdapter;
    }

    @Override
    protected String getEmptyText() {
        // The user's nickname is filled into the empty-list text.
        return getString(R.string.zone_micro_video_empty, info().getNickname());
    }

    @Override
    protected void load(ApiCallback<List<InfoNews>> callback) {
        // Asks for this user's videos by id, with 1 as the second argument, and passes the base
        // fragment's callback along unchanged.
        new InforMationHttpApi().userVideos(info().getId(), 1, callback);
    }
}
