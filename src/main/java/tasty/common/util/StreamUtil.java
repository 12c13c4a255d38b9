/*
 * Stream adapters. flatMapOptional chains a function with optionalToStream so that Optional
 * results can feed flatMap, with an empty Optional contributing no elements. The toList collectors
 * gather into an ArrayList presized to a given capacity or to a collection's size.
 */
package tasty.common.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collector;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public enum StreamUtil {
    $;

    private static <T> List<T> newListOfCapacity(int capacity) {
        return new ArrayList<>(capacity);
    }

    public static <T, R> Function<T, Stream<R>> flatMapOptional(Function<T, Optional<R>> function) {
        return function.andThen(StreamUtil::optionalToStream);
    }

    public static <T> Stream<T> optionalToStream(Optional<T> opt) {
        return opt.isPresent() ? Stream.of(opt.get()) : Stream.empty();
    }

    public static <T> Collector<T, ?, List<T>> toListWithCapacity(int capacity) {
        // The supplier runs once per container, or more often with parallel streams; capacity is
        // only an initial size, and lists still grow past it.
        return Collectors.toCollection(() -> newListOfCapacity(capacity));
    }

    public static <T> Collector<T, ?, List<T>> toListSized(Collection<?> c) {
        // The size is read once, when the collector is made, not when it runs.
        int size = c.size();
        return toListWithCapacity(size);
    }
}
