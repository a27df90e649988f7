package com.sollavex.jrkq.jrkq1.ui.personal.bean.info;

/** A page of news items. */
public class InfoNewsList {
}
