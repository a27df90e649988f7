package rxhttp.wrapper.interceptor;

import com.sollavex.jrkq.jrkq4.http.signature.encrypt.StringChartEncrypt;
import com.sollavex.jrkq.jrkq4.utils.MD5Utils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Signs the app's requests: h1 = the time in seconds, h2 = md5(key + request suffix + h1), where
 * the suffix is the URL after "scheme://host/" (so the signature holds on every domain).
 */
public class ParamsSignature implements Interceptor {

    public static Map<String, String> b(String url) {
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        Map<String, String> sign = new HashMap<>();
        sign.put("h1", timestamp);
        sign.put("h2", MD5Utils.md5(StringChartEncrypt.chartKeyOne + url + timestamp));
        return sign;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        String query = url.encodedQuery();
        Request.Builder builder = request.newBuilder();
        for (Map.Entry<String, String> header : b(url.encodedPath().substring(1) + (query == null ? "" : "?" + query)).entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        return chain.proceed(builder.build());
    }
}
