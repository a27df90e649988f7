/*
 * Singleton that holds the match home screen's state: the current request parameters (match type,
 * mode and date) in a CurrMatchBean, the selected tab, a loaded flag, and two filter
 * configurations each stored with a time. It also persists the chosen sport in shared preferences
 * through saveSelectedSport and maps it back through getSavedSportType.
 */
package com.sollavex.jrkq.jrkq.ui.match.manager;

import com.sollavex.jrkq.baselib.data.match.MatchFilterConfig;
import com.sollavex.jrkq.baselib.utils.TimeUtils;
import com.sollavex.jrkq.common.utils.SpUtil;

public class MatchHomeDataManager {
    private MatchFilterConfig lastFilterConfig;
    private long lastFilterTime;//最后一次筛选并确定的时间
    private MatchFilterConfig filterConfig;
    private long filterConfigTime;
    private CurrMatchBean currMatch = new CurrMatchBean();//当前的比赛请求参数
    private boolean loaded = false;
    private int tabIndex = 0;//当前tab索引
    private static volatile MatchHomeDataManager instance;

    /**
     * Defaults before any setter runs: match type 1, mode 0 and today's date from TimeUtils.
     */
    private MatchHomeDataManager() {
        currMatch.matchType = 1;
        currMatch.mode = 0;
        currMatch.currDate = TimeUtils.getTodayDate();
    }

    public static MatchHomeDataManager getInstance() {
        if (instance == null) {
            synchronized (MatchHomeDataManager.class) {
                if (instance == null) {
                    instance = new MatchHomeDataManager();
                }
            }
        }
        return instance;
    }

    public MatchFilterConfig getLastFilterConfig() {
        return lastFilterConfig;
    }

    public long getLastFilterTime() {
        return lastFilterTime;
    }

    /**
     * Returns the shared object itself, so a change a caller makes to it changes the state every
     * other caller sees.
     */
    public CurrMatchBean getCurrMatch() {
        return currMatch;
    }

    public MatchFilterConfig getFilterConfig() {
        return filterConfig;
    }

    public long getFilterConfigTime() {
        return filterConfigTime;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    /**
     * 保存值 0(足球)→1，1(电竞)→-2，2(篮球)→2，其余原样返回
     */
    public int getSavedSportType() {
        // With nothing stored, the default 0 maps to 1, the same as a saved football choice.
        int stored = SpUtil.getInt("KEY_MAIN_SCORE_TBA_SELECTED", 0);//默认为0
        if (stored == 0) return 1;
        if (stored == 1) return -2;
        if (stored == 2) return 2;
        // Any other value, including the -1 written for an unknown name, is returned unchanged.
        return stored;
    }


    public int getCurrMatchType() {
        return currMatch.matchType;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * The time is kept as the caller passed it, not taken from the clock here.
     */
    public void setLastFilter(MatchFilterConfig filterConfig, long filterConfigTime) {
        this.lastFilterConfig = filterConfig;
        this.lastFilterTime = filterConfigTime;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void setFilter(MatchFilterConfig filterConfig, long filterConfigTime) {
        this.filterConfig = filterConfig;
        this.filterConfigTime = filterConfigTime;
    }

    public void setCurrDate(String date) {
        currMatch.currDate = date;
    }

    public void setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    /**
     * The status goes into currMatch.mode, the field the constructor starts at 0.
     */
    public void setCurrStatus(int currStatus) {
        currMatch.mode = currStatus;
    }


    public void setCurrMatchType(int matchType) {
        currMatch.matchType = matchType;
    }

    /**
     * Static, so it can run before the singleton exists; the codes 0, 1 and 2 it writes come back
     * from getSavedSportType as 1, -2 and 2, e.g. saving the esports name and reading it back
     * yields -2.
     */
    public static void saveSelectedSport(String name) {
        if ("足球".equals(name)) {
            SpUtil.putInt("KEY_MAIN_SCORE_TBA_SELECTED", 0);
        } else if ("电竞".equals(name)) {
            SpUtil.putInt("KEY_MAIN_SCORE_TBA_SELECTED", 1);
        } else if ("篮球".equals(name)) {
            SpUtil.putInt("KEY_MAIN_SCORE_TBA_SELECTED", 2);
        } else {//其他
            SpUtil.putInt("KEY_MAIN_SCORE_TBA_SELECTED", -1);
        }
    }
}
