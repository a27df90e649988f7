package com.sollavex.jrkq.baselib.api;

import com.google.gson.reflect.TypeToken;
import com.sollavex.jrkq.baselib.api.data.WorldCupBean;
import com.sollavex.jrkq.common.api.BaseHttpApi;
import com.sollavex.jrkq.common.api.OnError;
import com.sollavex.jrkq.common.utils.SpUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import rxhttp.RxHttp;
import rxhttp.wrapper.utils.GsonUtil;

/**
 * The featured cups (world cup and the like) the score home shows as tabs of their own. The list
 * comes from the server at start ({@link #load}) and is kept for the next starts.
 */
public class WorldCupDataManager extends BaseHttpApi {
    public static final String WORLD_CUP_URL = "api/match/worldcup/list";
    private static final String KEY_WORLD_CUPS = "KEY_WORLD_CUP_LIST";
    private static final Type LIST_TYPE = new TypeToken<List<WorldCupBean>>() {
    }.getType();
    private static final WorldCupDataManager INSTANCE = new WorldCupDataManager();
    private volatile List<WorldCupBean> worldCups;

    public static WorldCupDataManager getInstance() {
        return INSTANCE;
    }

    public Disposable load() {
        return this.<List<WorldCupBean>>observe(RxHttp.get(getBaseUrl() + WORLD_CUP_URL), null, LIST_TYPE)
                .subscribe(list -> {
                    worldCups = list;
                    SpUtil.putString(KEY_WORLD_CUPS, GsonUtil.toJson(list));
                }, (OnError) info -> {
                });
    }

    public List<WorldCupBean> getWorldCupList() {
        if (worldCups == null) {
            List<WorldCupBean> saved = GsonUtil.fromJson(SpUtil.getString(KEY_WORLD_CUPS, "[]"), LIST_TYPE);
            worldCups = saved == null ? new ArrayList<>() : saved;
        }
        return worldCups;
    }

    /** The cup of a tab title, or null. */
    public WorldCupBean getByLeagueName(String name) {
        for (WorldCupBean bean : getWorldCupList()) {
            if (bean.getLeagueName() != null && bean.getLeagueName().equals(name)) {
                return bean;
            }
        }
        return null;
    }
}
