package com.sollavex.jrkq.jrkq.ui.t.vm;

/**
 * Why a score list loads: first load with the loading page, quietly, after a filter change, on a
 * tab switch, or on the periodic refresh.
 */
public enum RefreshType {
    LOADING, NO_LOADING, FILTER_LOADING, TAB_LOADING, TIMER_LOADING
}
