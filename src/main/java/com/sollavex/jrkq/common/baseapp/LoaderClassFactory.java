package com.sollavex.jrkq.common.baseapp;

/**
 * Names the app's activity classes for screens that the shared modules open without depending on
 * the modules that hold them. The app registers its implementation at start (see
 * {@link AppContext#setLoaderClassFactory}).
 */
public interface LoaderClassFactory {
    String loadMainActivity();

    String loadPCLiveActivity();

    String loadLolDetailActivity();

    String loadCsDetailActivity();

    String loadKogDetailActivity();

    String loadDotaDetailActivity();

    String loadFootballMatchActivity();

    String loadBasketballMatchActivity();

    String loadBaseballMatchActivity();

    String loadTennisballMatchActivity();

    String loadNewsTextDetailActivity();

    String loadNewsVideoDetailActivity();

    String loadMaterialDetailActivity();
}
