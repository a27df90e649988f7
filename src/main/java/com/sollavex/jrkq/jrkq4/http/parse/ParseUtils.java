/*
 * Holds a single shared static Gson instance and declares no methods.
 */
package com.sollavex.jrkq.jrkq4.http.parse;

import com.google.gson.Gson;

public class ParseUtils {

    private static Gson gson = new Gson();
}
