// Stand-in for the RxHttp runtime: ParameterizedTypeImpl.
package rxhttp.wrapper.entity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

public class ParameterizedTypeImpl implements ParameterizedType {
    private final Type rawType;
    private final Type[] typeArguments;

    private ParameterizedTypeImpl(Type rawType, Type... typeArguments) {
        this.rawType = rawType;
        this.typeArguments = typeArguments;
    }

    /** Nests from the right: get(Response.class, List.class, X.class) is Response&lt;List&lt;X&gt;&gt;. */
    public static ParameterizedTypeImpl get(Type rawType, Type... actualTypeArguments) {
        int n = actualTypeArguments.length;
        if (n > 1) {
            Type[] types = Arrays.copyOf(actualTypeArguments, n - 1);
            types[n - 2] = new ParameterizedTypeImpl(actualTypeArguments[n - 2], actualTypeArguments[n - 1]);
            return get(rawType, types);
        }
        return new ParameterizedTypeImpl(rawType, actualTypeArguments);
    }

    @Override
    public Type[] getActualTypeArguments() {
        return typeArguments.clone();
    }

    @Override
    public Type getRawType() {
        return rawType;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(rawType.getTypeName()).append('<');
        for (int i = 0; i < typeArguments.length; i++) sb.append(i > 0 ? ", " : "").append(typeArguments[i].getTypeName());
        return sb.append('>').toString();
    }
}
