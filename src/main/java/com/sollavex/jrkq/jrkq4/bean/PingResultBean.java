package com.sollavex.jrkq.jrkq4.bean;

/** Outcome of the last ping round: whether the network was up and which domain answered. */
public class PingResultBean {
    private final DomainBean domainBean;
    private final boolean netState;
    private final boolean state;

    public PingResultBean(DomainBean domainBean, boolean netState, boolean state) {
        this.domainBean = domainBean;
        this.netState = netState;
        this.state = state;
    }

    public DomainBean getDomainBean() {
        return domainBean;
    }

    public boolean isNetState() {
        return netState;
    }

    public boolean isState() {
        return state;
    }
}
