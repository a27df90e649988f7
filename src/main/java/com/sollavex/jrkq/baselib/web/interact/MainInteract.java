package com.sollavex.jrkq.baselib.web.interact;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.sollavex.jrkq.baselib.constant.RouterIntent;
import com.sollavex.jrkq.baselib.utils.AppUtils;

/** The bridge ("mainInteract") that lets a web page open the app's match pages. */
public class MainInteract {
    private Context context;

    public void init(Context context, WebView webView) {
        this.context = context;
    }

    public String getName() {
        return "mainInteract";
    }

    /** Opens a match's page of its sport (1 football, 2 basketball, 3 baseball, 5 tennis, 101-104 e-sports). */
    @JavascriptInterface
    public void openMatchDetail(String matchId, int sportType) {
        AppUtils.runOnUiThread(() -> RouterIntent.toMatchDetail(context, matchId, sportType));
    }
}
