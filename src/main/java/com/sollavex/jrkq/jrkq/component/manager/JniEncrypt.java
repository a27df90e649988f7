/*
 * Loads the native library when the class initialises and exposes one native method that returns a
 * string.
 */
package com.sollavex.jrkq.jrkq.component.manager;

public class JniEncrypt {

    /**
     * 加载so库.
     */
    static {
        System.loadLibrary("encrypt-lib");
    }

    public native String getNativeKey();

}
