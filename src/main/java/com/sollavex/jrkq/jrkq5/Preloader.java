package com.sollavex.jrkq.jrkq5;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sollavex.jrkq.baselib.provider.IMatchProvider;
import com.sollavex.jrkq.jrkq5.entity.PreloaderResult;
import com.sollavex.jrkq.jrkq5.listener.DataListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The day's schedule preloaded for a score tab (through the match provider): the first load of a
 * tab takes it, later loads find it until the tab removes it; a failed preload is not kept.
 */
public class Preloader {
    private static final Map<Integer, PreloaderResult> RESULTS = new ConcurrentHashMap<>();

    public static void load(int tabIndex, DataListener<PreloaderResult> listener) {
        PreloaderResult kept = RESULTS.get(tabIndex);
        if (kept != null) {
            listener.onResult(kept);
            return;
        }
        IMatchProvider provider = (IMatchProvider) ARouter.getInstance().build("/SCORE/MatchProviderImpl").navigation();
        Observable.fromCallable(provider::getDefaultMatchPreloader)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSucceed()) {
                        RESULTS.put(tabIndex, result);
                    }
                    listener.onResult(result);
                }, e -> listener.onResult(null));
    }

    public static void remove(int tabIndex) {
        RESULTS.remove(tabIndex);
    }
}
