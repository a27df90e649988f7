/*
 * Rewrites OkHttp requests so API calls go to the domain currently chosen by TYDomainProviderSDK,
 * and retries them on another domain when they fail or are slow. intercept splits each URL into a
 * protocol-and-host prefix and a relative remainder. It uses checkNeedUpdate to skip resource
 * files and listed hosts, and rebuilds the other requests through updateRequestURL. After the
 * first attempt it reports success or failure to the SDK. For slow answers or selected error codes
 * it picks a new domain from the ping result or DomainCacheManager, stores it there, and sends the
 * request again.
 */
package com.sollavex.jrkq1.app;

import android.text.TextUtils;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.sollavex.jrkq.baselib.constant.BaseAppConfig;
import com.sollavex.jrkq.baselib.utils.DebugUtils;
import com.sollavex.jrkq.common.api.DomainCacheManager;
import com.sollavex.jrkq.common.api.HttpApiConstant;
import com.sollavex.jrkq.common.api.ResourceConfigApi;
import com.sollavex.jrkq.common.api.StringChartConstant;
import com.sollavex.jrkq.jrkq4.TYDomainProviderSDK;
import com.sollavex.jrkq.jrkq4.bean.DomainBean;
import com.sollavex.jrkq.jrkq4.bean.PingResultBean;
import com.sollavex.jrkq7.loglib.Logan;

import java.io.IOException;
import java.net.URL;
import java.util.List;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import rxhttp.wrapper.utils.LogUtil;

public class DomainProviderInterceptor implements Interceptor {
    /**
     * Upper bound on extra attempts after the first one, so a request is sent at most three times.
     */
    private static final int RETRY_COUNT = 2;
    private String TAG = "Interceptor";

    /**
     * 资源类请求或排除名单中的域名不参与域名切换
     */
    private static boolean checkNeedUpdate(String host, String path) {
        // This is a substring match on the lowercased path, not a suffix check: any path
        // containing one of these extensions or the resource keyword anywhere, query string
        // included, keeps its original host.
        if (!TextUtils.isEmpty(path) && (path.toLowerCase().contains(".jpg") || path.toLowerCase().contains(".png") || path.toLowerCase().contains(".jpeg") || path.toLowerCase().contains(".gif") || path.toLowerCase().contains(".bmp") || path.toLowerCase().contains(".webp") || path.toLowerCase().contains(".svg") || path.toLowerCase().contains(".zip") || path.toLowerCase().contains(".7z") || path.toLowerCase().contains(".rar") || path.toLowerCase().contains(".skin") || path.toLowerCase().contains(".gzip") || path.toLowerCase().contains(".apk") || path.toLowerCase().contains(".mp4") || path.toLowerCase().contains(".flv") || path.toLowerCase().contains(".mp3") || path.toLowerCase().contains(".m3u8") || path.toLowerCase().contains(StringChartConstant.RESOURCE_PATH_KEYWORD))) {
            return false;
        }
        String primaryHosts = ResourceConfigApi.getInstance().getPrimaryHosts();
        if (primaryHosts != null && primaryHosts.contains(host)) {
            return false;
        }
        String backupHosts = ResourceConfigApi.getInstance().getBackupHosts();
        if (backupHosts != null && backupHosts.contains(host)) {
            return false;
        }
        String appHosts = BaseAppConfig.getAppHosts();
        if (appHosts != null && appHosts.contains(host)) {
            return false;
        }
        // Here the test runs the other way: the prefix must contain an excluded entry, so an entry
        // like "example.com" also excludes its subdomains.
        List<String> needExcludeDLDoaminList = HttpApiConstant.getExcludedDomainList();
        if (needExcludeDLDoaminList != null) {
            for (String domian : needExcludeDLDoaminList) {
                if (domian != null && host.contains(domian)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 获取URL的协议和主机(含端口)
     */
    public static String getProtocolAndHostByUrl(URL url) {
        if (url == null) {
            return "";
        }

        String protocol = url.getProtocol();
        String host = url.getHost();
        int port = url.getPort();

        if (port == -1) {
            return String.format("%s://%s/", protocol, host);
        }

        return String.format("%s://%s:%s/", protocol, host, port);
    }

    /**
     * Rebuilds the request as protocol + host + relativeUrl, keeping the old protocol and headers.
     * The host comes from the SDK's current domain when it has one, else the old host. Neither
     * branch writes a port, and a URL that fails to parse or build returns the request unchanged.
     */
    private Request updateRequestURL(Request request, String protocolAndHost, String relativeUrl) {
        DomainBean apiDomain = TYDomainProviderSDK.getCurrentDomain();
        if (apiDomain != null && !TextUtils.isEmpty(apiDomain.getDomain())) {
            String newUrlPath;
            Request newRequest;
            try {
                URL oldUrl = new URL(protocolAndHost);
                String tempProtocolAndHost2 = String.format("%s://%s/", oldUrl.getProtocol(), new URL(apiDomain.getDomain()).getHost());
                newUrlPath = tempProtocolAndHost2 + relativeUrl;
                Headers hs = request.headers();
                newRequest = request.newBuilder().url(newUrlPath).headers(hs).build();
                return newRequest;
            } catch (Exception e2) {
                e2.printStackTrace();
                return request;
            }
        } else {
            try {
                URL oldUrl = new URL(protocolAndHost);
                String tempProtocolAndHost = String.format("%s://%s/", oldUrl.getProtocol(), oldUrl.getHost());
                String newUrlPath = tempProtocolAndHost + relativeUrl;
                Headers hs = request.headers();
                Request newRequest = request.newBuilder().url(newUrlPath).headers(hs).build();
                return newRequest;
            } catch (Exception e2) {
                e2.printStackTrace();
                return request;
            }
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        HttpUrl url = chain.request().url();
        String URL = url.toString();
        String protocolAndHost = getProtocolAndHostByUrl(url.url());
        LogUtil.log("--------->signature protocolAndHost:" + protocolAndHost);
        String relativeUrl = URL.replace(protocolAndHost, "");
        LogUtil.log("--------->signature relativeUrl:" + relativeUrl);
        // Only requests that pass checkNeedUpdate are rewritten; the others keep their URL and are
        // never reported as a success below.
        boolean needUpdate = checkNeedUpdate(protocolAndHost, relativeUrl);
        Request request = needUpdate ? updateRequestURL(chain.request(), protocolAndHost, relativeUrl) : chain.request();
        Response response = null;
        int code = -1;
        long st = System.currentTimeMillis();
        long noworin = 0;
        IOException firstError = null;

        // 处理第一次请求
        try {
            // A thrown first attempt leaves response null. It is then counted as 404 and so enters
            // the retry loop; its error is thrown when no retry answers.
            response = chain.proceed(request);
        } catch (Exception e) {
            e.printStackTrace();
            firstError = e instanceof IOException ? (IOException) e : new IOException(e);
        }
        long noworout = System.currentTimeMillis();
        if (response == null) {
            code = 404;
        } else {
            code = response.code();
        }
        // Code 9527 posts true on this LiveEventBus key, and handling then goes on; since 9527 is
        // not a retry code, only a slow answer makes it retry.
        if (code == 9527){
            LiveEventBus.get("KEY_LOGOUT_CODE_9527__", Boolean.class).post(true);
        }

        Logan.record("domain/code", "code=" + code + "/");
        // Success is reported under the original prefix, not the host the request was rewritten
        // to.
        if (code == 200 && needUpdate) {
            TYDomainProviderSDK.reportSuccess(new DomainBean(protocolAndHost, "", ""));
        }
        // An x-hit-server header equal to "origin", in any case, ends handling here. A non-200
        // code is reported as a failure and returned without retry, and a 200 is returned as is.
        if (response != null && response.headers() != null && response.headers().names() != null) {
            String originHLS = response.headers().get("x-hit-server");
            Logan.record("domain/code", "x-hit-server=" + originHLS);
            boolean isOriginHLS = "origin".equalsIgnoreCase(originHLS);
            if (isOriginHLS && code != 200) {
                TYDomainProviderSDK.reportFailure(new DomainBean(protocolAndHost, "", ""));
                return response;
            } else if (isOriginHLS && code == 200) {
                return response;
            }
        }
        // Counts retries; compared with RETRY_COUNT, so the loop runs at most twice.
        int i = 0;
        // Measured for the first attempt, then again for each retry.
        long outand1 = noworout - st;
        // 超时或失败时切换域名重试
        while ((outand1 >= 30000 && outand1 < 60000 || (code == 504 || code == 503 || code == 502 || code == 405 || code == 404 || code == 403)) && i < RETRY_COUNT) {
            Logan.record("domain/code", "code=" + code + "/进入循环" + i);

            i++;
            // Each retry reports the current prefix as failed before a new domain is chosen.
            TYDomainProviderSDK.reportFailure(new DomainBean(protocolAndHost, "", ""));
            PingResultBean pingResultBean = TYDomainProviderSDK.getPingResult();
            // A successful ping whose domain is not already in the current prefix wins. If the
            // ping domain is already in use, or there is no usable ping, the next domain from
            // DomainCacheManager is taken. Either choice is stored as the current domain for later
            // requests.
            if (pingResultBean != null && pingResultBean.isNetState() && pingResultBean.isState()) {
                if (!protocolAndHost.contains(pingResultBean.getDomainBean().getDomain())) {
                    protocolAndHost = pingResultBean.getDomainBean().getDomain();
                    DomainCacheManager.getInstance().setCurrentDomain(pingResultBean.getDomainBean());
                } else {
                    DomainBean localDomainBean = DomainCacheManager.getInstance().getNextDomain();
                    if (localDomainBean != null) {
                        DomainCacheManager.getInstance().setCurrentDomain(localDomainBean);
                        protocolAndHost = localDomainBean.getDomain();
                    } else {
                        // No domain left: returns the last response, or throws the first
                        // attempt's error.
                        break;
                    }
                }
            } else {
                DomainBean localDomainBean = DomainCacheManager.getInstance().getNextDomain();
                if (localDomainBean != null) {
                    DomainCacheManager.getInstance().setCurrentDomain(localDomainBean);
                    protocolAndHost = localDomainBean.getDomain();
                } else {
                    break;
                }
            }
            if (!TextUtils.isEmpty(protocolAndHost) && !TextUtils.isEmpty(relativeUrl)) {
                if (!protocolAndHost.endsWith("/") && !relativeUrl.startsWith("/")) {
                    protocolAndHost = protocolAndHost + "/";
                }
            }
            String urlPath = protocolAndHost + relativeUrl;
            LogUtil.log("--------->signature urlPath:" + urlPath);
            if (!urlPath.startsWith("https://") && !urlPath.startsWith("http://")) {
                if (urlPath.startsWith("https//")) {
                    urlPath = urlPath.replace("https//", "https://");
                } else if (urlPath.startsWith("http//")) {
                    urlPath = urlPath.replace("http//", "http://");
                } else {
                    urlPath = "https://" + urlPath;
                }
            }
            LogUtil.log("--------->signature urlPath2:" + urlPath);
            Headers hs = request.headers();
            request = request.newBuilder().url(urlPath).headers(hs).build();
            noworin = System.currentTimeMillis();
            // Closing the previous response releases its body before it is replaced. Unlike the
            // first attempt, an exception from this proceed call is not caught and leaves
            // intercept.
            if (response != null) response.close();
            response = chain.proceed(request);
            code = response.code();
            noworout = System.currentTimeMillis();
            // Only the duration of this retry feeds the next loop check.
            outand1 = noworout - noworin;
            if (code != 200) {
                DebugUtils.isDebug();
            }
        }
        // response is null here only when the first attempt threw and no retry ran, so firstError
        // is set.
        if (response == null) throw firstError;
        return response;
    }
}
