package com.sollavex.jrkq.common.api;

import com.sollavex.jrkq.jrkq4.TYDomainProviderSDK;
import com.sollavex.jrkq.jrkq4.bean.DomainBean;

/** The app's view of the domain SDK's list: the current domain and the one to try next. */
public class DomainCacheManager {
    private static final DomainCacheManager INSTANCE = new DomainCacheManager();

    public static DomainCacheManager getInstance() {
        return INSTANCE;
    }

    public DomainBean getNextDomain() {
        return TYDomainProviderSDK.getNextDomain();
    }

    public void setCurrentDomain(DomainBean domain) {
        TYDomainProviderSDK.setCurrentDomain(domain);
    }

    /** The current API domain; the configured server while the SDK has none. */
    public String getBaseUrl() {
        DomainBean domain = TYDomainProviderSDK.getCurrentDomain();
        return domain != null ? domain.getDomain() : BaseHttpApi.getBaseUrl();
    }
}
