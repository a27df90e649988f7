/*
 * Keeps all state in static fields that every thread shares: the domain list, the keys of failed
 * domains, the current domain and the last ping result. init must run first, because it sets the
 * config and the service that refreshes and ping rounds need. Every new list, whether from init,
 * refreshDomain or handleDomainMessage, goes through setDomains, which resets the failure marks
 * and keeps the current domain while it is still listed. Ping rounds and refreshes run on one
 * single-thread executor, so they never overlap.
 */
package com.sollavex.jrkq.jrkq4;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sollavex.jrkq.jrkq4.bean.DomainBean;
import com.sollavex.jrkq.jrkq4.bean.PingResultBean;
import com.sollavex.jrkq.jrkq4.cache.CacheUtils;
import com.sollavex.jrkq.jrkq4.callback.Callback;
import com.sollavex.jrkq.jrkq4.callback.WarningCallback;
import com.sollavex.jrkq.jrkq4.config.Config;
import com.sollavex.jrkq.jrkq4.customapi.CustomApi;
import com.sollavex.jrkq.jrkq4.entity.DomainEntity;
import com.sollavex.jrkq.jrkq4.http.resp.BaseResult;
import com.sollavex.jrkq.jrkq4.http.signature.IParamsSignature;
import com.sollavex.jrkq.jrkq4.service.DefaultDomainServiceImpl;
import com.sollavex.jrkq.jrkq4.service.DomainService;
import com.sollavex.jrkq.jrkq4.utils.LogUtils;
import com.sollavex.jrkq.jrkq4.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The domain SDK: holds the API domain list and the current domain. A domain reported as failed
 * is skipped (the current one moves on to the next usable domain) until a ping round or a success
 * report finds it working again; each failure starts a ping round in the background.
 */
public class TYDomainProviderSDK {
    private static final Gson GSON = new Gson();
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final List<DomainBean> domains = new CopyOnWriteArrayList<>();
    /**
     * Holds key() strings, so two bean objects for the same URL share one mark.
     */
    private static final Set<String> failed = ConcurrentHashMap.newKeySet();
    /**
     * True while a ping round is queued or running; reportFailure queues a new round only when it
     * can flip this from false to true.
     */
    private static final AtomicBoolean pinging = new AtomicBoolean();
    private static Config config;
    private static DomainService service;
    private static volatile DomainBean current;
    private static volatile PingResultBean pingResult;

    public static void init(Config c) {
        config = c;
        service = new DefaultDomainServiceImpl(c);
        LogUtils.setEnabled(c.isShowLog(), c.isDebug());
        // The cache is used only when useCache is set and the cached list is non-empty. Otherwise
        // the configured list applies, and setDomains also accepts it when it is null.
        List<DomainBean> cached = c.isUseCache() ? CacheUtils.getDomains() : null;
        setDomains(cached != null && !cached.isEmpty() ? cached : c.getDomainList());
    }

    public static List<DomainBean> getCachedDomainList() {
        return CacheUtils.getDomains();
    }

    public static void clearCache() {
        CacheUtils.clear();
    }

    public static DomainBean getCurrentDomain() {
        return current;
    }

    /**
     * The domain is not checked against the list; if its key is not listed, getNextDomain starts
     * its scan at the first entry.
     */
    public static void setCurrentDomain(DomainBean domain) {
        current = domain;
    }

    public static PingResultBean getPingResult() {
        return pingResult;
    }

    /** The first domain, from the current one on in list order, that is not marked failed; null if none. */
    public static DomainBean getNextDomain() {
        // Works on a copy, so a concurrent setDomains cannot change the size or order mid-scan. An
        // empty list skips the loop and returns null, so the modulo never divides by zero.
        List<DomainBean> list = new ArrayList<>(domains);
        // indexOf gives -1 when current is null or not listed, and this clamps it to 0. With list
        // A, B, C, current B and B failed, the scan checks B, then C, and returns C; it wraps, so
        // with B and C failed it returns A.
        int start = Math.max(0, indexOf(list, current));
        for (int i = 0; i < list.size(); i++) {
            DomainBean domain = list.get((start + i) % list.size());
            if (!failed.contains(key(domain))) {
                return domain;
            }
        }
        return null;
    }

    public static void reportSuccess(DomainBean domain) {
        failed.remove(key(domain));
    }

    public static void reportFailure(DomainBean domain) {
        failed.add(key(domain));
        DomainBean next = getNextDomain();
        if (next == null) {
            LogUtils.error("no usable domain left");
            if (config != null && config.getWarningCallback() != null) {
                config.getWarningCallback().onCallback();
            }
        } else if (current == null || key(current).equals(key(domain))) {
            current = next;
        }
        // No round starts before init, when service is null, or while one is pending, so a burst
        // of failures leads to a single round.
        if (service != null && pinging.compareAndSet(false, true)) {
            EXECUTOR.execute(() -> {
                try {
                    ping();
                } finally {
                    // Cleared in finally, so an exception from ping still lets the next failure
                    // start a round.
                    pinging.set(false);
                }
            });
        }
    }

    /** Asks the domain API for a new list; the callback runs once an answer has been handled. */
    public static void refreshDomain(Callback<Void> callback) {
        // Before init this returns without calling the callback.
        if (service == null) {
            return;
        }
        EXECUTOR.execute(() -> {
            DomainBean cur = current;
            // The current domain is read when the task runs, not at the call; its token goes with
            // the request, or an empty string when there is none. Unlike handleDomainMessage, a
            // list received here is not written to the cache.
            service.requestDomains(config.getApiHost(), cur == null ? "" : cur.getToken(), list -> {
                if (list != null && !list.isEmpty()) {
                    setDomains(list);
                }
                // Called whether or not the answer held a usable list; a null or empty list leaves
                // the domains as they were.
                if (callback != null) {
                    callback.onCallback(null);
                }
            });
        });
    }

    /** A pushed domain list: a JSON array of domains or the domain API's answer. */
    public static void handleDomainMessage(String message) {
        String json = message.trim();
        List<DomainBean> list;
        // A leading bracket means a bare array. Anything else is parsed as the API's result
        // wrapper, whose data is taken only when isSuccess holds.
        if (json.startsWith("[")) {
            list = GSON.fromJson(json, new TypeToken<List<DomainBean>>() {
            }.getType());
        } else {
            BaseResult<List<DomainBean>> result = GSON.fromJson(json, new TypeToken<BaseResult<List<DomainBean>>>() {
            }.getType());
            list = result.isSuccess() ? result.getData() : null;
        }
        if (list != null && !list.isEmpty()) {
            CacheUtils.saveDomains(list);
            setDomains(list);
        }
    }

    /** Pings every domain: a working one is unmarked and becomes the ping result; failing ones are reported. */
    private static void ping() {
        // Checked once per round. When offline, no domain is contacted, each one is recorded as
        // invalid with net false, and the ping result names no domain.
        boolean net = NetworkUtils.isConnected(config.getContext());
        List<DomainEntity> valid = new ArrayList<>();
        List<DomainEntity> invalid = new ArrayList<>();
        DomainBean alive = null;
        for (DomainBean domain : new ArrayList<>(domains)) {
            long start = System.currentTimeMillis();
            boolean ok = net && service.pingDomain(domain.getDomain(), domain.getToken());
            DomainEntity entity = new DomainEntity(domain.getDomain(), net, System.currentTimeMillis() - start);
            if (ok) {
                valid.add(entity);
                failed.remove(key(domain));
                // The first working domain in list order becomes the ping result. The round
                // neither changes the current domain nor marks failing ones.
                if (alive == null) {
                    alive = domain;
                }
            } else {
                invalid.add(entity);
            }
        }
        pingResult = new PingResultBean(alive, net, alive != null);
        // Invalid domains are reported through a working one, so nothing is sent when every domain
        // failed or none did.
        if (alive != null && !invalid.isEmpty()) {
            service.reportInvalidDomains(alive.getDomain(), valid, invalid);
        }
    }

    private static void setDomains(List<DomainBean> list) {
        List<DomainBean> usable = new ArrayList<>();
        if (list != null) {
            for (DomainBean domain : list) {
                if (domain != null && !TextUtils.isEmpty(domain.getDomain())) {
                    usable.add(domain);
                }
            }
        }
        // Looked up in the new list before the old one is replaced. With current B and a new list
        // A, B, C, the new B entry at index 1 becomes current. If B is absent, -1 clamps to 0 and
        // A becomes current; an empty list leaves none.
        int index = indexOf(usable, current);
        domains.clear();
        domains.addAll(usable);
        // The marks and the ping result describe the old list, so they are dropped.
        failed.clear();
        pingResult = null;
        current = usable.isEmpty() ? null : usable.get(Math.max(0, index));
        LogUtils.debug("domains: " + usable);
    }

    private static int indexOf(List<DomainBean> list, DomainBean domain) {
        if (domain != null) {
            for (int i = 0; i < list.size(); i++) {
                if (key(list.get(i)).equals(key(domain))) {
                    return i;
                }
            }
        }
        return -1;
    }

    /** "scheme://host:port" in lower case, whatever the trailing slash. */
    private static String key(DomainBean domain) {
        // Trims, lower-cases and strips every trailing slash, so entries that differ only in case,
        // outer spaces or trailing slashes count as one domain; a null URL gives an empty key.
        String url = domain.getDomain() == null ? "" : domain.getDomain().trim().toLowerCase(Locale.ROOT);
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    public static class Builder {
        private Context context;
        private boolean useCache;
        private boolean debug;
        private List<DomainBean> domainList;
        private Map<String, String> headers;
        private String key;
        private boolean showLog;
        private IParamsSignature paramsSignature;
        private WarningCallback warningCallback;
        private CustomApi customApi;
        private String apiHost;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        /** Start from the cached list (when there is one) instead of the given one. */
        public Builder useCache(boolean useCache) {
            this.useCache = useCache;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder domainList(List<DomainBean> domainList) {
            this.domainList = domainList;
            return this;
        }

        public Builder headers(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public Builder key(String key) {
            this.key = key;
            return this;
        }

        public Builder showLog(boolean showLog) {
            this.showLog = showLog;
            return this;
        }

        public Builder paramsSignature(IParamsSignature paramsSignature) {
            this.paramsSignature = paramsSignature;
            return this;
        }

        public Builder warningCallback(WarningCallback warningCallback) {
            this.warningCallback = warningCallback;
            return this;
        }

        public Builder customApi(CustomApi customApi) {
            this.customApi = customApi;
            return this;
        }

        public Builder apiHost(String apiHost) {
            this.apiHost = apiHost;
            return this;
        }

        public Config build() {
            return new Config(context, useCache, debug, domainList, headers, key, showLog, paramsSignature,
                    warningCallback, customApi, apiHost);
        }
    }
}
