package com.sollavex.jrkq.common.webview;

/** Kinds of element a tap on rich content can hit. */
public class HtmlParseData {
    public static final int TYPE_IMAGE = 1;
}
