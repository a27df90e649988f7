package com.sollavex.jrkq.jrkq1.ui.home.bean;

/** A share target of the share panel (1 to 4 are the known channels). */
public class InfoShareBean {
    private int id;

    public int getId() {
        return id;
    }
}
