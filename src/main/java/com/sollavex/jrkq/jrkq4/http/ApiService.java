package com.sollavex.jrkq.jrkq4.http;

/** Paths of the domain API, relative to its host. */
public class ApiService {
    public static final String GET_DOMAINS = "api/domain/list";
    public static final String REPORT_DOMAINS = "api/domain/report";
}
