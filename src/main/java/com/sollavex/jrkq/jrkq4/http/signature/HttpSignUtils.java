/*
 * Empty class in the signature package; it declares no members.
 */
package com.sollavex.jrkq.jrkq4.http.signature;

public class HttpSignUtils {
}
