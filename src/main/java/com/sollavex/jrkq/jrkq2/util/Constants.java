/*
 * Groups constants in nested classes; ViewType declares no members.
 */
package com.sollavex.jrkq.jrkq2.util;

/**
 * 常量类
 */
public class Constants {

    public static final class ViewType {
    }
}
