/*
 * Empty final class with no members or behaviour.
 */
package com.sollavex.jrkq.jrkq.component.constant;

public final class IntentConstant {
}
