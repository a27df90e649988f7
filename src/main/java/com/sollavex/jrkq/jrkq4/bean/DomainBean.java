package com.sollavex.jrkq.jrkq4.bean;

/** One API domain of the list: its URL, the CDN in front of it and the token its requests carry. */
public class DomainBean {
    private String domain;
    private String cdn;
    private String token;
    private String name;

    public DomainBean(String domain, String cdn, String token) {
        this(domain, cdn, token, "");
    }

    public DomainBean(String domain, String cdn, String token, String name) {
        this.domain = domain;
        this.cdn = cdn;
        this.token = token;
        this.name = name;
    }

    public String getDomain() {
        return domain;
    }

    public String getCdn() {
        return cdn;
    }

    public void setCdn(String cdn) {
        this.cdn = cdn;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "DomainBean{domain='" + domain + "', cdn='" + cdn + "', name='" + name + "'}";
    }
}
