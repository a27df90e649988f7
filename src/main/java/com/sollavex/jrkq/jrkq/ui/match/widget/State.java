/*
 * Empty final class with no members, state or behaviour.
 */
package com.sollavex.jrkq.jrkq.ui.match.widget;

public final class State {}
