package com.sollavex.jrkq.jrkq4.customapi;

import java.util.Map;

/** An API the app supplies to the domain SDK: its host, its path (or full URL) and its params. */
public interface CustomApi {
    String getApi();

    String getHost();

    Map<String, String> getParams();
}
