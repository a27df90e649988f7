package com.sollavex.jrkq.jrkq1.ui.home.bean.hot;

/** A block pinned above the hot news list. */
public class NewsTopBlocks {
}
