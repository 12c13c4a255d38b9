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

    private static List newListOfCapacity(int capacity) {
        return new ArrayList(capacity);
    }

    /**
     * An empty Optional maps to an empty stream, so flatMap with this drops elements that map to
     * nothing.
     */
    public static Function flatMapOptional(Function function) {
        return function.andThen((Function<Optional, Stream>) StreamUtil::optionalToStream);
    }

    public static Stream optionalToStream(Optional opt) {
        return opt.isPresent() ? Stream.of(opt.get()) : Stream.empty();
    }

    /**
     * The capacity only presizes the list; it grows past it if more elements arrive.
     */
    public static Collector toListWithCapacity(int capacity) {
        return Collectors.toCollection(() -> newListOfCapacity(capacity));
    }

    /**
     * Presizes from the collection's size now; the collection itself is not collected.
     */
    public static Collector toListSized(Collection c) {
        int size = c.size();
        return toListWithCapacity(size);
    }
}
