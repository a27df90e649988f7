/*
 * Registers JavaScript bridge objects on a WebView, chosen by integer IDs. injectJsInterfaces
 * picks one source: every ID in jsInterfaceIds when the array is non-empty, else
 * defaultJsInterfaceId unless it is -1, else the common interface alone. addJsInterfaceById maps
 * each ID to a bridge that is created directly or fetched by route path through ARouter. It then
 * initialises the bridge with the context and WebView and adds it under the name the bridge
 * reports. Bridges added this way are visible only to pages loaded afterwards.
 */
package com.sollavex.jrkq.baselib.newWeb;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sollavex.jrkq.baselib.web.interact.CommonJsInterface;
import com.sollavex.jrkq.baselib.web.interact.MainInteract;
import com.sollavex.jrkq.baselib.web.provider.AnchorApplyJsProvider;
import com.sollavex.jrkq.baselib.web.provider.RegisterActivitiesJsProvider;
import com.sollavex.jrkq.baselib.web.provider.WtJsProvider;

/**
 * WebView JavaScript接口管理器
 * 负责管理JavaScript交互接口
 */
public class WebViewJsManager {

    private final WebView webView;
    private final Context context;
    /**
     * When non-empty, these IDs take precedence over defaultJsInterfaceId; for example, {201, 205}
     * adds the common and MainInteract bridges.
     */
    private final int[] jsInterfaceIds;
    /**
     * -1 means there is no default ID, which leads to the common interface.
     */
    private final int defaultJsInterfaceId;

    public WebViewJsManager(WebView webView, Context context,
                           int[] jsInterfaceIds, int defaultJsInterfaceId) {
        this.webView = webView;
        this.context = context;
        this.jsInterfaceIds = jsInterfaceIds;
        this.defaultJsInterfaceId = defaultJsInterfaceId;
    }

    /**
     * 注入JavaScript接口
     */
    @SuppressLint("AddJavascriptInterface")
    public void injectJsInterfaces() {
        // Any exception, such as a failed provider cast, ends injection at that point. Bridges
        // added before it stay on the WebView, and the error is only printed.
        try {
            if (jsInterfaceIds != null && jsInterfaceIds.length > 0) {
                // 使用数组中的所有JS接口ID
                for (int jsInterfaceId : jsInterfaceIds) {
                    addJsInterfaceById(jsInterfaceId);
                }
            } else if (defaultJsInterfaceId != -1) {
                // 使用单个默认JS接口ID
                addJsInterfaceById(defaultJsInterfaceId);
            } else {
                addCommonJsInterface();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加通用JavaScript接口
     */
    private void addCommonJsInterface() {
        CommonJsInterface commonJsInterface = new CommonJsInterface();
        commonJsInterface.init(context, webView, null);
        // Page script reaches the bridge as a global object named by getName().
        webView.addJavascriptInterface(commonJsInterface, commonJsInterface.getName());
    }

    /**
     * 根据ID添加特定的JavaScript接口
     */
    @SuppressLint("JavascriptInterface")
    private void addJsInterfaceById(int jsInterfaceId) {
        switch (jsInterfaceId) {
            case 201:
                addCommonJsInterface();
                break;

            case 204:
                // The cast assumes the /LIVE/AnchorApplyJsInterface route resolves to an
                // AnchorApplyJsProvider; a different type throws and is caught in
                // injectJsInterfaces.
                AnchorApplyJsProvider anchorApplyJsProvider = (AnchorApplyJsProvider) ARouter.getInstance().build("/LIVE/AnchorApplyJsInterface").navigation();
                anchorApplyJsProvider.init(context, webView);
                webView.addJavascriptInterface(anchorApplyJsProvider, anchorApplyJsProvider.getName());
                break;

            case 205:
                MainInteract mainInteract = new MainInteract();
                mainInteract.init(context, webView);
                webView.addJavascriptInterface(mainInteract, mainInteract.getName());
                break;

            case 206:
                WtJsProvider wtJsProvider = (WtJsProvider) ARouter.getInstance().build("/USER/WalletJsInterface").navigation();
                wtJsProvider.init(context, webView);
                webView.addJavascriptInterface(wtJsProvider, wtJsProvider.getName());
                break;

            case 207:
                RegisterActivitiesJsProvider registerActivitiesJsProvider = (RegisterActivitiesJsProvider) ARouter.getInstance().build("/LIVE/RegisterActivitiesJsInterface").navigation();
                registerActivitiesJsProvider.init(context, webView);
                webView.addJavascriptInterface(registerActivitiesJsProvider, registerActivitiesJsProvider.getName());
                break;

            // Unknown IDs, including 202 and 203, add nothing and are ignored without notice.
            default:
                break;
        }
    }
}
