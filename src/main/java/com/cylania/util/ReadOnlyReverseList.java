/*
 * Presents a list in reverse order without copying it: indexes are mirrored through invertIndex,
 * and iteration walks the source's list iterator backwards. Every mutating method throws
 * UnsupportedOperationException, and the source is wrapped as unmodifiable. Changes can therefore
 * come only from whoever holds the original list, and they show through this view.
 */
package com.cylania.util;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.function.UnaryOperator;

public final class ReadOnlyReverseList<T> implements List<T> {

    /**
     * An unmodifiable view of the caller's list, so later changes to that list appear here at
     * mirrored positions.
     */
    private final List<T> source;

    @Override
    public boolean add(T t) {
        throw new UnsupportedOperationException("ReadOnly");
    }

    @Override
    public boolean addAll(@NonNull Collection<? extends T> collection) {
        throw new UnsupportedOperationException("ReadOnly");
    }

    @Override
    @NonNull
    public ListIterator<T> listIterator() {
        // the reversed iteration starts behind the last source element
        return new ReverseListIterator<>(source.listIterator(source.size()));
    }

    @Override
    public boolean remove(Object o) {
        throw new UnsupportedOperationException("ReadOnly");
    }

    @Override
    @NonNull
    public Object[] toArray() {
        throw new UnsupportedOperationException("TODO");
    }

    @Override
    public void add(int i, T t) {
        throw new UnsupportedOperationException("ReadOnly");
    }

    @Override
    public boolean addAll(int i, @NonNull Collection<? extends T> collection) {
        throw new UnsupportedOperationException("ReadOnly");
    }

    @Override
    @NonNull
    public ListIterator<T> listIterator(int index) {
        // View position index maps to source cursor size - index. For size 5, index 0 starts at
        // cursor 5, so next() returns source element 4; index 5 starts at cursor 0 and gives an
        // exhausted iterator.
        return new ReverseListIterator<>(source.listIterator(source.size() - index));
    }

    @Override
    public T remove(int i) {
        throw new UnsupportedOperationException("ReadOnly");
    }

    @Override
    @NonNull
    public <T1> T1[] toArray(@NonNull T1[] t1s) {
        throw new UnsupportedOperationException("TODO");
    }

    private ReadOnlyReverseList(List<T> source) {
        this.source = Collections.unmodifiableList(source);
    }

    public static <T> ReadOnlyReverseList<T> readOnlyReverseList(List<T> source) {
        // A null source gives null rather than an empty list, so callers passing a nullable list
        // must check the result.
        if (source == null) {
            return null;
        }
        return new ReadOnlyReverseList<>(source);
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException("ReadOnly");
    }

    @Override
    public boolean contains(Object o) {
        return source.contains(o);
    }

    @Override
    public boolean containsAll(@NonNull Collection<?> collection) {
        return source.containsAll(collection);
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hash are delegated to the source in its own order, so the view of [1, 2]
        // equals a list [1, 2].
        return source.equals(o);
    }

    @Override
    public T get(int i) {
        // Index i reads source position size - i - 1; e.g. with size 4, get(0) reads source
        // element 3. An out-of-range i becomes an out-of-range source index and is passed on to
        // the source.
        return source.get(invertIndex(i));
    }

    @Override
    public int hashCode() {
        return source.hashCode();
    }

    @Override
    public int indexOf(Object o) {
        // The first match in view order is the last match in the source; e.g. source [a, b, a] has
        // lastIndexOf(a) 2, which inverts to 0.
        int index = source.lastIndexOf(o);
        return index < 0 ? -1 : invertIndex(index);
    }

    /**
     * @exclude
     */
    public int invertIndex(int index) {
        // Converts between view and source positions; the mapping is its own inverse, e.g. with
        // size 5 it maps 1 to 3 and 3 to 1.
        return source.size() - index - 1;
    }

    @Override
    public boolean isEmpty() {
        return source.isEmpty();
    }

    @Override
    @NonNull
    public Iterator<T> iterator() {
        return listIterator();
    }

    @Override
    public int lastIndexOf(Object o) {
        // The mirror of indexOf: the source's first match is the view's last, so source [a, b, a]
        // has indexOf(a) 0, which inverts to 2.
        int index = source.indexOf(o);
        return index < 0 ? -1 : invertIndex(index);
    }

    @Override
    public boolean removeAll(@NonNull Collection<?> collection) {
        throw new UnsupportedOperationException("ReadOnly");
    }

    @Override
    public void replaceAll(UnaryOperator<T> operator) {
        throw new UnsupportedOperationException("ReadOnly");
    }

    @Override
    public boolean retainAll(@NonNull Collection<?> collection) {
        throw new UnsupportedOperationException("ReadOnly");
    }

    @Override
    public T set(int index, T element) {
        throw new UnsupportedOperationException("ReadOnly");
    }

    @Override
    public int size() {
        return source.size();
    }

    @Override
    public void sort(Comparator<? super T> c) {
        throw new UnsupportedOperationException("ReadOnly");
    }

    @Override
    @NonNull
    public List<T> subList(int fromIndex, int toIndex) {
        // fromIndex and toIndex are view positions, so the source range is size - toIndex up to
        // size - fromIndex; e.g. size 5 with subList(1, 3) copies source elements 2 and 3 and
        // reverses them. The result is a copy, so later source changes do not appear in it.
        final ArrayList<T> reversed = new ArrayList<>(
                source.subList(source.size() - toIndex, source.size() - fromIndex));
        Collections.reverse(reversed);
        return Collections.unmodifiableList(reversed);
    }

    /**
     * nextIndex and previousIndex return the source iterator's positions, e.g. at the start of a
     * five-element list nextIndex is 4.
     */
    private static class ReverseListIterator<T> implements ListIterator<T> {

        private final ListIterator<T> sourceIter;

        private ReverseListIterator(ListIterator<T> sourceIter) {
            this.sourceIter = sourceIter;
        }

        @Override
        public void add(T t) {
            throw new UnsupportedOperationException("ReadOnly");
        }

        @Override
        public boolean hasNext() {
            // Moving forward in the view means moving backward in the source, so every pair of
            // directions is swapped.
            return sourceIter.hasPrevious();
        }

        @Override
        public boolean hasPrevious() {
            return sourceIter.hasNext();
        }

        @Override
        public T next() {
            return sourceIter.previous();
        }

        @Override
        public int nextIndex() {
            return sourceIter.previousIndex();
        }

        @Override
        public T previous() {
            return sourceIter.next();
        }

        @Override
        public int previousIndex() {
            return sourceIter.nextIndex();
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException("ReadOnly");
        }

        @Override
        public void set(T t) {
            throw new UnsupportedOperationException("ReadOnly");
        }
    }
}
