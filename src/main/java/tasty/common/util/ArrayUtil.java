/*
 * Array helpers kept as static methods on a single-constant enum. They concatenate two arrays of
 * one component type, test for a non-null non-empty array, and unbox a collection of numbers into
 * a float array.
 */
package tasty.common.util;

import java.util.Arrays;
import java.util.Collection;

public enum ArrayUtil {
    $;

    @SafeVarargs
    public static <T> T[] concat(T[] orig, T ... more) {
        int origLength = orig.length;
        int newLength = origLength + more.length;
        // Arrays.copyOf keeps orig's runtime component type and pads the tail with nulls, which
        // arraycopy then overwrites; e.g. [a,b] plus [c] gives a length-3 array [a,b,c].
        final T[] newArray = Arrays.copyOf(orig, newLength);

        System.arraycopy(more, 0, newArray, origLength, more.length);
        return newArray;
    }

    public static boolean isNotEmpty(Object[] arr) {
        return (arr != null) && (arr.length > 0);
    }

    public static float[] toFloatArray(Collection<? extends Number> c) {
        final float[] values = new float[c.size()];
        int i = 0;
        // Elements are written in the collection's iteration order, and a null element throws on
        // the Number cast's floatValue call.
        for (Object e : c) {
            values[i++] = ((Number) e).floatValue();
        }
        return values;
    }
}
