/*
 * Wraps one shared OkHttp client for the domain SDK's requests. getSync, ping and download block
 * and return their outcome, while request and post run asynchronously and report to a
 * StringHttpCallback. Every call builds its Request through get or a form builder, and addHeaders
 * turns null header values into empty strings. request also merges the caller's headers with the
 * token, the app key from Config and the signature headers that the config's signer computes over
 * the URL's path and query (see suffix). A non-2xx status counts as a failure on every path.
 */
package com.sollavex.jrkq.jrkq4.http;

import android.content.Context;
import android.text.TextUtils;

import com.sollavex.jrkq.jrkq4.config.Config;
import com.sollavex.jrkq.jrkq4.http.resp.HttpResponse;
import com.sollavex.jrkq.jrkq4.utils.NetworkUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The domain SDK's own HTTP calls (a client of its own: they take no part in domain switching). */
public class HttpUtils {
    /**
     * One client serves every call, so connections and threads are pooled; connecting waits up to
     * 10 s and each read up to 15 s.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build();

    /** "host" -> "https://host/"; a URL keeps its scheme and gets a trailing slash. */
    public static String formatHost(String host) {
        String h = host == null ? "" : host.trim();
        if (h.isEmpty()) {
            return h;
        }
        if (!h.startsWith("http://") && !h.startsWith("https://")) {
            h = "https://" + h;
        }
        return h.endsWith("/") ? h : h + "/";
    }

    /**
     * Blocks the calling thread and never throws. The returned HttpResponse holds either the body
     * as content or the exception, and a non-2xx status is turned into such an exception.
     */
    public static HttpResponse getSync(String url, Map<String, String> headers, Map<String, String> params) {
        HttpResponse result = new HttpResponse();
        try (Response response = CLIENT.newCall(get(url, headers, params)).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + url);
            }
            result.setContent(response.body().string());
        } catch (Exception e) {
            result.setException(e);
        }
        return result;
    }

    /**
     * GET of the domain API with the common headers, the current domain's token, the app key and
     * the signature of the URL's path; the answer goes to the callback off the main thread.
     */
    public static void request(Config config, Context context, String url, String token, Map<String, String> headers,
                               Map<String, String> extraHeaders, StringHttpCallback callback) {
        try {
            // Later puts win: extraHeaders override headers, and token, app-key and the signature
            // headers then override anything of the same name.
            Map<String, String> all = new HashMap<>(headers);
            all.putAll(extraHeaders);
            if (!TextUtils.isEmpty(token)) {
                all.put("token", token);
            }
            if (!TextUtils.isEmpty(config.getKey())) {
                all.put("app-key", config.getKey());
            }
            if (config.getParamsSignature() != null) {
                Map<String, String> sign = config.getParamsSignature().getSign(suffix(HttpUrl.get(url)));
                if (sign != null) {
                    all.putAll(sign);
                }
            }
            // This is checked after the headers are built. Being offline, like a malformed URL,
            // reaches onError on the calling thread before any request is queued.
            if (!NetworkUtils.isConnected(context)) {
                throw new IOException("no network");
            }
            enqueue(get(url, all, null), callback);
        } catch (Exception e) {
            callback.onError(e);
        }
    }

    /** Form POST; the answer goes to the callback off the main thread. */
    public static void post(String url, Map<String, String> headers, Map<String, String> params, StringHttpCallback callback) {
        try {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> p : params.entrySet()) {
                // Null values are sent as empty fields; a null params map throws and goes to
                // onError.
                form.add(p.getKey(), p.getValue() == null ? "" : p.getValue());
            }
            Request.Builder builder = new Request.Builder().url(url).post(form.build());
            addHeaders(builder, headers);
            enqueue(builder.build(), callback);
        } catch (Exception e) {
            callback.onError(e);
        }
    }

    /** Whether the URL answers with a 2xx status. */
    public static boolean ping(Context context, String url, String token, Map<String, String> headers, Map<String, String> params) {
        // Blocks the calling thread; being offline, a non-2xx status or any exception all give
        // false.
        if (!NetworkUtils.isConnected(context)) {
            return false;
        }
        Map<String, String> all = new HashMap<>(headers);
        if (!TextUtils.isEmpty(token)) {
            all.put("token", token);
        }
        try (Response response = CLIENT.newCall(get(url, all, params)).execute()) {
            return response.isSuccessful();
        } catch (Exception e) {
            return false;
        }
    }

    /** Saves the file at the URL into the folder under its last path segment; null on failure. */
    public static File download(String url, File dir) {
        try (Response response = CLIENT.newCall(get(url, null, null)).execute()) {
            if (!response.isSuccessful()) {
                return null;
            }
            HttpUrl httpUrl = HttpUrl.get(url);
            String name = httpUrl.pathSegments().get(httpUrl.pathSize() - 1);
            File file = new File(dir, TextUtils.isEmpty(name) ? "download" : name);
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return file;
        } catch (Exception e) {
            // Any failure, whether in the request, the naming or the copy, gives null.
            return null;
        }
    }

    private static Request get(String url, Map<String, String> headers, Map<String, String> params) {
        // HttpUrl.get throws on a URL it cannot parse; each caller catches that along with its
        // other failures.
        HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> p : params.entrySet()) {
                // Values are added as encoded query parameters after any the URL already has.
                httpUrl.addQueryParameter(p.getKey(), p.getValue());
            }
        }
        Request.Builder builder = new Request.Builder().url(httpUrl.build());
        addHeaders(builder, headers);
        return builder.build();
    }

    private static void addHeaders(Request.Builder builder, Map<String, String> headers) {
        if (headers != null) {
            for (Map.Entry<String, String> h : headers.entrySet()) {
                // header() replaces an earlier value of the same name, so each name is sent once.
                builder.header(h.getKey(), h.getValue() == null ? "" : h.getValue());
            }
        }
    }

    /** The part of the URL after "scheme://host/". */
    private static String suffix(HttpUrl url) {
        String query = url.encodedQuery();
        // encodedPath always starts with "/", which substring(1) drops; the query stays
        // percent-encoded, as it is sent.
        return url.encodedPath().substring(1) + (query == null ? "" : "?" + query);
    }

    private static void enqueue(Request request, StringHttpCallback callback) {
        // OkHttp runs these callbacks on its own dispatcher threads, so a callback that touches
        // the UI has to move to the main thread itself.
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closing the response frees its connection whatever happens, and the body is read
                // only once, as a string.
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code() + " " + request.url());
                    }
                    callback.onSuccess(r.body().string());
                } catch (IOException e) {
                    callback.onError(e);
                }
            }
        });
    }
}
