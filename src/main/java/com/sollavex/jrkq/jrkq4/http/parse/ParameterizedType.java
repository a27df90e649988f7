/*
 * Marker interface extending reflection Type, declaring no members of its own.
 */
package com.sollavex.jrkq.jrkq4.http.parse;

import java.lang.reflect.Type;

public interface ParameterizedType extends Type {
}
