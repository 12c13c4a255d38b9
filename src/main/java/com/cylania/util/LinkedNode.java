/*
 * A persistent singly linked list grown by prepending: add returns a new head that points at the
 * existing node and leaves the old list intact, so iteration yields the newest value first. Lists
 * end at the shared EMPTY_NODE sentinel, which empty() returns for any element type, and iteration
 * stops there. Example: empty().add(1).add(2) iterates 2, then 1.
 */
package com.cylania.util;

import java.util.Iterator;

public class LinkedNode<E> implements Iterable<E> {
    public static final LinkedNode<?> EMPTY_NODE = new LinkedNode<>(null, null);
    private final E value;
    private final LinkedNode<E> next;

    public LinkedNode (E value, LinkedNode<E> next) {
        this.value = value;
        this.next = next;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> LinkedNode<T> empty () {
        return ((LinkedNode) EMPTY_NODE);
    }

    public LinkedNode<E> add (E o) {
        return new LinkedNode<>(o, this);
    }

    public LinkedNode<E> getNext () {
        return next;
    }

    public E getValue () {
        return value;
    }

    @Override
    public Iterator<E> iterator () {
        return new LinkedIterator<>(this);
    }

    static class LinkedIterator<E> implements Iterator<E> {
        private LinkedNode<E> current;

        public LinkedIterator (LinkedNode<E> current) {
            this.current = current;
        }

        @Override
        public boolean hasNext () {
            // The right-hand test runs only when current is EMPTY_NODE, whose next is null, so
            // this is true exactly when current is not the sentinel.
            return current != EMPTY_NODE || (current != null && current.next != null);
        }

        @Override
        public E next () {
            if (!hasNext()) {
                throw new IllegalStateException();
            }
            E value = current.value;
            current = current.next;
            return value;
        }

        @Override
        public void remove () {
            throw new UnsupportedOperationException();
        }
    }
}
