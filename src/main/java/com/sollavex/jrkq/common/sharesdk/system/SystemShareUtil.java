package com.sollavex.jrkq.common.sharesdk.system;

import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.sollavex.jrkq.baselib.utils.AppUtils;

/** Sharing through the system's share sheet. */
public class SystemShareUtil {

    /** Lets the page share a text (e.g. its link) with {@code systemShare.share(title, text)}. */
    public static void attachWebView(WebView webView) {
        if (webView != null) {
            webView.addJavascriptInterface(new Object() {
                @JavascriptInterface
                public void share(String title, String text) {
                    AppUtils.runOnUiThread(() -> webView.getContext().startActivity(Intent.createChooser(
                            new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), title)));
                }
            }, "systemShare");
        }
    }
}
