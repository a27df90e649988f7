/*
 * Holds the domain SDK's settings as plain fields. The Builder fills them all through the long
 * constructor, while the empty constructor leaves every field null or false. Only the domain list
 * can change afterwards, and getAllowedDomains derives its set from that list on each call. The
 * last three getters always return null.
 */
package com.sollavex.jrkq.jrkq4.config;

import android.content.Context;
import android.text.TextUtils;

import com.sollavex.jrkq.jrkq4.bean.DomainBean;
import com.sollavex.jrkq.jrkq4.bean.OOSDomainUrl;
import com.sollavex.jrkq.jrkq4.callback.WarningCallback;
import com.sollavex.jrkq.jrkq4.customapi.CustomApi;
import com.sollavex.jrkq.jrkq4.http.signature.IParamsSignature;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Settings of the domain SDK (made by TYDomainProviderSDK.Builder). */
public class Config {
    private Context context;
    private boolean useCache;
    private boolean debug;
    private List<DomainBean> domainList;
    private Map<String, String> headers;
    private String key;
    private boolean showLog;
    private IParamsSignature paramsSignature;
    private WarningCallback warningCallback;
    private CustomApi domainApi;
    private String apiHost;

    /**
     * Leaves every field null or false; CDNSignature creates its Config this way.
     */
    public Config() {
    }

    public Config(Context context, boolean useCache, boolean debug, List<DomainBean> domainList, Map<String, String> headers,
                  String key, boolean showLog, IParamsSignature paramsSignature, WarningCallback warningCallback,
                  CustomApi domainApi, String apiHost) {
        // Keeps only the application context, so a Config held in static fields does not keep a
        // passed-in Activity alive; a null context stays null.
        this.context = context == null ? null : context.getApplicationContext();
        this.useCache = useCache;
        this.debug = debug;
        this.domainList = domainList;
        this.headers = headers;
        this.key = key;
        this.showLog = showLog;
        this.paramsSignature = paramsSignature;
        this.warningCallback = warningCallback;
        this.domainApi = domainApi;
        this.apiHost = apiHost;
    }

    public Context getContext() {
        return context;
    }

    public boolean isUseCache() {
        return useCache;
    }

    public boolean isDebug() {
        return debug;
    }

    public List<DomainBean> getDomainList() {
        return domainList;
    }

    /**
     * getAllowedDomains sees the new list at once, but TYDomainProviderSDK.init reads this list
     * only when it runs, so a later change does not reach a list already set up there.
     */
    public void setDomainList(List<DomainBean> domainList) {
        this.domainList = domainList;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getKey() {
        return key;
    }

    public boolean isShowLog() {
        return showLog;
    }

    public IParamsSignature getParamsSignature() {
        return paramsSignature;
    }

    public WarningCallback getWarningCallback() {
        return warningCallback;
    }

    /** The API that serves the domain list as a Base64 script, asked when the domain host fails. */
    public CustomApi getDomainApi() {
        return domainApi;
    }

    /** Host of the domain API (domain list, reports). */
    public String getApiHost() {
        return apiHost;
    }

    /** The CDNs a fetched list may name: those of the built-in list. */
    public Set<String> getAllowedDomains() {
        // Builds a new set on each call: null entries and empty CDNs are skipped and repeats
        // collapse, so entries with CDNs x, x and empty give {x}. A null list gives an empty set.
        Set<String> allowed = new HashSet<>();
        if (domainList != null) {
            for (DomainBean bean : domainList) {
                if (bean != null && !TextUtils.isEmpty(bean.getCdn())) {
                    allowed.add(bean.getCdn());
                }
            }
        }
        return allowed;
    }

    /** The app names no further domain-list URLs, no own ping API and no own report API. */
    public Set<OOSDomainUrl> getOosDomainUrls() {
        // Returns null, not an empty set, so a caller must check before iterating.
        return null;
    }

    public CustomApi getPingApi() {
        return null;
    }

    public CustomApi getReportApi() {
        return null;
    }
}
