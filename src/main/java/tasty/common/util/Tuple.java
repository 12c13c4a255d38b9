/*
 * Immutable pair of two possibly-null values with value-based equality. equals compares both slots
 * with Objects.equals and hashCode combines their hashes in the same way, so equal tuples hash
 * alike and can serve as map keys. Only the references are final; the objects they hold can still
 * change.
 */
package tasty.common.util;

import java.util.Objects;

public final class Tuple<A, B> {
    private final A first;
    private final B second;

    public Tuple(A first, B second) {
        this.first = first;
        this.second = second;
    }

    public static <A, B> Tuple<A, B> of(A first, B second) {
        return new Tuple<>(first, second);
    }

    public A getFirst() {
        return first;
    }

    public B getSecond() {
        return second;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        else if (!(o instanceof Tuple)) {
            return false;
        }
        else {
            final Tuple<?, ?> tuple = (Tuple<?, ?>) o;

            boolean result = Objects.equals(first, tuple.first) && Objects.equals(second, tuple.second);
            return result;
        }
    }

    @Override
    public int hashCode() {
        // Null slots hash as 0, so (null, null) hashes to 0, and the multiplier 31 makes the slot
        // order matter.
        int result = first != null ? first.hashCode() : 0;
        result = 31 * result + (second != null ? second.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Tuple{" +
                "first=" + first +
                ", second=" + second +
                '}';
    }
}
