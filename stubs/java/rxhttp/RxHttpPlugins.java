// Stand-in for the RxHttp runtime: RxHttpPlugins (the OkHttpClient every request goes through).
package rxhttp;

import okhttp3.OkHttpClient;

public class RxHttpPlugins {
    private static OkHttpClient client;

    public static synchronized void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) client = new OkHttpClient();
        return client;
    }
}
