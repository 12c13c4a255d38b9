/*
 * Null-guard helpers that run a consumer or mapper only on a non-null value and otherwise do
 * nothing or return a default. mapOrNull is mapOr with a null default. The mapper's own result is
 * passed through unchecked, so a mapper returning null still yields null.
 */
package tasty.common.util;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.ToDoubleFunction;

public enum NullableUtil {
    $;

    public static <T> void ifPresent(T value, Consumer<? super T> consumer) {
        if (value == null) {
            return;
        }
        consumer.accept(value);
    }

    public static <T> double mapToDoubleOr(T object, double defaultValue, ToDoubleFunction<? super T> mapper) {
        return object != null ? mapper.applyAsDouble(object) : defaultValue;
    }

    public static <T, R> R mapOr(T object, R defaultValue, Function<? super T, ? extends R> mapper) {
        return (object != null) ? mapper.apply(object) : defaultValue;
    }

    public static <T, R> R mapOrNull(T object, Function<? super T, ? extends R> mapper) {
        return mapOr(object, null, mapper);
    }

    public static <T> T orElse(T value, T defaultValue) {
        // defaultValue, which may itself be null, is returned only when value is null.
        return value == null ? defaultValue : value;
    }
}
