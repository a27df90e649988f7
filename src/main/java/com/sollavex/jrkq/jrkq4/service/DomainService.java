/*
 * Abstract base for domain services: it holds the Config and one Gson instance and declares the
 * request, report and ping operations. Subclasses call getHeaders for request headers and
 * buildReportParams for the signed report body.
 */
package com.sollavex.jrkq.jrkq4.service;

import com.google.gson.Gson;
import com.sollavex.jrkq.jrkq4.bean.DomainBean;
import com.sollavex.jrkq.jrkq4.callback.Callback;
import com.sollavex.jrkq.jrkq4.config.Config;
import com.sollavex.jrkq.jrkq4.entity.DomainEntity;
import com.sollavex.jrkq.jrkq4.http.req.ReportDomainReq;
import com.sollavex.jrkq.jrkq4.utils.AppUtils;
import com.sollavex.jrkq.jrkq4.utils.LogUtils;
import com.sollavex.jrkq.jrkq4.utils.MD5Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class DomainService {

    protected Gson gson;

    private Config config;

    public DomainService(Config config) {
        this.gson = new Gson();
        this.config = config;
    }

    public abstract void requestDomains(String token, String currToken, Callback<List<DomainBean>> callback);
    public abstract void reportInvalidDomains(String currHost, List<DomainEntity> validDomains, List<DomainEntity> invalidDomains);

    public abstract boolean pingDomain(String currHost, String token);

    public Config getConfig() {
        return config;
    }


    /**
     * Config headers are used when non-empty; otherwise AppUtils supplies defaults for the
     * config's context.
     */
    protected Map<String, String> getHeaders() {
        Map<String, String> headers;
        if (getConfig().getHeaders() != null && getConfig().getHeaders().size() > 0) {
            headers = getConfig().getHeaders();
        } else {
            headers = AppUtils.getDefaultHeaders(getConfig().getContext());
        }
        return headers;
    }

    /**
     * Returns body, h1 and h2 entries. body is the JSON of a ReportDomainReq with an empty id, and
     * h1 is the time in seconds, e.g. 12345678 ms gives "12345". h2 is computed from the same body
     * and timestamp strings placed in the map.
     */
    protected Map<String, String> buildReportParams(List<DomainEntity> validDomains, List<DomainEntity> invalidDomains) {
        String timestamp = String.valueOf((int) (System.currentTimeMillis() / 1000));
        String body = gson.toJson(ReportDomainReq.create(getConfig().getContext(), "", validDomains, invalidDomains));
        LogUtils.debug(body);
        // h2 = md5(signKey + body + timestamp)
        String header2 = MD5Utils.md5("SIGN_KEY_PLACEHOLDER" + body + timestamp);
        Map<String, String> params = new HashMap<>();
        params.put("body", body);
        params.put("h2", header2);
        params.put("h1", timestamp);
        return params;
    }
}
