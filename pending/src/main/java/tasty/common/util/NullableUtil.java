package tasty.common.util;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.ToDoubleFunction;

public enum NullableUtil {
    $;

    public static void ifPresent(Object value, Consumer consumer) {
        if (value == null) {
            return;
        }
        consumer.accept(value);
    }

    /**
     * The mapper runs only on non-null input; null yields the default.
     */
    public static double mapToDoubleOr(Object object, double defaultValue, ToDoubleFunction mapper) {
        final double result = object != null ? mapper.applyAsDouble(object) : defaultValue;
        return result;
    }

    public static Object mapOr(Object object, Object defaultValue, Function mapper) {
        final Object result = (object != null) ? mapper.apply(object) : defaultValue;
        return result;
    }

    /**
     * Null input gives null, and so does a mapper that returns null.
     */
    public static Object mapOrNull(Object object, Function mapper) {
        return mapOr(object, null, mapper);
    }

    public static Object orElse(Object value, Object defaultValue) {
        return value == null ? defaultValue : value;
    }
}
