// Stand-in for RxHttp's generated rxhttp.RxHttp: builds the request, sends it with OkHttp when subscribed and parses the body.
package rxhttp;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rxhttp.wrapper.exception.HttpStatusCodeException;
import rxhttp.wrapper.parse.Parser;
import rxhttp.wrapper.parse.ResponseParser;
import rxhttp.wrapper.utils.GsonUtil;

/**
 * One class covers GET, form posts and JSON posts through the kind field, whereas RxHttp's
 * generated code returns a separate type from each of these factory methods (RxHttpNoBodyParam,
 * RxHttpFormParam, RxHttpJsonParam). Here the request is built from the collected params and
 * headers only when an Observable from asParser is subscribed.
 */
public class RxHttp {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final int GET = 0, FORM = 1, POST_JSON = 2;

    private final int kind;
    private final String url;
    private final Map<String, Object> params = new LinkedHashMap<>();
    private final Headers.Builder headers = new Headers.Builder();

    private RxHttp(int kind, String url, Object... formatArgs) {
        this.kind = kind;
        this.url = formatArgs == null || formatArgs.length == 0 ? url : String.format(url, formatArgs);
    }

    public static RxHttp get(String url, Object... formatArgs) {
        return new RxHttp(GET, url, formatArgs);
    }

    public static RxHttp postForm(String url, Object... formatArgs) {
        return new RxHttp(FORM, url, formatArgs);
    }

    public static RxHttp postJson(String url, Object... formatArgs) {
        return new RxHttp(POST_JSON, url, formatArgs);
    }

    public RxHttp add(String key, Object value) {
        params.put(key, value);
        return this;
    }

    /** Adds a file part: the request is then sent as a multipart form. */
    public RxHttp addFile(String key, File file) {
        params.put(key, file);
        return this;
    }

    public RxHttp addAll(Map<String, ?> map) {
        params.putAll(map);
        return this;
    }

    public RxHttp addHeader(String key, String value) {
        headers.add(key, value);
        return this;
    }

    /** Sends the request on subscription (on the io scheduler) and emits what {@code parser} makes of the answer. */
    public <T> Observable<T> asParser(Parser<T> parser) {
        return Observable.fromCallable(() -> execute(parser)).subscribeOn(Schedulers.io());
    }

    /** The raw body for String.class, else the body parsed by Gson. */
    @SuppressWarnings("unchecked")
    public <T> Observable<T> asClass(Class<T> type) {
        return asParser(response -> {
            String body = response.body().string();
            return type == String.class ? (T) body : GsonUtil.fromJson(body, type);
        });
    }

    public Observable<String> asString() {
        return asClass(String.class);
    }

    /** The data of the app's response envelope (see ResponseParser). */
    public <T> Observable<T> asResponse(Class<T> type) {
        return asParser(new ResponseParser<T>(type));
    }

    private <T> T execute(Parser<T> parser) throws IOException {
        try (Response response = RxHttpPlugins.getOkHttpClient().newCall(buildRequest()).execute()) {
            if (!response.isSuccessful()) throw new HttpStatusCodeException(response);
            return parser.onParse(response);
        }
    }

    private Request buildRequest() {
        Request.Builder builder = new Request.Builder().headers(headers.build());
        if (kind == GET) {
            HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, Object> p : params.entrySet()) query.addQueryParameter(p.getKey(), text(p.getValue()));
            return builder.url(query.build()).build();
        }
        if (kind == POST_JSON) {
            return builder.url(url).post(RequestBody.create(JSON, GsonUtil.toJson(params))).build();
        }
        boolean multipart = false;
        for (Object value : params.values()) multipart |= value instanceof File;
        if (multipart) {
            MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> p : params.entrySet()) {
                if (p.getValue() instanceof File) {
                    File file = (File) p.getValue();
                    body.addFormDataPart(p.getKey(), file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
                } else {
                    body.addFormDataPart(p.getKey(), text(p.getValue()));
                }
            }
            return builder.url(url).post(body.build()).build();
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> p : params.entrySet()) form.add(p.getKey(), text(p.getValue()));
        return builder.url(url).post(form.build()).build();
    }

    private static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
