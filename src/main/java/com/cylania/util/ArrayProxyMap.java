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
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.RandomAccess;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * A map that also acts as an array. Think of this as a <code>List&lt;T&gt;</code> where you can find the
 * list content by a key. This allows you to work with <code>Lists</code> for UI adapters but also
 * find content by a key, for instance an ID.
 * <p>
 * Limitations:
 * <ul>
 *     <li style="">You cannot add the same object to the <code>ArrayProxyMap</code> multiple times.</li>
 *     <li style="">Remove is mostly different, see the comments on each.</li>
 * </ul>
 *
 * @param <K> key type
 * @param <T> item type
 */
public class ArrayProxyMap<K, T> extends RequestState implements BouleArray<T>, RandomAccess {
    private static final Function<Object, Object> NO_CREATOR = obj -> {
        throw new UnsupportedOperationException();
    };

    /**
     * Holds the order of items; every item here also appears as a value in lookup under its own
     * key, and the two must change together.
     */
    private final List<T> content;
    /**
     * Maps each key to its item; at most one item per key, so adding an item whose key is already
     * present replaces instead of appending.
     */
    private final Map<K, T> lookup;

    private final BouleArrayDelegate<T> bouleArrayDelegate = new BouleArrayDelegate<>(ArrayProxyMap.class.getSimpleName(), this);

    private final Class<T> itemClass;

    private final KeyAccessor<K, ? super T> keyAccessor;

    @NonNull
    private final Function<K, T> creator;

    /**
     * Returns the shared NO_CREATOR cast to the caller's types; the cast holds because the
     * function never returns.
     */
    public static <K, T> Function<K, T> noCreator() {
        //noinspection unchecked
        return (Function<K, T>) NO_CREATOR;
    }

    public ArrayProxyMap(Class<T> itemClass, KeyAccessor<K, ? super T> keyAccessor, Supplier<T> creator) {
        this(itemClass, 10, keyAccessor, creator);
    }

    public ArrayProxyMap(Class<T> itemClass, int capacity, KeyAccessor<K, ? super T> keyAccessor, Supplier<T> creator) {
        // Adapts a Supplier into a key-taking creator: the new item gets its key through the
        // accessor before it is returned, so it can be found by that key.
        this(itemClass, capacity, keyAccessor, key -> {
            final T item = creator.get();
            keyAccessor.set(item, key);
            return item;
        });
    }

    public ArrayProxyMap(Class<T> itemClass, KeyAccessor<K, ? super T> keyAccessor, Function<K, T> creator) {
        this(itemClass, 10, keyAccessor, creator);
    }

    public ArrayProxyMap(Class<T> itemClass, int capacity, KeyAccessor<K, ? super T> keyAccessor, Function<K, T> creator) {
        this.keyAccessor = keyAccessor;

        this.itemClass = itemClass;
        content = new ArrayList<>(capacity);
        lookup = new HashMap<>(capacity);

        // A null creator is rejected here; pass noCreator() for a map that should not create
        // items.
        this.creator = Objects.requireNonNull(creator);
    }

    @Override
    public boolean add(T t) {
        if (t == null) throw new IllegalArgumentException("Null items not supported");
        final K key = extractKey(t);
        if (key == null) throw new IllegalArgumentException("Null item key not supported");
        // put both registers the key and tells us whether an item with that key already exists.
        final T previous = lookup.put(key, t);
        if (previous != null) {
            // indexOf compares with equals, so two distinct items that are equal may resolve to
            // the wrong slot.
            int index = content.indexOf(previous);
            if (index < 0)
                throw new IllegalStateException("Adding " + key + " and got previous " + previous + ", but previous not in array");
            // A replacement is reported as one removed plus one added at the same index, not as an
            // append.
            ArrayEvent<T> event = bouleArrayDelegate.willTriggerArrayEvent(index, 1, 1, true);
            content.set(index, t);
            trigger(event);
        } else {
            // Items with a new key are always appended at the end; the event index is the size
            // before the add.
            ArrayEvent<T> event = willTriggerArrayEvent(content.size(), 0, 1);
            content.add(t);
            trigger(event);
        }
        return true;
    }

    /**
     * Adds each item through {@link #add(Object)}, producing one event per item.
     */
    @Override
    public boolean addAll(@NonNull Collection<? extends T> c) {
        for (T t : c) {
            add(t);
        }
        return true;
    }

    /**
     * Inserting a batch at an index cannot keep keys unique and ordered together, so this always
     * throws.
     */
    @Deprecated
    @Override
    public boolean addAll(int index, @NonNull Collection<? extends T> c) {
        throw new UnsupportedOperationException();
    }

    @NonNull
    @Override
    public ListIterator<T> listIterator() {
        return Collections.unmodifiableList(content).listIterator();
    }

    @NonNull
    @Override
    public ListIterator<T> listIterator(int index) {
        return Collections.unmodifiableList(content).listIterator(index);
    }

    @NonNull
    @Override
    public Object[] toArray() {
        return content.toArray();
    }

    @NonNull
    @Override
    public <R> R[] toArray(@NonNull R[] a) {
        return content.toArray(a);
    }

    /**
     * Removes the item with the same key as {@code o}.
     */
    @Override
    public boolean remove(Object o) {
        // Matches by key, not identity: a different object with the same key removes the stored
        // item.
        return removeByKey(extractKey((T) o));
    }

    @Override
    public T remove(int index) {
        // The event must be created before the list changes so before-observers still see the old
        // content.
        ArrayEvent<T> event = willTriggerArrayEvent(index, 1, 0);
        final T removed = content.remove(index);
        final K key = extractKey(removed);
        lookup.remove(key);
        trigger(event);
        return removed;
    }

    /**
     * As this removes multiple items, only one event is produced.
     *
     * @param fromIndex
     * @param toIndex
     */
    @Override
    public void remove(int fromIndex, int toIndex) {
        // toIndex is exclusive; for example fromIndex 2 and toIndex 5 removes 3 items at indexes
        // 2, 3 and 4.
        final int size = toIndex - fromIndex;
        ArrayEvent<T> event = willTriggerArrayEvent(fromIndex, size, 0);
        // Iterator removal avoids shifting indexes while walking the range.
        final ListIterator<T> iterator = content.listIterator(fromIndex);
        for (int i = 0; i < size; i++) {
            T t = iterator.next();
            final K key = extractKey(t);
            lookup.remove(key);
            iterator.remove();
        }
        trigger(event);
    }

    /**
     * Ensure the list has the new element. If an item with the same key is already in the collection
     * then we DO NOT insert at {@code index}. We instead replace the existing item at its current index.
     * @param index Index to place the {@code element}
     * @param element Element to include in list
     */
    @Override
    public void add(int index, T element) {
        if (element == null) throw new IllegalArgumentException("Null items not supported");
        final K key = extractKey(element);
        // Unlike add(T), a null key is not rejected here.
        final T previous = lookup.put(key, element);
        if (previous != null) {
            int previousIndex = content.indexOf(previous);
            // The returned event is not kept; the after-event is built separately with 0 removed
            // and 1 added.
            willTriggerArrayEvent(previousIndex, 1, 0);
            content.set(previousIndex, element);
            // For an existing key the item stays at its current index and the requested index is
            // ignored.
            trigger(new ArrayEvent<>(this, previousIndex, 0, 1));
        } else {
            ArrayEvent<T> event = willTriggerArrayEvent(index, 0, 1);
            content.add(index, element);
            trigger(event);
        }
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
    public void addObject(T object) {
        this.add(object);
    }

    @Override
    public void addObjects(Collection<T> objects) {
        addAll(objects);
    }

    /**
     * Appends the items whose keys are not yet present with a single insertion event. Items whose
     * keys already exist are passed to {@link #add(Object)} instead, which replaces them in place
     * with one event each.
     *
     * @param content
     * @return always true
     */
    public boolean appendUnique(Collection<? extends T> content) {
        // LinkedHashMap keeps the input order and makes a later duplicate key within the batch
        // overwrite the earlier one while keeping the first position.
        Map<K, T> insertLookup = new LinkedHashMap<>(content.size());
        for (T t : content)
            if (containsKey(extractKey(t)))
                add(t);
            else {
                insertLookup.put(extractKey(t), t);
            }
        // One event covers all new items, starting at the size after any in-place replacements
        // above; for example size 4 and 3 new keys reports index 4, 0 removed, 3 added.
        final ArrayEvent<T> event = willTriggerArrayEvent(size(), 0, insertLookup.size());
        lookup.putAll(insertLookup);
        this.content.addAll(insertLookup.values());
        trigger(event);
        return true;
    }

    @Override
    @NonNull
    public DeferredBlock beginPropertyChanges() {
        // Changes are never batched; each mutation fires its own event.
        return DeferredBlock.NO_OP;
    }

    @Override
    public void clear() {
        // Reported as removing every item from index 0, adding none.
        final ArrayEvent<T> event = willTriggerArrayEvent(0, content.size(), 0);
        content.clear();
        lookup.clear();
        trigger(event);
    }

    @Override
    public boolean contains(Object o) {
        // Membership is by key, so any object with a stored key counts as contained.
        return lookup.containsKey(extractKey((T) o));
    }

    @Override
    public boolean containsAll(@NonNull Collection<?> c) {
        for (Object o : c) {
            final K key = extractKey((T) o);
            if (!lookup.containsKey(key)) return false;
        }
        return true;
    }

    public boolean containsKey(K key) {
        return lookup.containsKey(key);
    }

    /**
     * Prefer calling {@link #findByKeyElseCreate(Object)} instead. An implementation must call
     * {@link KeyAccessor#set(Object, Object)} to associate a key with the new instance.
     *
     * @throws UnsupportedOperationException if there is no creator method
     */
    public T createItem(K key) {
        return creator.apply(key);
    }

    @Override
    public void endPropertyChanges() {
        // no-op
    }

    /**
     * Live entry set of the lookup; changing it bypasses content and events.
     */
    public Set<Map.Entry<K, T>> entrySet() {
        return lookup.entrySet();
    }

    public K extractKey(T object) {
        return keyAccessor.get(object);
    }

    public T findByKey(K key) {
        return lookup.get(key);
    }

    public Collection<T> findByKeys(Collection<K> keys) {
        final List<T> list = new ArrayList<>(keys.size());
        for (K k : keys) {
            final T t = findByKey(k);
            if (t != null) list.add(t);
        }
        return list;
    }

    /**
     * Find an item by key if in lookup. Otherwise the item will get created and appended to the
     * underlying content list.
     */
    public T findByKeyElseCreate(K key) {
        T item = lookup.get(key);
        if (item != null) return item;
        item = createItem(key);
        // The new item is appended and registered under the requested key, not the key the item
        // reports.
        final ArrayEvent<T> event = willTriggerArrayEvent(content.size(), 0, 1);
        content.add(item);
        lookup.put(key, item);
        trigger(event);
        return item;
    }

    /**
     * Same as {@link #findByKeyElseCreate(Object)}, but creates missing items with {@code itemCreator}.
     */
    public T findByKeyElseCreate(K key, Function<K, T> itemCreator) {
        T item = lookup.get(key);
        if (item != null) return item;
        item = itemCreator.apply(key);
        final ArrayEvent<T> event = willTriggerArrayEvent(content.size(), 0, 1);
        content.add(item);
        lookup.put(key, item);
        trigger(event);
        return item;
    }

    @Override
    public T get(int index) {
        return content.get(index);
    }

    public Class<T> getClazz() {
        return itemClass;
    }

    public Function<K, T> getCreator() {
        return creator;
    }

    /**
     * Get the first item in the content, or null if empty.
     */
    @Override
    public T getFirstObject() {
        if (content.isEmpty()) return null;
        return content.get(0);
    }

    /**
     * Get the key accessor used by the extract key method.
     */
    public KeyAccessor<K, ? super T> getKeyAccessor() {
        return keyAccessor;
    }

    /**
     * Get the last item in the content, or null if empty.
     */
    @Override
    public T getLastObject() {
        if (content.isEmpty()) return null;
        return content.get(content.size() - 1);
    }

    /**
     * Read-only view, but it still reflects later changes to the map.
     */
    public Map<K, T> getLookupUnmodifiable() {
        return Collections.unmodifiableMap(lookup);
    }

    /**
     * Searches content by equals, unlike contains, which searches by key.
     */
    @Override
    public int indexOf(Object o) {
        return content.indexOf(o);
    }

    @Override
    public boolean isEmpty() {
        return content.isEmpty();
    }

    @Override
    @NonNull
    public Iterator<T> iterator() {
        // Wrapped so that removal through the iterator is refused, because it would leave the key
        // in lookup.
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
                throw new UnsupportedOperationException();
            }
        };
    }

    public Set<K> keySet() {
        return lookup.keySet();
    }

    @Override
    public int lastIndexOf(Object o) {
        return content.lastIndexOf(o);
    }

    /**
     * NOTE: Each removal produces an event independent of each other.
     */
    @Override
    public boolean removeAll(@NonNull Collection<?> c) {
        boolean result = false;
        for (Object o : c) {
            if (remove(o))
                result = true;
        }
        return result;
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

    public boolean removeByKey(final K key) {
        return removeByKeyReturnValue(key) != null;
    }

    public T removeByKeyReturnValue(K key) {
        // The key is dropped from lookup first; if the item then is not found in content, the
        // exception leaves the two out of step.
        final T t = lookup.remove(key);
        if (t == null) return null;

        int removalIndex = content.indexOf(t);
        if (removalIndex < 0)
            throw new IllegalStateException("Trying to remove key " + key + ", but item " + t + "not in array");
        ArrayEvent<T> event = willTriggerArrayEvent(removalIndex, 1, 0);
        T removed = content.remove(removalIndex);

        // content.remove returns the item actually at the index; a different one means an equal
        // item was found before the expected one.
        if (removed != t) {
            throw new IllegalStateException("Tried to removeByKey " + key + ":" + t + ", but got a different item at index " + removalIndex + removed);
        }

        trigger(event);
        return t;
    }

    /**
     * This method produces individual events for each removal.
     *
     * @param keys
     */
    public void removeByKeys(Collection<K> keys) {
        for (K k : keys) {
            removeByKey(k);
        }
    }

    @Override
    public void removeObject(T object) {
        this.remove(object);
    }

    @Override
    public void removeObjects(Collection<T> objects) {
        removeAll(objects);
    }

    /**
     * This method performs removals one at a time. Works similar to other implementations in the
     * fact that we produce a list of items to remove and remove them.
     */
    @Override
    public boolean retainAll(@NonNull Collection<?> c) {
        // Copy of the keys so removals below do not change the set being iterated.
        Set<K> purge = new HashSet<>(lookup.keySet());
        for (Object o : c) {
            purge.remove(extractKey((T) o));
        }
        // Returns false when no key needs removal, as List.retainAll does when nothing changes.
        if (purge.isEmpty()) return false;
        for (K k : purge) {
            removeByKey(k);
        }
        return true;
    }

    /**
     * Replaces the item at {@code index} with {@code value}. If the key of {@code value} is not yet
     * known, the lookup drops the key of the replaced item and maps the new key to {@code value}.
     * If the key already exists, only the content at {@code index} is replaced.
     * @param index
     * @param value
     * @return the item previously at {@code index}
     */
    @Override
    public T set(final int index, T value) {
        K key = extractKey(value);
        // The value's key already exists, possibly on another index; lookup is only remapped when
        // that key belongs to the item being replaced at index.
        if (containsKey(key)) {
            // implies we are trying to update key at index. Producer must know what's at index else this is weird.
            willTriggerArrayEvent(index, 1, 0);
            T previous = content.get(index);
            content.set(index, value);
            if (lookup.get(key) == previous) lookup.put(key, value);
            trigger(new ArrayEvent<>(this, index, 0, 1));
            return previous;
        } else {
            willTriggerArrayEvent(index, 1, 0);
            T previous = content.get(index);
            content.set(index, value);
            // Key taken from the replaced item so its lookup entry can be dropped before the new
            // key is mapped.
            K previousKey = extractKey(previous);
            lookup.remove(previousKey);
            lookup.put(key, value);
            trigger(new ArrayEvent<>(this, index, 0, 1));
            return previous;
        }
    }

    @Override
    public void setAll(@NonNull Collection<? extends T> objects) {
        // Checked before clear so a null argument leaves the content untouched.
        if (objects == null) throw new NullPointerException();
        clear();
        addAll(objects);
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
    public void sort(Comparator<? super T> c) {
        // Reorders content without firing any event; lookup is unaffected since it holds no
        // positions.
        Collections.sort(content, c);
    }

    /**
     * Gives you a sublist that is unmodifiable. The reason for this is that we may break parity with
     * the lookup.
     *
     * @param fromIndex    low endpoint (inclusive) of the subList
     * @param toIndex      high endpoint (exclusive) of the subList
     */
    @Override
    public List<T> subList(int fromIndex, int toIndex) {
        // Wrapped unmodifiable because writes through the sublist would change content without
        // updating lookup.
        return Collections.unmodifiableList(content.subList(fromIndex, toIndex));
    }

    @NonNull
    @Override
    public String toString() {
        return "ArrayProxyMap{" +
            "content=" + content +
            ", itemClass=" + itemClass +
            ", keyAccessor=" + keyAccessor +
            '}';
    }

    @Override
    public void trigger(ArrayEvent<T> event) {
        bouleArrayDelegate.trigger(event);
    }

    /**
     * Returns the live list; changing it directly skips lookup and events.
     */
    public List<T> values() {
        return content;
    }

    @Override
    public ArrayEvent<T> willTriggerArrayEvent(int index, int numItemsRemoved, int numItemsAdded) {
        return bouleArrayDelegate.willTriggerArrayEvent(index, numItemsRemoved, numItemsAdded);
    }
}
