package com.sollavex.jrkq.common.api;

import android.text.TextUtils;

import com.sollavex.jrkq.baselib.constant.BaseAppConfig;
import com.sollavex.jrkq.common.api.encrypt.StringConstant;

import java.util.ArrayList;
import java.util.List;

/** Where the domain SDK asks for its domain lists. */
public class HttpApiConstant {
    /** The backup domain list (a Base64 script), asked when the domain API fails. */
    public static final String DOMAIN_BACKUP_LIST = "api/domain/backup";

    public static String getDomainApiHost() {
        return BaseAppConfig.getBaseUrl();
    }

    public static String getDomainListApi() {
        return BaseAppConfig.getBaseUrl() + DOMAIN_BACKUP_LIST;
    }

    /** The domain service's own hosts: requests to them are never moved to another domain. */
    public static List<String> getExcludedDomainList() {
        List<String> hosts = new ArrayList<>();
        for (String host : StringConstant.allHosts()) {
            if (!TextUtils.isEmpty(host)) {
                hosts.add(host);
            }
        }
        return hosts;
    }
}
