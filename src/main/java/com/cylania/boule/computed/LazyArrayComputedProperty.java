/*
 * Folds a BouleArray's items into one value with a Reducer and caches the result, recomputing only
 * when get finds the cache stale. Item before-observers on itemProperty and the array observers
 * clear the cache and call willTrigger for property on the source. That call passes initialResult
 * and the stale result. The matching trigger fires from get after the recompute. The array
 * observers also keep item observers in step with the array: items lose them before removal and
 * gain them after insertion. tearDown detaches every observer and is registered with the source.
 */
package com.cylania.boule.computed;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.BouleArray;
import com.cylania.boule.Bouleable;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.TearDownable;

public class LazyArrayComputedProperty<
        ReturnType,
        SourceType extends Bouleable,
        ItemType extends Bouleable> implements TearDownable {
    /**
     * False means result is stale; only calcResult sets it back to true.
     */
    private boolean cached = false;
    private final SourceType source;
    private final Key property;
    private final Reducer<ReturnType, ItemType> reducer;
    private final ReturnType initialResult;
    private final BouleArray<ItemType> array;
    private final Key itemProperty;
    private ReturnType result;
    private final Observer<ArrayEvent<ItemType>> arrayBeforeObserver;
    private final Observer<ArrayEvent<ItemType>> arrayAfterObserver;
    private final ItemBeforeObserver itemBeforeObserver;

    public LazyArrayComputedProperty(
            SourceType source,
            Key property,
            ReturnType initialResult,
            Reducer<
                    ReturnType,
                    ItemType> reducer,
            BouleArray<ItemType> array,
            Key itemProperty) {
        this.source = source;
        this.property = property;
        this.reducer = reducer;
        this.initialResult = initialResult;
        this.result = initialResult;
        this.itemProperty = itemProperty;
        this.array = array;
        this.itemBeforeObserver = new ItemBeforeObserver();
        // These lambdas capture the constructor's array parameter, the same object stored in
        // this.array.
        this.arrayBeforeObserver = (ae) -> arrayWillChange(array, ae);
        this.arrayAfterObserver = (ae) -> arrayDidChange(array, ae);

        // Observers are attached before calcResult, so a change during later setup already marks
        // the cache stale.
        source.registerForTearDown(this);
        addArrayObserver();
        addInitialItemObservers();
        calcResult();
    }

    /**
     * classesItem only fixes the type parameter T and is not stored. Chain array, property and
     * itemProperty, then call reducer to construct.
     */
    public static <
            R,
            S extends Bouleable,
            T extends Bouleable> Builder<R, S, T> build(R r, S s, Class<T> classesItem) {
        return new Builder<>(r, s);
    }

    protected void addArrayObserver() {
        array.addArrayBeforeObserver(arrayBeforeObserver);
        array.addArrayObserver(arrayAfterObserver);
    }

    protected void addInitialItemObservers() {
        for (ItemType item : array) {
            item.addBeforeObserver(itemProperty, itemBeforeObserver);
        }
    }

    /**
     * Runs after the change, so added items can be read at their new indices. For example, start 2
     * with addCount 3 attaches observers to indices 2, 3 and 4. Any add or remove marks the cache
     * stale first.
     */
    public void arrayDidChange(BouleArray<ItemType> array, ArrayEvent<ItemType> event) {
        int count = event.getAddCount();

        if (event.getRemoveCount() > 0 || count > 0) {
            // Announced on the source, as in ItemBeforeObserver.
            source.willTrigger(property, initialResult, result);
            cached = false;
        }

        if (count == 0) {
            return;
        }

        int start = event.getStart();
        for (int i = start, length = i + count; i < length; i++) {
            array.get(i).addBeforeObserver(itemProperty, itemBeforeObserver);
        }
    }

    /**
     * Runs before removal, so start..start+count-1 still index the outgoing items. For example,
     * start 1 with removeCount 2 detaches indices 1 and 2.
     */
    public void arrayWillChange(BouleArray<ItemType> array, ArrayEvent<ItemType> event) {
        int count = event.getRemoveCount();

        if (count == 0) {
            return;
        }

        int start = event.getStart();
        for (int i = start, length = i + count; i < length; i++) {
            array.get(i).removeBeforeObserver(itemProperty, itemBeforeObserver);
        }
    }

    /**
     * Reduces in index order from initialResult, so an empty array yields initialResult. With a
     * summing reducer, initial 0 and item values 2 and 5, the steps give 0+2=2, then 2+5=7.
     */
    protected void calcResult() {
        ReturnType result = initialResult;

        for (int i = 0; i < array.size(); i++) {
            ItemType item = array.get(i);
            item.addBeforeObserver(itemProperty, itemBeforeObserver);
            result = reducer.reduce(result, item, i, array);
        }

        cached = true;
        this.result = result;
    }

    /**
     * Fires before any item's itemProperty changes, so the cache is marked stale before the new
     * value exists.
     */
    public final class ItemBeforeObserver implements Observer<ChangeEvent> {
        @Override
        public void observe(ChangeEvent object) {
            cached = false;
            // Trigger all of the observers!
            source.willTrigger(property, initialResult, result);
        }
    }

    /**
     * A cached read triggers nothing. A stale read recomputes and then fires trigger on the
     * source, so the did-change notice waits until someone reads the value.
     */
    public ReturnType get() {
        if (cached) {
            return result;
        }

        calcResult();
        source.trigger(property, initialResult, result);

        return result;
    }

    /**
     * Iterates the array as it stands now, which matches the items that the array observers have
     * kept in step.
     */
    @Override
    public void tearDown() {
        array.removeArrayBeforeObserver(arrayBeforeObserver);
        array.removeArrayObserver(arrayAfterObserver);
        for (ItemType item : array) {
            item.removeBeforeObserver(itemProperty, itemBeforeObserver);
        }
    }

    /**
     * reducer is the final call. It checks reducer, array and property, but not itemProperty, and
     * then builds the property.
     */
    public static class Builder<
            ReturnType,
            SourceType extends Bouleable,
            ItemType extends Bouleable> {

        SourceType source;
        BouleArray<ItemType> array;
        Key itemProperty;
        Key property;
        ReturnType result;

        /**
         * r becomes the initial result and may be null; only the source is required.
         */
        public Builder(ReturnType r, SourceType s) {
            if (s == null) {
                throw new IllegalArgumentException("Source cannot be null");
            }
            this.result = r;
            this.source = s;
        }

        public Builder<ReturnType, SourceType, ItemType> array(BouleArray<ItemType> array) {
            if (array == null) {
                throw new IllegalArgumentException("BouleArray is null");
            }

            this.array = array;
            return this;
        }

        public Builder<ReturnType, SourceType, ItemType> itemProperty(Key key) {
            if (key == null) {
                throw new IllegalArgumentException("ItemProperty is null");
            }

            this.itemProperty = key;
            return this;
        }

        public Builder<ReturnType, SourceType, ItemType> property(Key key) {
            if (key == null) {
                throw new IllegalArgumentException("Property is null");
            }

            this.property = key;
            return this;
        }

        public LazyArrayComputedProperty<ReturnType, SourceType, ItemType> reducer(Reducer<ReturnType, ItemType> reducer) {
            if (reducer == null) {
                throw new IllegalArgumentException("Computer is null");
            }

            if (array == null) {
                throw new IllegalStateException("BouleArray required");
            }

            if (property == null) {
                throw new IllegalStateException("Property required");
            }

            return new LazyArrayComputedProperty<>(
                    source,
                    property,
                    result,
                    reducer,
                    array,
                    itemProperty
            );
        }
    }
}
