package com.sollavex.jrkq1;

/**
 * Hook through which the code's hidden strings pass. This build decodes nothing: the text comes
 * back as it was given (the hidden values are blank here).
 */
public class IStringProcessorImpl {

    public static String process(String text, String key) {
        return text;
    }
}
