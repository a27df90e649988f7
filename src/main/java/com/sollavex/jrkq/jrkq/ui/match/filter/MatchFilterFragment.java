/*
 * A filter page for leagues. newInstance packs the filter type, id, status, date, request source
 * and page name into the arguments. initView copies them into the view model, then initData starts
 * the load, and observeEvent shows the result grouped by letter, or an empty or error page. Each
 * selection change and each load result posts the total and selected counts on the
 * KEY_MATCH_FILTER bus. confirmSelection posts the built config on a second bus key, together with
 * the sport's match type.
 */
package com.sollavex.jrkq.jrkq.ui.match.filter;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollavex.jrkq.baselib.data.match.MatchFilterConfig;
import com.sollavex.jrkq.baselib.widget.placeholder.PlaceholderView;
import com.sollavex.jrkq.common.livedata.LiveDataObserver;
import com.sollavex.jrkq.jrkq.R;
import com.sollavex.jrkq.jrkq.common.MatchFilterConstants;
import com.sollavex.jrkq.jrkq.common.event.MatchFilterEvent;
import com.sollavex.jrkq.jrkq.data.MatchCountryResponse;
import com.sollavex.jrkq.jrkq.data.MatchEventFilterLeagueConfig;
import com.sollavex.jrkq.jrkq.ui.match.filter.adapter.MatchFilterCountryAdapter;
import com.sollavex.jrkq.jrkq.ui.match.filter.vm.MatchFilterCountryVM;

/**
 * The filter screen's league page ("赛事"): the leagues of the day's matches, grouped by letter; a
 * tap ticks or unticks one, confirming applies the ticked ones to the sport's lists.
 */
public class MatchFilterFragment extends BaseMatchFilterFragment {
    public static final String LEAGUE_URL = "api/match/filter/league";
    /**
     * initView reads this field, so initVM has to have set it already.
     */
    public MatchFilterCountryVM viewModel;
    private MatchFilterCountryAdapter adapter;
    private PlaceholderView placeholderView;

    public static MatchFilterFragment newInstance(int filterType, int filterId, int status, String date) {
        return withArguments(new MatchFilterFragment(), filterType, filterId, status, date, LEAGUE_URL, "赛事");
    }

    /**
     * Package-private and generic so that a subclass can reuse it with its own source URL and page
     * name.
     */
    static <T extends MatchFilterFragment> T withArguments(T fragment, int filterType, int filterId, int status, String date, String source, String name) {
        Bundle args = new Bundle();
        args.putInt("filterType", filterType);
        args.putInt("filterId", filterId);
        args.putInt("status", status);
        args.putString("date", date);
        args.putString("source", source);
        args.putString("name", name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_match_filter;
    }

    @Override
    public PlaceholderView getPlaceholderView() {
        return placeholderView;
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(MatchFilterCountryVM.class);
    }

    @Override
    protected void initView() {
        Bundle args = requireArguments();
        // The view model has to hold these values before the adapter is built below, because the
        // adapter takes the filter id and type from it.
        viewModel.setFilterType(args.getInt("filterType"));
        viewModel.setFilterId(args.getInt("filterId"));
        viewModel.setStatus(args.getInt("status"));
        viewModel.setDate(args.getString("date"));
        viewModel.setSource(args.getString("source"));
        viewModel.setFilterName(args.getString("name"));
        placeholderView = findView(R.id.filter_placeholder);
        RecyclerView list = findView(R.id.filter_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MatchFilterCountryAdapter(mContext, viewModel.getFilterId(), 3, viewModel.getFilterType()) {
            @Override
            protected void onOptionClick(int group, int child, MatchCountryResponse.FilterItem item) {
                // A tap flips the item's current state through the view model, then redraws the
                // whole list and reposts the counts.
                viewModel.updateSelection(group, child, !item.selected);
                notifyDataSetChanged();
                postFilterChanged();
            }
        };
        list.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Loading is shown first; observeEvent then replaces it with the list, an empty page or an
        // error page.
        showPageLoading();
        viewModel.loadData(true);
    }

    @Override
    protected void observeEvent() {
        viewModel.countryData.observe(this, new LiveDataObserver<MatchCountryResponse>() {
            @Override
            public void onSuccess(MatchCountryResponse response) {
                // Cleared first so that a reload replaces the old groups instead of adding to
                // them.
                adapter.clear();
                // A null letter list and an empty one both count as no leagues.
                if (response.getCountryLetter() == null || response.getCountryLetter().isEmpty()) {
                    showEmptyState();
                } else {
                    hidePageLoading();
                    adapter.addDataList(viewModel.buildIndexList(response.getCountryLetter()));
                }
                // The counts are posted after every successful answer, including an empty one.
                postFilterChanged();
            }

            @Override
            public void onError(int code, String msg) {
                showErrorState();
                // The counts are posted on error too, so listeners get them whatever the outcome.
                postFilterChanged();
            }
        });
    }

    private void postFilterChanged() {
        // Besides the two counts, the event carries this page's filter id and this instance's
        // hashCode.
        LiveEventBus.get("KEY_MATCH_FILTER", MatchFilterEvent.class)
                .post(new MatchFilterEvent(viewModel.getTotalCount(), viewModel.getSelectedCount(), 1, getFilterId(), hashCode()));
    }

    @Override
    public void selectAll() {
        // Works on the adapter's current list, then redraws and reposts the counts, just as a
        // single tap does.
        viewModel.selectAll(adapter.getDataList());
        adapter.notifyDataSetChanged();
        postFilterChanged();
    }

    @Override
    public void invertSelection() {
        viewModel.invertSelection(adapter.getDataList());
        adapter.notifyDataSetChanged();
        postFilterChanged();
    }

    @Override
    public void onPageSelectedRefresh() {
        // Sends this page's counts again when it becomes the selected page.
        postFilterChanged();
    }

    @Override
    public void confirmSelection() {
        MatchFilterConfig config = viewModel.buildFilterConfig();
        // A null config posts nothing.
        if (config != null) {
            // The match type sent to receivers is derived from this page's filter type.
            LiveEventBus.get("key_MatchEventFilterLeagueConfig", MatchEventFilterLeagueConfig.class)
                    .post(new MatchEventFilterLeagueConfig(config, MatchFilterConstants.toMatchType(viewModel.getFilterType())));
        }
    }
}
