package com.sollavex.jrkq.common.api;

import com.sollavex.jrkq.baselib.constant.BaseAppConfig;

/** Addresses of the app's web pages (agreements and lists), on the server of {@link BaseAppConfig}. */
public class H5UrlConstant {
    private static final String AGREEMENT = "h5/agreement/";

    private static String page(String name) {
        return BaseAppConfig.getBaseUrl() + AGREEMENT + name + ".html";
    }

    public static String getUserAgreementUrl() {
        return page("user");
    }

    /** The platform agreement, which is the user agreement. */
    public static String getAgreementUrl() {
        return getUserAgreementUrl();
    }

    public static String getPrivacyPolicyUrl() {
        return page("privacy");
    }

    public static String getLiveAgreementUrl() {
        return page("live");
    }

    public static String getPersonalInfoListUrl() {
        return page("personal-info-list");
    }

    public static String getThirdPartyShareListUrl() {
        return page("third-party-share-list");
    }

    /** The recharge service agreement. */
    public static String e() {
        return page("recharge");
    }
}
