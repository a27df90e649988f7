/*
 * Reads the whole body, maps it onto the generic envelope with the parser's type as the data type,
 * then checks the code and the data; ResponseListParser reuses parse for list data.
 */
package rxhttp.wrapper.parse;

import java.io.IOException;
import java.lang.reflect.Type;

import rxhttp.wrapper.entity.ParameterizedTypeImpl;
import rxhttp.wrapper.entity.Response;
import rxhttp.wrapper.exception.ParseException;
import rxhttp.wrapper.utils.GsonUtil;

/**
 * Unwraps the envelope: returns its data when the code is 200, else throws a ParseException
 * carrying the server's code and message. A String result with no data gets the message.
 */
public class ResponseParser<T> extends TypeParser<T> {
    public static final int SUCCESS = 200;

    protected ResponseParser() {
        super();
    }

    public ResponseParser(Type type) {
        super(type);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T onParse(okhttp3.Response response) throws IOException {
        Response<T> body = parse(response, ParameterizedTypeImpl.get(Response.class, mType));
        T data = body.getData();
        // Only for String results: a success without data returns the message, or an empty string
        // when the message is missing too, so such a call can still succeed.
        if (data == null && mType == String.class) {
            data = (T) (body.getMsg() == null ? "" : body.getMsg());
        }
        // For any other type, null data fails even with code 200, so {"code":200,"data":null}
        // throws with code 200.
        if (body.getCode() != SUCCESS || data == null) {
            throw new ParseException(String.valueOf(body.getCode()), body.getMsg(), response);
        }
        return data;
    }

    static <R> Response<R> parse(okhttp3.Response response, Type type) throws IOException {
        // A response without a body is parsed as empty text; if parsing gives null, the error
        // carries the HTTP status code.
        String text = response.body() == null ? "" : response.body().string();
        Response<R> body = GsonUtil.fromJson(text, type);
        if (body == null) {
            throw new ParseException(String.valueOf(response.code()), "empty body", response);
        }
        return body;
    }
}
