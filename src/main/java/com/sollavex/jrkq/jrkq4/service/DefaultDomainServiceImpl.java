/*
 * Resolves the list of usable domains, and also probes and reports them, using DomainService's
 * config, headers and report parameters. requestDomains first asks the token host's domain
 * endpoint. On error, or when the token is empty, it falls back to the configured domain API,
 * whose Base64 body is decoded into the same result shape. When a fallback URL fails, tryNextUrl
 * drops it from cachedOosUrls and tries another. Each URL is either a Base64 script or an npm
 * registry document whose latest tarball holds a Base64 index.js. Once the set is empty the
 * callback gets null. Successful lists are filtered against the allowed domains, cached and passed
 * to the callback.
 */
package com.sollavex.jrkq.jrkq4.service;

import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sollavex.jrkq.jrkq4.bean.DomainBean;
import com.sollavex.jrkq.jrkq4.bean.OOSDomainUrl;
import com.sollavex.jrkq.jrkq4.cache.CacheUtils;
import com.sollavex.jrkq.jrkq4.callback.Callback;
import com.sollavex.jrkq.jrkq4.config.Config;
import com.sollavex.jrkq.jrkq4.customapi.CustomApi;
import com.sollavex.jrkq.jrkq4.entity.DomainEntity;
import com.sollavex.jrkq.jrkq4.http.ApiService;
import com.sollavex.jrkq.jrkq4.http.CompressUtil;
import com.sollavex.jrkq.jrkq4.http.HttpUtils;
import com.sollavex.jrkq.jrkq4.http.StringHttpCallback;
import com.sollavex.jrkq.jrkq4.http.ZipUtils;
import com.sollavex.jrkq.jrkq4.http.resp.BaseResult;
import com.sollavex.jrkq.jrkq4.http.resp.HttpResponse;
import com.sollavex.jrkq.jrkq4.utils.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class DefaultDomainServiceImpl extends DomainService {

    /**
     * Fallback URLs still to try. The set is filled from config only when empty and shrunk by
     * tryNextUrl, so a failed URL stays out until the whole set is drained.
     */
    private Set<OOSDomainUrl> cachedOosUrls = new HashSet<>();

    /**
     * While set, requestDomains returns at once.
     */
    private boolean requesting = false;

    /**
     * Time in milliseconds of the last accepted requestDomains call, used for the 4000 ms
     * throttle.
     */
    private long lastRequestTime = 0;

    public DefaultDomainServiceImpl(Config config) {
        super(config);
    }


    /**
     * Exact membership test against the configured allowed domains. With no config or no list,
     * every value is refused, so resolveCdn then drops each item that has a non-empty cdn.
     */
    private boolean isAllowedDomain(String url) {
        if (getConfig() != null && getConfig().getAllowedDomains() != null) {
            return getConfig().getAllowedDomains().contains(url);
        }
        return false;
    }


    /**
     * Copies params into a new map, skipping null or empty keys and turning null values into empty
     * strings; e.g. {"" -> x, k -> null} gives {k -> ""}. Null input gives an empty map. An
     * exception mid-copy is only printed, and the partial copy is returned.
     */
    private Map<String, String> filterParams(Map<String, String> params) {
        Map<String, String> tempParams = new HashMap<>();
        if (params != null) {
            try {
                Set<String> keys = params.keySet();
                for(String key : keys) {
                    if (!TextUtils.isEmpty(key)) {
                        String value = params.get(key);
                        if (value == null) {
                            value = "";
                        }
                        tempParams.put(key, value);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return tempParams;
    }

    /**
     * Decides whether an item is kept and may rewrite its cdn. The Base64-decoded cdn wins if it
     * is allowed; otherwise the raw cdn is kept if allowed; otherwise the result is false. If
     * decoding throws, only the raw cdn is checked. Null items and empty cdn values count as kept.
     * Example: with "a.com" allowed and cdn holding the Base64 form of "a.com", cdn becomes
     * "a.com".
     */
    private boolean resolveCdn(DomainBean item) {
        if (item != null && !TextUtils.isEmpty(item.getCdn())) {
            try {
                String value = new String(Base64.decode(item.getCdn(), Base64.DEFAULT));
                if (isAllowedDomain(value)) {
                    item.setCdn(value);
                } else if (!isAllowedDomain(item.getCdn())) {
                    return false;
                } else {
                    item.setCdn(item.getCdn());
                }
            } catch (Exception e) {
                e.printStackTrace();
                return isAllowedDomain(item.getCdn());
            }
        }
        return true;
    }

    /**
     * Removes in place every item that resolveCdn rejects. Rejected items are collected first so
     * the list is not changed while it is being iterated.
     */
    private void filterInvalidDomains(List<DomainBean> items) {
        if (items != null && !items.isEmpty()) {
            List<DomainBean> toRemoved = new ArrayList<>();
            for (DomainBean item : items) {
                if (!resolveCdn(item)) {
                    toRemoved.add(item);
                }
            }
            items.removeAll(toRemoved);
        }
    }

    /**
     * Parses the response as a BaseResult holding a DomainBean list. Only when isSuccess holds are
     * the items filtered, cached if any remain, and passed to the callback, which may then receive
     * an empty list or null data. A failed status means no callback at all. Parse errors are
     * printed here and never reach requestUrl's fallback.
     */
    private void handleDomainResponse(String response, Gson gson, Callback<List<DomainBean>> callback) {
        LogUtils.debug("requestDomains, response:" + response);
        if (response != null) {
            if (!TextUtils.isEmpty(response)) {
                try {
                    BaseResult<List<DomainBean>> result = gson.fromJson(response, new TypeToken<BaseResult<List<DomainBean>>>() {
                    }.getType());

                    if (result.isSuccess()) {
                        List<DomainBean> items = result.getData();
                        filterInvalidDomains(items);
                        if (items != null && items.size() > 0) {
                            CacheUtils.saveDomains(items);
                        }
                        if (callback != null) {
                            callback.onCallback(items);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Reads an npm registry package document. dist-tags.latest names the version, and that
     * version's dist.tarball is downloaded into the app files dir, unpacked, and its
     * package/index.js read as Base64 text for handleBase64Script. A missing versions or dist key
     * ends the method quietly. A missing version entry, a missing tarball key or a null download
     * throws, and requestUrl then moves on to the next URL. Errors while unpacking or reading are
     * caught here and end the attempt without a callback.
     */
    private void handleNpmPackage(String response, Callback<List<DomainBean>> callback) throws Exception {
        if (!TextUtils.isEmpty(response)) {

            JSONObject jsonObject = new JSONObject(response);
            String latestVersion = "";

            JSONObject distTags;
            if (jsonObject.has("dist-tags")) {
                distTags = jsonObject.getJSONObject("dist-tags");
                if (distTags.has("latest")) latestVersion = distTags.getString("latest");
            }

            JSONObject latestInfo;
            if (jsonObject.has("versions")) {
                JSONObject versions = jsonObject.getJSONObject("versions");
                latestInfo = versions.getJSONObject(latestVersion);
                if (latestInfo.has("dist")) {
                    JSONObject dist = latestInfo.getJSONObject("dist");
                    String tarballUrl = dist.getString("tarball");
                    if (!TextUtils.isEmpty(tarballUrl)) {
                        File tarballFile = HttpUtils.download(tarballUrl, getConfig().getContext().getFilesDir());
                        if (tarballFile != null) {
                            String path = tarballFile.getAbsolutePath();
                            String outputDir = getConfig().getContext().getFilesDir() + "cdns" + File.separator + "cnpm";
                            try {
                                // 解压
                                CompressUtil.decompress(new File(path), outputDir);
                                // 读取 index.js
                                String base64Text = ZipUtils.readFile(new File(outputDir + File.separator + "package/index.js"), "utf-8");

                                if (!TextUtils.isEmpty(base64Text)) {
                                    handleBase64Script(base64Text, callback);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            throw new Exception();
                        }
                    }
                }
            }
        }
    }

    /**
     * Decodes the Base64 response. A top-level JSON array is wrapped as {"data": [...], "code":
     * 200} so that BaseResult.isSuccess accepts it, while an object is parsed and re-serialized
     * unchanged. Bad Base64 or bad JSON throws to the caller. Nothing is parsed when callback is
     * null.
     */
    private void handleBase64Script(String response, Callback<List<DomainBean>> callback) throws Exception {
        String temp = new String(Base64.decode(response, Base64.DEFAULT));
        if (!TextUtils.isEmpty(temp)) {
            String targetData;
            if (temp.trim().startsWith("[") && temp.trim().endsWith("]")) {
                JSONArray jsonArray = new JSONArray(temp);
                JSONObject wrapperObj = new JSONObject();
                wrapperObj.put("data", jsonArray);
                wrapperObj.put("code", 200);
                targetData = wrapperObj.toString();
            } else {
                JSONObject jsonObject = new JSONObject(temp);
                targetData = jsonObject.toString();
            }

            if (callback != null) handleDomainResponse(targetData, gson, callback);
        }
    }


    /**
     * Builds a type-1 (Base64 script) entry from the configured domain API and requests it. With
     * no config, no domain API or an empty URL, it returns without calling the callback. That
     * entry need not be in cachedOosUrls, so its failure moves straight on to the cached fallback
     * URLs.
     */
    private void requestFromApi(Callback<List<DomainBean>> callback) {
        if (getConfig() != null && getConfig().getDomainApi() != null) {
            String url = getConfig().getDomainApi().getApi();
            if (TextUtils.isEmpty(url)) return;
            OOSDomainUrl oosDomainUrl = new OOSDomainUrl(url, 1);

            requestUrl(oosDomainUrl, callback);
        }
    }


    /**
     * Fetches the URL synchronously and dispatches on its type: 1 is a Base64 script, and any
     * other type is an npm registry document. A null response, an empty body or a thrown exception
     * hands over to tryNextUrl, which calls back here with another URL. Each failed cached URL is
     * removed along the way, so the chain ends once the set is empty.
     */
    private void requestUrl(OOSDomainUrl urlBean, Callback<List<DomainBean>> callback) {
        LogUtils.debug("requestDomains, urlBean:" + urlBean);
        HttpResponse httpResponse = HttpUtils.getSync(urlBean.getUrl(), null, null);
        if (httpResponse != null) {
            String response = httpResponse.getContent();
            if (!TextUtils.isEmpty(response)) {
                try {
                    if (urlBean.getType() == 1) {
                        handleBase64Script(response, callback);
                    } else {
                        handleNpmPackage(response, callback);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    tryNextUrl(urlBean, callback);
                }
            } else {
                tryNextUrl(urlBean, callback);
            }
        } else {
            tryNextUrl(urlBean, callback);
        }
    }

    /**
     * Removes the failed URL from cachedOosUrls, matching by URL text ignoring case and otherwise
     * by equals. It then requests the first remaining entry in HashSet iteration order, which is
     * unspecified. When nothing remains, the callback gets null. Example: with A and B cached and
     * A failing, A is removed and B is requested; if B fails too, the callback receives null.
     */
    private void tryNextUrl(OOSDomainUrl oosDomainUrl, Callback<List<DomainBean>> callback) {
        if (cachedOosUrls != null && cachedOosUrls.size() > 0) {
            OOSDomainUrl temp = null;
            for (OOSDomainUrl url : cachedOosUrls) {
                try {
                    // A null URL on either side throws here, and that entry is skipped.
                    if (url.getUrl().equalsIgnoreCase(oosDomainUrl.getUrl())) {
                        temp = url;
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            if (temp != null) {
                cachedOosUrls.remove(temp);
            } else {
                cachedOosUrls.remove(oosDomainUrl);
            }
            if (cachedOosUrls.size() > 0) {
                List<OOSDomainUrl> temp1 = new ArrayList<>(cachedOosUrls);
                if (temp1.size() > 0) {
                    requestUrl(temp1.get(0), callback);
                } else {
                    if (callback != null) callback.onCallback(null);
                }
            } else if (callback != null) callback.onCallback(null);
        } else if (callback != null) callback.onCallback(null);
    }


    /**
     * Builds the ping URL from the formatted current host plus "ping" or the ping API's path. It
     * sends the filtered headers, the token and the custom params (null when there are none), and
     * returns what HttpUtils.ping reports.
     */
    @Override
    public boolean pingDomain(String currHost, String token) {
        CustomApi customApi;
        if (getConfig() != null) {
            customApi = getConfig().getPingApi();
        } else {
            customApi = null;
        }

        String url = "ping";
        Map<String, String> params = null;
        if (customApi != null) {
            if (!TextUtils.isEmpty(customApi.getApi())) {
                url = customApi.getApi();
            }
            params = customApi.getParams();
        }

        LogUtils.debug("--------pingDomain=" + currHost + ", api=" + url);
        url = HttpUtils.formatHost(currHost) + url;
        return HttpUtils.ping(getConfig().getContext(), url, token, filterParams(getHeaders()), params);
    }

    /**
     * Sends the valid and invalid domain results to the report API's host or, when that is empty,
     * to currHost; with neither set, nothing is sent. A trailing slash is added before the path,
     * so host "h" and path "p" give "h/p". Custom params are merged after the signed ones, so they
     * override equal keys. The response is only logged.
     */
    @Override
    public void reportInvalidDomains(String currHost, List<DomainEntity> validDomains, List<DomainEntity> invalidDomains) {
        CustomApi customApi;
        if (getConfig() != null) {
            customApi = getConfig().getReportApi();
        } else {
            customApi = null;
        }
        String url = currHost;
        if (customApi != null && !TextUtils.isEmpty(customApi.getHost())) {
            url = customApi.getHost();
        }

        if (url != null && !url.isEmpty()) {
            if (!url.endsWith("/")) url = url + "/";

            String api = ApiService.REPORT_DOMAINS;
            if (customApi != null && !TextUtils.isEmpty(customApi.getApi())) {
                api = customApi.getApi();
            }

            Map<String, String> params = buildReportParams(validDomains, invalidDomains);
            if (customApi != null) {
                if (customApi.getParams() != null) {
                    params.putAll(customApi.getParams());
                }
            }

            LogUtils.debug("--------currHost=" + currHost + ", reportInvalidDomain, reportHost=" + url + ",api=" + api);
            HttpUtils.post(url + api, filterParams(getHeaders()), params, new StringHttpCallback() {
                        @Override
                        public void onSuccess(String result) {
                            LogUtils.debug("reportDomain:" + result);
                            if (result != null) {
                                TextUtils.isEmpty(result);
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            LogUtils.error(e.toString());
                        }
                    }
            );
        }
    }


    /**
     * Throttled entry point. A call is ignored while another is marked in progress, or within 4000
     * ms of the last accepted one. For example, after a call accepted at 10000 ms, a call at 13000
     * ms returns silently and one at 14000 ms proceeds. Skipped calls never invoke the callback.
     */
    @Override
    public synchronized void requestDomains(String token, String currToken, Callback<List<DomainBean>> callback) {
        if (requesting) return;

        long currTime = System.currentTimeMillis();
        if (currTime - lastRequestTime < 4000) return;

        requesting = true;
        lastRequestTime = System.currentTimeMillis();

        LogUtils.debug("--------requestDomains, currToken=" + token + ", currToken=" + currToken);

        // Refills only an empty set, so URLs removed by earlier failures are not retried until
        // every one has failed.
        if (getConfig().getOosDomainUrls() != null && cachedOosUrls.size() == 0) {
            cachedOosUrls.clear();
            cachedOosUrls.addAll(getConfig().getOosDomainUrls());
        }


        // An empty token skips the host request and goes straight to the domain API chain.
        // Otherwise the token host's domain endpoint is queried, and its error path also falls
        // back to that chain.
        if (TextUtils.isEmpty(token)) {
            requestFromApi(callback);
        } else {
            HashMap<String, String> headers = new HashMap<>();
            String url = ApiService.GET_DOMAINS;
            url = HttpUtils.formatHost(token) + url;
            LogUtils.debug("requestDomains, url:" + url);

            // Sends an empty header map and the filtered config headers along with currToken; a
            // success body goes through handleDomainResponse.
            HttpUtils.request(getConfig(), getConfig().getContext(), url, currToken, filterParams(getHeaders()), headers, new StringHttpCallback() {
                @Override
                public void onSuccess(String result) {
                    handleDomainResponse(result, gson, callback);
                }

                @Override
                public void onError(Exception e) {
                    requestFromApi(callback);
                }
            });
        }

        requesting = false;
    }
}
