package com.sollavex.jrkq1.app.service;

import com.sollavex.jrkq.jrkq4.TYDomainProviderSDK;
import com.sollavex.jrkq7.loglib.Logan;

/** Follows the domain list's updates. */
public class HandlerTimerService {

    /** After the domain list was reloaded: the requests go to its current domain from now on. */
    static void updateDomain() {
        Logan.log("HandlerTimerService", "domain updated, current: " + TYDomainProviderSDK.getCurrentDomain());
    }
}
