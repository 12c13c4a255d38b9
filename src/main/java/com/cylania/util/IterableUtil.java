/*
 * Pairs two iterables element by element into Tuples, ending when the shorter one runs out. Each
 * iterator() call asks both sources for fresh iterators, so the zipped view can be walked again
 * whenever the sources allow it.
 */
package com.cylania.util;

import java.util.Iterator;

import tasty.common.util.Tuple;

public enum IterableUtil {
    $;

    public static <T1, T2> Iterable<Tuple> zip (Iterable<T1> a, Iterable<T2> b) {
        return new Zip<>(a, b);
    }

    private static class Zip<T1, T2> implements Iterable<Tuple> {

        private final Iterable<T1> iterable1;
        private final Iterable<T2> iterable2;

        public Zip (Iterable<T1> iterable1, Iterable<T2> iterable2) {
            this.iterable1 = iterable1;
            this.iterable2 = iterable2;
        }

        @Override
        public Iterator<Tuple> iterator () {
            return new ZipIterator<>(iterable1.iterator(), iterable2.iterator());
        }
    }

    private static class ZipIterator<T1, T2> implements Iterator<Tuple> {
        private final Iterator<T1> iterator1;
        private final Iterator<T2> iterator2;

        public ZipIterator (Iterator<T1> iterator1, Iterator<T2> iterator2) {
            this.iterator1 = iterator1;
            this.iterator2 = iterator2;
        }

        @Override
        public boolean hasNext () {
            // Both hasNext calls run every time, and a pair is available only if each side still
            // has an element.
            boolean next1 = iterator1.hasNext();
            boolean next2 = iterator2.hasNext();
            return next1 && next2;
        }

        @Override
        public Tuple next () {
            // next does not check hasNext itself, so past the end the underlying iterator's own
            // exception comes through.
            return new Tuple(iterator1.next(), iterator2.next());
        }

        @Override
        public void remove () {
            throw new UnsupportedOperationException();
        }
    }
}
