/*
 * Wraps a plain List as an observable BouleArray: every mutating method asks the
 * BouleArrayDelegate for an ArrayEvent describing the change as index, removed count and added
 * count, applies the change to content, then passes the event back through trigger so array
 * observers hear of it. Read methods forward straight to content. Compound operations such as
 * removeAll, retainAll and setAll are built from the single-step methods, so one call can send
 * several events. Because it also extends RequestState, it can carry loading and error status and
 * be passed to AllRequestState.
 */
package com.cylania.util;

import androidx.annotation.NonNull;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleArrayDelegate;
import com.cylania.boule.BouleIntegerReadOnlyProperty;
import com.cylania.boule.DeferredBlock;
import com.cylania.boule.Observer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

import tasty.common.util.ListUtil;

public class ArrayProxy<T> extends RequestState implements BouleArray<T>, RandomAccess {
    /**
     * Holds the observers and the size property and builds and dispatches the events; it receives
     * this list as its source.
     */
    private final BouleArrayDelegate<T> bouleArrayDelegate = new BouleArrayDelegate<>("ArrayProxy", this);
    private final List<T> content;

    public ArrayProxy() {
        this(new ArrayList<>());
    }

    public ArrayProxy(int initialCapacity) {
        this(new ArrayList<>(initialCapacity));
    }

    /**
     * The given list is kept, not copied, so changes made to it directly send no events; the
     * Collection constructor copies instead. A List argument selects this overload.
     */
    public ArrayProxy(List<T> content) {
        this.content = content;
    }

    public ArrayProxy(Collection<T> collection) {
        this(new ArrayList<>(collection));
    }

    @Override
    public void add(int index, T element) {
        // The event is requested before content changes and triggered after; an insert at index 2
        // is described as (2, 0, 1).
        ArrayEvent<T> arrayEvent = willTriggerArrayEvent(index, 0, 1);
        content.add(index, element);
        trigger(arrayEvent);
    }

    @Override
    public boolean add(T element) {
        // Appending is an insert at the current end, so on a list of 4 the event index is 4.
        ArrayEvent<T> arrayEvent = willTriggerArrayEvent(content.size(), 0, 1);
        content.add(element);
        trigger(arrayEvent);
        return true;
    }

    @Override
    public Observer<ArrayEvent<T>> addArrayBeforeObserver(Observer<ArrayEvent<T>> observer) {
        bouleArrayDelegate.addArrayBeforeObserver(observer);
        return observer;
    }

    @Override
    public Observer<ArrayEvent<T>> addArrayObserver(Observer<ArrayEvent<T>> observer) {
        bouleArrayDelegate.addArrayObserver(observer);
        return observer;
    }

    @Override
    public boolean addAll(int index, final Collection<? extends T> c) {
        ArrayEvent<T> arrayEvent = willTriggerArrayEvent(index, 0, c.size());
        boolean anyChanged = content.addAll(index, c);
        trigger(arrayEvent);
        return anyChanged;
    }

    @Override
    public boolean addAll(Collection<? extends T> c) {
        ArrayEvent<T> arrayEvent = willTriggerArrayEvent(content.size(), 0, c.size());
        boolean anyChanged = content.addAll(c);
        trigger(arrayEvent);
        return anyChanged;
    }

    @Override
    public void addObject(T object) {
        add(object);
    }

    @Override
    public void addObjects(Collection<T> objects) {
        addAll(objects);
    }

    @NonNull
    @Override
    public DeferredBlock beginPropertyChanges() {
        // No batching: each mutation sends its events right away, and endPropertyChanges does
        // nothing.
        return DeferredBlock.NO_OP;
    }

    @Override
    public void clear() {
        // Describes removal of every current element starting at 0, with nothing added.
        ArrayEvent<T> arrayEvent = willTriggerArrayEvent(0, content.size(), 0);
        content.clear();
        trigger(arrayEvent);
    }

    @Override
    public boolean contains(Object o) {
        return content.contains(o);
    }

    @Override
    public boolean containsAll(Collection<?> c) {
        return content.containsAll(c);
    }

    @Override
    public void endPropertyChanges() {
    }

    @Override
    public T get(int index) {
        return content.get(index);
    }

    public List<T> getContent() {
        return content;
    }

    @Override
    public T getFirstObject() {
        if (content.isEmpty()) return null;
        else return content.get(0);
    }

    @Override
    public T getLastObject() {
        return ListUtil.last(this);
    }

    @Override
    public int indexOf(Object o) {
        return content.indexOf(o);
    }

    @Override
    public boolean isEmpty() {
        return content.isEmpty();
    }

    @Override
    public Iterator<T> iterator() {
        final Iterator<T> iter = content.iterator();
        return new Iterator<T>() {
            @Override
            public boolean hasNext() {
                return iter.hasNext();
            }

            @Override
            public T next() {
                return iter.next();
            }

            @Override
            public void remove() {
                // Removal through this iterator throws, so elements can't be dropped this way
                // without an event.
                throw new UnsupportedOperationException();
            }
        };
    }

    @Override
    public int lastIndexOf(Object o) {
        return content.lastIndexOf(o);
    }

    @Override
    public ListIterator<T> listIterator() {
        return content.listIterator();
    }

    @Override
    public ListIterator<T> listIterator(int index) {
        return content.listIterator(index);
    }

    @Override
    public T remove(int index) {
        ArrayEvent<T> arrayEvent = willTriggerArrayEvent(index, 1, 0);
        T result = content.remove(index);
        trigger(arrayEvent);
        return result;
    }

    @Override
    public boolean remove(Object o) {
        // Only the first equal element is removed, with one event at its index.
        int index = content.indexOf(o);
        if (-1 == index) {
            return false;
        }
        ArrayEvent<T> arrayEvent = willTriggerArrayEvent(index, 1, 0);
        content.remove(index);
        trigger(arrayEvent);
        return true;
    }

    @Override
    public void remove(int fromIndex, int toIndex) {
        // remove(2, 5) removes the elements at 2, 3 and 4: one event (2, 3, 0), then the iterator
        // takes the element at fromIndex three times.
        int count = toIndex - fromIndex;
        ArrayEvent<T> arrayEvent = willTriggerArrayEvent(fromIndex, count, 0);
        ListIterator<T> it = content.listIterator(fromIndex);
        for (int idx = 0; idx < count; idx++) {
            it.next();
            it.remove();
        }
        trigger(arrayEvent);
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        boolean changed = false;
        for (Object e : c) {
            // Each removal sends its own event, and every match is removed.
            while (remove(e)) {
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public void removeAllObjects() {
        clear();
    }

    @Override
    public void removeArrayBeforeObserver(Observer<ArrayEvent<T>> observer) {
        bouleArrayDelegate.removeArrayBeforeObserver(observer);
    }

    @Override
    public void removeArrayObserver(Observer<ArrayEvent<T>> observer) {
        bouleArrayDelegate.removeArrayObserver(observer);
    }

    @Override
    public void removeObject(T object) {
        remove(object);
    }

    @Override
    public void removeObjects(Collection<T> objects) {
        removeAll(objects);
    }

    public void removeRange(int fromIndex, int toIndex) {
        ArrayEvent<T> arrayEvent = willTriggerArrayEvent(fromIndex, toIndex - fromIndex, 0);
        // Same event as remove(fromIndex, toIndex), but the range is cleared through a subList
        // view of content in one step.
        content.subList(fromIndex, toIndex).clear();
        trigger(arrayEvent);
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        // Items are gathered first and removed after the loop, since removing while iterating
        // content would invalidate the iterator.
        List<T> removeItems = new ArrayList<>();
        boolean changed = false;
        for (T e : content) {
            if (!c.contains(e)) {
                removeItems.add(e);
                changed = true;
            }
        }
        // removeAll drops every equal element for each collected item, sending one event per
        // removal.
        removeAll(removeItems);
        // True if any element was missing from c, as found before the removal.
        return changed;
    }

    @Override
    public T set(int index, T element) {
        // Same reference: nothing is stored and no event is sent; the element itself is returned,
        // which is also the previous value.
        if (element == content.get(index)) return element;
        // Uses the delegate's four-argument form, describing one element removed and one added at
        // index.
        ArrayEvent<T> arrayEvent = bouleArrayDelegate.willTriggerArrayEvent(index, 1, 1, true);
        T previous = content.set(index, element);
        trigger(arrayEvent);
        return previous;
    }

    @Override
    public void setAll(final Collection<? extends T> col) {
        if (col == null) {
            throw new NullPointerException();
        }

        final Iterator<? extends T> it = col.iterator();
        // Size is read once, before any change, and fixes how many positions are overwritten.
        final int size = size();

        // hasNext is checked first, so when col is bigger than the list the loop stops at position
        // size without consuming that element, leaving it for the append below.
        for (int idx = 0; it.hasNext() && idx < size; idx++) {
            set(idx, it.next());
        }

        if (size == col.size()) {
            return;
        } else if (size < col.size()) {
            // A List appends its tail with one addAll event; any other collection is added one
            // element per event from where the iterator stopped.
            if (col instanceof List) {
                addAll(((List<T>) col).subList(size, col.size()));
            } else {
                while (it.hasNext()) {
                    add(it.next());
                }
            }
        } else {
            // col is shorter: a list of 5 replaced by 3 items has positions 0..2 overwritten and
            // 3..4 removed with remove(3, 5).
            remove(col.size(), size);
        }
    }

    @Override
    public int size() {
        return content.size();
    }

    @Override
    public BouleIntegerReadOnlyProperty sizeProperty() {
        return bouleArrayDelegate.sizeProperty();
    }

    @Override
    public List<T> subList(int fromIndex, int toIndex) {
        // Read-only view, so the range can't be changed without events.
        return Collections.unmodifiableList(content.subList(fromIndex, toIndex));
    }

    @Override
    public Object[] toArray() {
        return content.toArray();
    }

    @Override
    public <R> R[] toArray(R[] array) {
        return content.toArray(array);
    }

    @Override
    public void trigger(ArrayEvent<T> event) {
        bouleArrayDelegate.trigger(event);
    }

    @Override
    public ArrayEvent<T> willTriggerArrayEvent(int index, int removeCount, int addCount) {
        return bouleArrayDelegate.willTriggerArrayEvent(index, removeCount, addCount);
    }
}
