// Stand-in for the RxHttp runtime: TypeParser (a Parser that knows the type it parses to).
package rxhttp.wrapper.parse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class TypeParser<T> implements Parser<T> {
    protected Type mType;

    /** Takes the type argument from the subclass, as in {@code new ResponseParser<Bean>() {}}. */
    protected TypeParser() {
        Type type = getClass().getGenericSuperclass();
        while (!(type instanceof ParameterizedType)) {
            if (!(type instanceof Class) || type == Object.class) throw new IllegalStateException("Missing type parameter");
            type = ((Class<?>) type).getGenericSuperclass();
        }
        mType = ((ParameterizedType) type).getActualTypeArguments()[0];
    }

    protected TypeParser(Type type) {
        mType = type;
    }
}
