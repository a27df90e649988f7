/*
 * Builds one esports list per game in GAMES, with one tag per game named by its desc. select keeps
 * the pager and EsportsTabUtil's selected tab in step. A tag click selects that game and posts its
 * code on "MATCH_LIST_CHANGE", while the first selection made in initData posts nothing.
 */
package com.sollavex.jrkq.jrkq.ui.t.ui.basketball;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollavex.jrkq.baselib.data.MatchEnum;
import com.sollavex.jrkq.common.api.bean.ScoreLeagueTabBean;
import com.sollavex.jrkq.common.base.BaseFragment;
import com.sollavex.jrkq.common.base.CommonFragmentStateAdapter;
import com.sollavex.jrkq.common.widget.viewpager.NoScrollViewPager;
import com.sollavex.jrkq.jrkq.R;
import com.sollavex.jrkq.jrkq.ui.match.widget.TagFlowLayout;
import com.sollavex.jrkq.jrkq.utils.EsportsTabUtil;
import com.sollavex.jrkq.jrkq3.ui.fragment.MatchListESportsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The score home's esports page: one list per game (CS, LOL, 王者荣耀, DOTA2). The selected game is
 * kept in EsportsTabUtil and announced ("MATCH_LIST_CHANGE"), so the home follows its push room.
 */
public class MatchTopEsportsFragment extends BaseFragment {
    public static final Companion Companion = new Companion();
    /**
     * This order fixes the pager pages and the tag order, and a click's position indexes back into
     * this array.
     */
    private static final MatchEnum[] GAMES = {MatchEnum.CS, MatchEnum.LOL, MatchEnum.KOG, MatchEnum.DOTA};
    private TagFlowLayout tagLayout;
    private NoScrollViewPager viewPager;

    public static final class Companion {
        public MatchTopEsportsFragment newInstance() {
            return new MatchTopEsportsFragment();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.r7t;
    }

    @Override
    protected void initView() {
        tagLayout = findView(R.id.o5f);
        viewPager = findView(R.id.o51);
        findView(R.id.oym).setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        List<Fragment> fragments = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (MatchEnum game : GAMES) {
            // Each list is built from the game's code, with the same 0 and -1 for every game.
            fragments.add(MatchListESportsFragment.newInstance(game.code, 0, -1));
            names.add(game.desc);
        }
        viewPager.setAdapter(new CommonFragmentStateAdapter(getChildFragmentManager(), fragments));
        tagLayout.setTags(names);
        // Tag positions equal GAMES indices, because tags and fragments come from GAMES in the
        // same loop.
        tagLayout.setOnTagClickListener((position, name) -> {
            select(position);
            LiveEventBus.get("MATCH_LIST_CHANGE", Integer.class).post(GAMES[position].code);
        });
        // The first selection sets the pager and the shared tab without posting the change event.
        select(0);
    }

    private void select(int position) {
        MatchEnum game = GAMES[position];
        // The page and the stored tab are set together; for example, position 1 shows the LOL list
        // and stores LOL's desc with its code as text.
        viewPager.setCurrentItem(position);
        // The tab bean carries the game name and its code as a string, and leaves its other two
        // fields null.
        EsportsTabUtil.INSTANCE.getSelectedTab().setValue(new ScoreLeagueTabBean(game.desc, String.valueOf(game.code), null, null));
    }

    /** "电竞" and the selected game, e.g. "电竞-LOL". */
    public String buildShareText() {
        // Empty before initView has run.
        return tagLayout == null ? "" : "电竞-" + tagLayout.getCurrentTagText();
    }
}
