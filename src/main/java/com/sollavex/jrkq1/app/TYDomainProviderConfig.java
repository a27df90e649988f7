/*
 * Builds the domain list and request settings for TYDomainProviderSDK and starts it. init picks a
 * fixed or cached domain list by build type and hands that same list to both the CDN signature
 * config and the SDK. It also gives the SDK shared headers, a signing callback and the API used to
 * fetch fresh domain lists.
 */
package com.sollavex.jrkq1.app;

import android.content.Context;
import android.util.Base64;

import com.sollavex.jrkq.baselib.utils.AppUtils;
import com.sollavex.jrkq.baselib.utils.DebugUtils;
import com.sollavex.jrkq.baselib.utils.DefaultV;
import com.sollavex.jrkq.common.api.HttpApiConstant;
import com.sollavex.jrkq.common.api.StringChartConstant;
import com.sollavex.jrkq.common.api.encrypt.StringConstant;
import com.sollavex.jrkq.jrkq4.TYDomainProviderSDK;
import com.sollavex.jrkq.jrkq4.bean.DomainBean;
import com.sollavex.jrkq.jrkq4.callback.WarningCallback;
import com.sollavex.jrkq.jrkq4.cdn.CDNSignature;
import com.sollavex.jrkq.jrkq4.customapi.CustomApi;
import com.sollavex.jrkq.jrkq4.http.signature.IParamsSignature;
import com.sollavex.jrkq7.loglib.Logan;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rxhttp.wrapper.interceptor.ParamsSignature;

/**
 * 域名接入配置类
 */
public class TYDomainProviderConfig {

    /**
     * Reads a string resource and Base64-decodes it. A missing resource or bad input leaves the
     * empty string, and both the log line and the result pass through DefaultV.get.
     */
    private static String decode(int id) {
        String decode = "";
        try {
            String AAA = AppUtils.getString(id);
            decode = new String(Base64.decode(AAA, Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logan.record("0xdecode1", "r=" + DefaultV.get(decode));
        return DefaultV.get(decode);
    }

    private static List<DomainBean> getDevDomainList() {
        return Collections.singletonList(StringConstant.cdnDomain());
    }

    private static List<DomainBean> getTestDomainList() {
        return Arrays.asList(StringConstant.primaryDomain(), StringConstant.backupDomain());
    }

    private static List<DomainBean> getBetaDomainList() {
        return Arrays.asList(StringConstant.assetDomain(), StringConstant.imageDomain());
    }

    /**
     * Release builds prefer the domain list the SDK has cached; a null or empty cache falls back
     * to three built-in domains.
     */
    private static List<DomainBean> getReleaseDomainList() {
        List<DomainBean> list = TYDomainProviderSDK.getCachedDomainList();
        if (list != null && list.size() > 0) {
            return list;
        }
        return Arrays.asList(StringConstant.logDomain(), StringConstant.metricsDomain(), StringConstant.reportDomain());
    }

    private static CustomApi createRequestDomainmApi() {
        // Describes the request for fresh domain lists: only the API path is supplied, while the
        // host is empty and the parameters are null.
        final CustomApi temp = new CustomApi() {
            @Override
            public String getApi() {
                return HttpApiConstant.getDomainListApi();
            }

            @Override
            public String getHost() {
                return "";
            }

            @Override
            public java.util.Map<String, String> getParams() {
                return null;
            }
        };
        return temp;
    }

    public static void init(Context context) {
        //获取域名列表
        List<DomainBean> domainList = (DebugUtils.isDev() ? getDevDomainList() :
                (DebugUtils.isTest() ? getTestDomainList() : ((DebugUtils.isBeta() ? getBetaDomainList() : getReleaseDomainList()))));

        Map<String, String> headers = new HashMap<>();
        // The JSON header holds client type, version name and device id; if a put throws, the keys
        // added before it are still sent.
        JSONObject obj = new JSONObject();
        try {
            obj.put("client-type", "andorid-" + StringChartConstant.CHANNEL_NAME);
            obj.put("version", AppUtils.getVersionName());
            obj.put("deviceId", AppUtils.getDeviceId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String jsonString = obj.toString();
        headers.put("http-header", jsonString);
        headers.put("version", AppUtils.getVersionName());
        headers.put("client-type", "android");

        // The same list object goes to the CDN signature config and to the SDK, so both start from
        // identical domains.
        CDNSignature.getInstance().getConfig().setDomainList(domainList);
        // Caching is off. SDK debug mode is on for debug and beta builds, logging is on only for
        // debug builds, and the warning callback does nothing.
        TYDomainProviderSDK.init(new TYDomainProviderSDK.Builder()
                .context(context)//配置上下文
                .useCache(false)
                .debug(DebugUtils.isDebug() || DebugUtils.isBeta())
                .domainList(domainList)//配置域名列表
                .headers(headers)//配置公共头
                .key(StringConstant.primaryKey)
                .showLog(DebugUtils.isDebug())
                .paramsSignature(new IParamsSignature() {
                    //签名实现回调,参数为网络请求后缀
                    @Override
                    public Map<String, String> getSign(String url) {
                        // Each request suffix is signed by ParamsSignature.b, and its map is
                        // handed straight back to the SDK.
                        return ParamsSignature.b(url);
                    }
                })
                .warningCallback(new WarningCallback() {
                    @Override
                    public void onCallback() {
                    }
                })
                .customApi(createRequestDomainmApi())
                .apiHost(HttpApiConstant.getDomainApiHost())
                .build());
    }
}
