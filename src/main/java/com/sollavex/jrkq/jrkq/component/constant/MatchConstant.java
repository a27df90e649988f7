/*
 * Empty class with no members or behaviour.
 */
package com.sollavex.jrkq.jrkq.component.constant;

public class MatchConstant {
}
