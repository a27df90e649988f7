package com.sollavex.jrkq.jrkq3.model;

/** A team in the league's honour list: rank, name, logo and the heat its fans gave it. */
public class CompetetionTeamInfoBean {
    public int rank;
    public String teamName;
    public String teamLogo;
    public String honorValue;
}
