package com.sollavex.jrkq.jrkq4.entity;

/** A domain as a ping round found it: whether it was tested and how long it took to answer. */
public class DomainEntity {
    private final String domain;
    private final boolean tested;
    private final long delayTime;

    public DomainEntity(String domain, boolean tested, long delayTime) {
        this.domain = domain;
        this.tested = tested;
        this.delayTime = delayTime;
    }

    public String getDomain() {
        return domain;
    }

    public boolean isTested() {
        return tested;
    }

    public long getDelayTime() {
        return delayTime;
    }
}
