/*
 * Declares an empty public class with no fields or methods.
 */
package com.sollavex.jrkq.jrkq1.ui.home.adapter;

public class InfoPraiseAdapterHelper {
}
