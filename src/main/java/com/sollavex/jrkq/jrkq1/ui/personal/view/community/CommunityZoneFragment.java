/*
 * Shows one user's community posts on their home page by reusing CommunityBaseFragment's list with
 * a CommunityHotAdapter. The user comes from the personalInfo argument set by newInstance.
 * loadData fetches all the posts in one request, so load-more is switched off and onLoadMore ends
 * at once. The publish button is hidden.
 */
package com.sollavex.jrkq.jrkq1.ui.personal.view.community;

import android.os.Bundle;
import android.view.View;

import com.sollavex.jrkq.common.callback.LifecycleCallback;
import com.sollavex.jrkq.jrkq1.R;
import com.sollavex.jrkq.jrkq1.data.CommunityPost;
import com.sollavex.jrkq.jrkq1.data.PersonalInfo;
import com.sollavex.jrkq.jrkq1.ui.community.CommunityHotAdapter;
import com.sollavex.jrkq.jrkq1.ui.community.CommunityHttpApi;
import com.sollavex.jrkq.jrkq1.ui.community.view.CommunityBaseFragment;

import java.util.ArrayList;
import java.util.List;

/** A user's community posts on their home page, as the community lists show posts. */
public class CommunityZoneFragment extends CommunityBaseFragment {

    public static CommunityZoneFragment newInstance(PersonalInfo info) {
        CommunityZoneFragment fragment = new CommunityZoneFragment();
        Bundle args = new Bundle();
        args.putSerializable("personalInfo", info);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        publishButton.setVisibility(View.GONE);
    }

    @Override
    public CommunityHotAdapter createAdapter() {
        return new CommunityHotAdapter(new ArrayList<>());
    }

    @Override
    public void loadData() {
        PersonalInfo info = (PersonalInfo) requireArguments().getSerializable("personalInfo");
        // The callback is tied to the view's lifecycle, so loadData must run while a view exists,
        // because getViewLifecycleOwner throws otherwise.
        new CommunityHttpApi().userPosts(info.getId(), new LifecycleCallback<List<CommunityPost>>(getViewLifecycleOwner()) {
            @Override
            public void onSuccess(List<CommunityPost> data) {
                finishRefresh();
                adapter.setNewData(data);
                // The whole list arrives in one response, so load-more is disabled after each
                // refresh.
                setLoadMoreEnabled(false);
                // An empty list shows the empty page with the user's nickname filled in; otherwise
                // the loading state is cleared.
                if (data.isEmpty()) {
                    showPageEmpty(getString(R.string.zone_community_empty, info.getNickname()));
                } else {
                    hidePageLoading();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                finishRefresh();
                showPageError(msg);
            }
        });
    }

    /**
     * There is nothing to observe, because the data comes straight from the callback in loadData.
     */
    @Override
    public void observeViewModel() {
    }

    @Override
    public void onLoadMore() {
        loadMoreEnd();
    }
}
