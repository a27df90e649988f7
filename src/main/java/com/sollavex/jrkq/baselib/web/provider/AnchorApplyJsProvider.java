package com.sollavex.jrkq.baselib.web.provider;

import android.content.Context;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.template.IProvider;

/** The web pages' bridge for applying to be an anchor, provided by its module through the router. */
public interface AnchorApplyJsProvider extends IProvider {

    void init(Context context, WebView webView);

    String getName();
}
