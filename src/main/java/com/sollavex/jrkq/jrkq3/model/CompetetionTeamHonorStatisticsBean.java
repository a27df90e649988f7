package com.sollavex.jrkq.jrkq3.model;

/** How many first, second and third places the league's teams' honours count. */
public class CompetetionTeamHonorStatisticsBean {
    public String firstCount;
    public String secondCount;
    public String thirdCount;
}
