package tasty.common.util;

import java.util.Objects;

public final class Tuple {
    private final Object first;
    private final Object second;

    public Tuple(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public static Tuple of(Object first, Object second) {
        return new Tuple(first, second);
    }

    public Object getFirst() {
        return first;
    }

    public Object getSecond() {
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
            final Tuple tuple = (Tuple) o;

            // Objects.equals treats two null members as equal, matching the null handling in
            // hashCode.
            boolean result = Objects.equals(first, tuple.first) && Objects.equals(second, tuple.second);
            return result;
        }
    }

    @Override
    public int hashCode() {
        // Null members hash as 0, so Tuple(null, null) has hash 0.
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
