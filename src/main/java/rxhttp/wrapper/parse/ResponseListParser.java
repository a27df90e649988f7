/*
 * Reads the body as an envelope whose data is a list of the parser's element type, using the
 * shared ResponseParser.parse, and returns that list.
 */
package rxhttp.wrapper.parse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.entity.ParameterizedTypeImpl;
import rxhttp.wrapper.entity.Response;
import rxhttp.wrapper.exception.ParseException;

/** Like {@link ResponseParser} for an envelope whose data is a list; no data gives an empty list. */
public class ResponseListParser<T> extends TypeParser<List<T>> {

    protected ResponseListParser() {
        super();
    }

    @Override
    public List<T> onParse(okhttp3.Response response) throws IOException {
        Response<List<T>> body = ResponseParser.parse(response,
                ParameterizedTypeImpl.get(Response.class, List.class, mType));
        // Any code other than 200 fails even when data is present, with the code as text and the
        // server's message.
        if (body.getCode() != ResponseParser.SUCCESS) {
            throw new ParseException(String.valueOf(body.getCode()), body.getMsg(), response);
        }
        // A success with null data yields a new mutable empty list, so callers never get null.
        return body.getData() == null ? new ArrayList<>() : body.getData();
    }
}
