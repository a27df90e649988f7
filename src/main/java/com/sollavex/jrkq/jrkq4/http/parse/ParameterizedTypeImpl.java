/*
 * Empty class implementing ParameterizedType; it adds no fields or methods.
 */
package com.sollavex.jrkq.jrkq4.http.parse;

public class ParameterizedTypeImpl implements ParameterizedType {
}
