package com.sollavex.jrkq.jrkq.ui.t.bean;

import com.sollavex.jrkq.baselib.entity.MatchExtendsEntity;

import java.util.HashMap;

/** The extended data of the listed matches, by match id. */
public class MatchListExtendsResponse {
    public HashMap<Integer, MatchExtendsEntity> dataList;
}
