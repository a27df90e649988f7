package com.sollavex.jrkq.jrkq.ui.match.filter.vm;

import android.app.Application;

import androidx.annotation.NonNull;

import com.sollavex.jrkq.baselib.data.match.MatchFilterConfig;
import com.sollavex.jrkq.common.api.BaseHttpApi;
import com.sollavex.jrkq.common.api.OnError;
import com.sollavex.jrkq.common.base.BaseViewModel;
import com.sollavex.jrkq.common.livedata.LiveDataWrap;
import com.sollavex.jrkq.jrkq.common.MatchFilterConstants;
import com.sollavex.jrkq.jrkq.data.MatchCountryResponse;
import com.sollavex.jrkq.jrkq.data.MatchFilterDataTitleListBean;
import com.sollavex.jrkq.jrkq.ui.t.vm.ScoreListUtil;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import rxhttp.RxHttp;
import rxhttp.wrapper.parse.ResponseParser;

/**
 * A filter page's options (countries by default, or the leagues or odds lines of {@link #setSource})
 * for a sport's matches of a date and status, and which of them are ticked. Every option counts
 * the matches it covers; confirming gives the filter of the ticked options' leagues.
 */
public class MatchFilterCountryVM extends BaseViewModel {
    public static final String COUNTRY_URL = "api/match/filter/country";
    public final LiveDataWrap<MatchCountryResponse> countryData = new LiveDataWrap<>();
    public final FilterData filterData = new FilterData();
    private final List<MatchFilterDataTitleListBean> groups = new ArrayList<>();
    private String source = COUNTRY_URL;
    private String date;
    private String filterName;
    private int filterType = 1;
    private int status;
    private int filterId;

    public MatchFilterCountryVM(@NonNull Application application) {
        super(application);
    }

    /** Loads the options; {@code showState} (the result's extra) tells the page to show an empty or error state. */
    public void loadData(boolean showState) {
        onScopeStart(getRxHttp(RxHttp.get(BaseHttpApi.getBaseUrl() + source))
                .add("date", date).add("status", ScoreListUtil.getModeStatusKey(status)).add("sportType", MatchFilterConstants.toMatchType(filterType))
                .asParser(new ResponseParser<MatchCountryResponse>(MatchCountryResponse.class))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> countryData.setSuccessWithExtra(response, showState),
                        (OnError) info -> countryData.setErrorWithExtra(info.getErrorCode(), info.getErrorMsg(), showState)));
    }

    /** One row per letter. */
    public List<MatchFilterDataTitleListBean> buildIndexList(List<MatchCountryResponse.LetterGroup> letters) {
        groups.clear();
        for (MatchCountryResponse.LetterGroup letter : letters) {
            if (letter.items != null && !letter.items.isEmpty()) {
                groups.add(new MatchFilterDataTitleListBean(letter.letter, letter.items));
            }
        }
        return new ArrayList<>(groups);
    }

    public void updateSelection(int groupIndex, int childIndex, boolean checked) {
        groups.get(groupIndex).items.get(childIndex).selected = checked;
    }

    public void selectAll(List<MatchFilterDataTitleListBean> rows) {
        for (MatchFilterDataTitleListBean row : rows) {
            for (MatchCountryResponse.FilterItem item : row.items) {
                item.selected = true;
            }
        }
    }

    public void invertSelection(List<MatchFilterDataTitleListBean> rows) {
        for (MatchFilterDataTitleListBean row : rows) {
            for (MatchCountryResponse.FilterItem item : row.items) {
                item.selected = !item.selected;
            }
        }
    }

    /** Back to every option ticked. */
    public void resetSelection(List<MatchFilterDataTitleListBean> rows) {
        selectAll(rows);
    }

    public int getTotalCount() {
        return count(false);
    }

    public int getSelectedCount() {
        return count(true);
    }

    private int count(boolean selectedOnly) {
        int count = 0;
        for (MatchFilterDataTitleListBean row : groups) {
            for (MatchCountryResponse.FilterItem item : row.items) {
                count += !selectedOnly || item.selected ? item.count : 0;
            }
        }
        return count;
    }

    /** The filter of the ticked options' leagues; null when none is ticked. */
    public MatchFilterConfig buildFilterConfig() {
        ArrayList<String> leagueIds = new ArrayList<>();
        boolean all = true;
        boolean any = false;
        for (MatchFilterDataTitleListBean row : groups) {
            for (MatchCountryResponse.FilterItem item : row.items) {
                all &= item.selected;
                any |= item.selected;
                if (item.selected && item.leagueIds != null) {
                    leagueIds.addAll(item.leagueIds);
                }
            }
        }
        return any ? new MatchFilterConfig(all, ScoreListUtil.getModeStatusKey(status), date, filterId, filterName, leagueIds) : null;
    }

    /** Where the options come from (a path under the base URL). */
    public void setSource(String source) {
        this.source = source;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    public int getFilterType() {
        return filterType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setFilterId(int filterId) {
        this.filterId = filterId;
    }

    public int getFilterId() {
        return filterId;
    }

    /** The page's selection as the filter screen names it. */
    public class FilterData {
        /** "全部" while every option is ticked, else the page's name. */
        public String getLeagueName() {
            return getUnselectedCount() == 0 ? "全部" : filterName;
        }

        public int getUnselectedCount() {
            return getTotalCount() - getSelectedCount();
        }
    }
}
