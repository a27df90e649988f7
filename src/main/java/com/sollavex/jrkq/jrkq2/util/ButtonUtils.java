/*
 * Declares an empty class with no fields or methods.
 */
package com.sollavex.jrkq.jrkq2.util;

public class ButtonUtils {
}
