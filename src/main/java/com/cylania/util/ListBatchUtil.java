/*
 * Splits lists into consecutive fixed-size batches, either handing each batch to a consumer or
 * collecting them, and turns collections into int arrays. Batches are subList views of the input
 * list, and the last one is shorter when the size is not a multiple of the batch size.
 */
package com.cylania.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.ToIntFunction;

import tasty.common.util.CollectionUtil;

public enum ListBatchUtil {
    $;

    public static <E> void processInBatches (Collection<E> list, int batchSize, Consumer<List<E>> consumer) {
        // A non-List collection is copied into an ArrayList first so it can be cut with subList.
        processInBatches(list instanceof List ? (List<E>) list : new ArrayList<>(list), batchSize, consumer);
    }

    public static <E> void processInBatches (List<E> list, int batchSize, Consumer<List<E>> consumer) {
        if (!CollectionUtil.isNotEmpty(list)) return;
        int size = list.size();
        for (int i = 0; i < size; i = i + batchSize) {
            consumer.accept(list.subList(i, Math.min(i + batchSize, size)));
        }
    }

    public static int calcBatchCount (Collection<?> list, int batchSize) {
        int size = list.size();
        // Ceiling division: 10 items in batches of 3 give 3 + 1 = 4 batches, and a batch size of
        // zero throws ArithmeticException.
        int remainder = size % batchSize;
        return (size / batchSize) + (remainder == 0 ? 0 : 1);
    }

    public static <E> List<List<E>> intoBatches (List<E> list, int batchSize) {
        int batches = calcBatchCount(list, batchSize);
        List<List<E>> results = new ArrayList<>(batches);
        processInBatches(list, batchSize, results::add);
        return results;
    }

    public static <T> int[] mapToArray (Collection<T> list, ToIntFunction<T> mapper) {
        if (list == null) return null;
        int[] array = new int[list.size()];
        int i = 0;
        for (T t : list) {
            array[i] = mapper.applyAsInt(t);
            ++i;
        }
        return array;
    }

    public static int[] toArray (List<Integer> list) {
        if (list == null) return null;
        int[] array = new int[list.size()];
        int i = 0;
        for (Integer t : list) {
            // The element is auto-unboxed, so a null element throws NullPointerException.
            array[i] = t;
            ++i;
        }
        return array;
    }
}
