// Stand-in for the RxHttp runtime: ParseException (the server answered, but not with the expected data).
package rxhttp.wrapper.exception;

import java.io.IOException;

public class ParseException extends IOException {
    private final String errorCode;

    public ParseException(String code, String message, okhttp3.Response response) {
        super(message);
        errorCode = code;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
