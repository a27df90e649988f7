package com.sollavex.jrkq.jrkq.ui.t.vm;

import com.sollavex.jrkq.baselib.data.match.MatchScheduleListItemBean;
import com.sollavex.jrkq.baselib.entity.MatchExtendsEntity;

/** Puts a match's separately loaded extras (live, anchor, tips, heat) into its list row. */
public class MergeDataUtil {
    public static void merge(MatchExtendsEntity extras, MatchScheduleListItemBean match) {
        match.setExtends(extras.hasAnimLive, extras.hasVideoLive, extras.hasAnchor, extras.anchorImg, extras.hasTips, extras.hasHot, extras.hotValue, extras.jcRound);
    }
}
