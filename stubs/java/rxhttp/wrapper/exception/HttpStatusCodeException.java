// Stand-in for the RxHttp runtime: HttpStatusCodeException (a non-2xx answer).
package rxhttp.wrapper.exception;

import java.io.IOException;

public class HttpStatusCodeException extends IOException {
    private final int statusCode;

    public HttpStatusCodeException(okhttp3.Response response) {
        super(response.code() + " " + response.message() + " " + response.request().url());
        statusCode = response.code();
    }

    public int getStatusCode() {
        return statusCode;
    }
}
