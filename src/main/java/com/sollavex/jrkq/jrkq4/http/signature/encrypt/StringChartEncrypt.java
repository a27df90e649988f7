/*
 * Two static string keys, each produced at class load by IStringProcessorImpl.process.
 */
package com.sollavex.jrkq.jrkq4.http.signature.encrypt;

import com.sollavex.jrkq1.IStringProcessorImpl;

public class StringChartEncrypt {

    public static String chartKeyOne = IStringProcessorImpl.process("", "");
    public static String chartKeyTwo = IStringProcessorImpl.process("", "");

}
