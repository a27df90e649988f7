/*
 * Declares no fields or methods, so referencing it provides no values.
 */
package com.sollavex.jrkq.config;

public class SpConstant {
}
