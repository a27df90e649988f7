/*
 * Contract that maps a request body string to signature entries.
 */
package com.sollavex.jrkq.jrkq4.http.signature;

import java.util.Map;

public interface IParamsSignature {

    public Map<String, String> getSign(String reqBody);
}
