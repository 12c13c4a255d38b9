/*
 * Keeps one aggregate value over a BouleArray up to date by handing each change to an
 * ArrayComputer. It listens to the array's before and after events and, for each item, to the
 * before and after changes of itemProperty. Each before phase stores an intermediate value in
 * tempResult and the matching after phase continues from it, so every before call must be followed
 * by its after call. Finished values are published through set, which notifies the source under
 * the given property key, and per-item observers sit in two lists kept index-aligned with the
 * array.
 */
package com.cylania.boule.computed;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.BouleArray;
import com.cylania.boule.Bouleable;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.TearDownable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ArrayComputedProperty<ReturnType, ItemReturnType, ItemType extends Bouleable, SourceType extends Bouleable> implements TearDownable {
    private final ArrayComputer<ReturnType, ItemReturnType, ItemType> computer;
    private final Key property;
    private final SourceType source;
    private final Computer<ItemReturnType, ItemType> itemPropertyAccessor;
    private final Key itemProperty;
    private final BouleArray<ItemType> array;
    private final Observer<ArrayEvent<ItemType>> innerArrayObserver;
    private final Observer<ArrayEvent<ItemType>> innerArrayBeforeObserver;
    /**
     * Last published value, seeded with the starting value, and the base from which each before
     * callback starts.
     */
    private ReturnType result;
    /**
     * Intermediate value handed from a before callback to the matching after callback.
     */
    private ReturnType tempResult;
    /**
     * Index-aligned with the array: entry i belongs to the item at position i, which
     * arrayWillChange and tearDown rely on when they look observers up by index.
     */
    private final List<Observer<ChangeEvent>> itemBeforeObservers;
    private final List<Observer<ChangeEvent>> itemAfterObservers;

    public ArrayComputedProperty(SourceType source,
                                 Key property,
                                 ReturnType startingValue,
                                 ArrayComputer<ReturnType, ItemReturnType, ItemType> arrayHandler,
                                 BouleArray<ItemType> array,
                                 Key itemProperty,
                                 Computer<ItemReturnType, ItemType> itemPropertyAccessor) {
        if (arrayHandler == null) {
            throw new IllegalArgumentException("ArrayComputer is null");
        }

        this.source = source;
        this.property = property;
        this.computer = arrayHandler;
        this.itemPropertyAccessor = itemPropertyAccessor;
        this.result = startingValue;
        this.itemProperty = itemProperty;
        this.array = array;
        // array must be non-null here; its size only presizes the two lists.
        this.itemBeforeObservers = new ArrayList<>(array.size());
        this.itemAfterObservers = new ArrayList<>(array.size());
        source.registerForTearDown(this);
        innerArrayBeforeObserver = array.addArrayBeforeObserver(new InnerArrayBeforeObserver());
        innerArrayObserver = array.addArrayObserver(new InnerArrayObserver());

        calcInitialValue();
    }

    protected void calcInitialValue() {
        // For the first time, we will only calculate, not trigger previous/current values
        ReturnType currentResult = this.result;
        // One synthetic ArrayEvent is shared by every item of the initial fold.
        ArrayEvent<ItemType> event = new ArrayEvent<>(array, 0, 0, array.size());
        for (int i = 0; i < array.size(); i++) {
            ItemType item = array.get(i);
            ItemBeforeObserver beforeObserver = new ItemBeforeObserver(i);
            itemBeforeObservers.add(i, beforeObserver);
            ItemAfterObserver afterObserver = new ItemAfterObserver(i);
            itemAfterObservers.add(i, afterObserver);
            item.addBeforeObserver(itemProperty, beforeObserver);
            item.addObserver(itemProperty, afterObserver);
            // Folds each item into the running value: with items a and b and starting value s, the
            // result becomes addedItem(b, addedItem(a, s)).
            currentResult = computer.addedItem(array, item, i, event, currentResult, itemPropertyAccessor);
        }
        this.result = currentResult;
    }

    public void arrayWillChange(BouleArray<ItemType> array, ArrayEvent<ItemType> event) {
        int removedCount = event.getRemoveCount();
        // With nothing removed, tempResult is seeded with the current result so that
        // arrayDidChange can continue from it.
        if (removedCount == 0) {
            tempResult = result;
            return;
        }
        int start = event.getStart();
        int end = start + removedCount;
        ReturnType currentResult = result;
        // Runs before the array changes, so array.get still returns the items being removed; for
        // start 2 and removeCount 3 it detaches items 2, 3 and 4.
        for (int i = start; i < end; i++) {
            ItemType item = array.get(i);
            Observer<ChangeEvent> beforeObserver = itemBeforeObservers.get(i);
            Observer<ChangeEvent> afterObserver = itemAfterObservers.get(i);
            item.removeBeforeObserver(itemProperty, beforeObserver);
            item.removeObserver(itemProperty, afterObserver);
            currentResult = computer.removedItem(array, item, start, event, currentResult, itemPropertyAccessor);
        }
        // Dropping the same range from both lists keeps them aligned with the array once the
        // removal takes place.
        itemBeforeObservers.subList(start, end).clear();
        itemAfterObservers.subList(start, end).clear();
        tempResult = currentResult;
    }

    public void arrayDidChange(BouleArray<ItemType> array, ArrayEvent<ItemType> event) {
        int addedCount = event.getAddCount();
        // A pure removal publishes the value folded in arrayWillChange.
        if (addedCount == 0) {
            set(tempResult);
            return;
        }
        int start = event.getStart();
        int end = start + addedCount;
        ReturnType currentResult = tempResult;
        // The added items are now in place, so observers are inserted at the same positions to
        // keep the lists aligned, and each item is folded into the running value.
        for (int i = start; i < end; i++) {
            ItemType item = array.get(i);
            ItemBeforeObserver beforeObserver = new ItemBeforeObserver(i);
            itemBeforeObservers.add(i, beforeObserver);
            ItemAfterObserver afterObserver = new ItemAfterObserver(i);
            itemAfterObservers.add(i, afterObserver);
            item.addBeforeObserver(itemProperty, beforeObserver);
            item.addObserver(itemProperty, afterObserver);
            currentResult = computer.addedItem(array, item, i, event, currentResult, itemPropertyAccessor);
        }
        set(currentResult);
    }

    public ReturnType get() {
        return result;
    }

    public void set(ReturnType newValue) {
        // Equal values, including two nulls, publish nothing.
        if (Objects.equals(newValue, result)) {
            return;
        }
        ReturnType oldValue = result;
        // willTrigger runs while result still holds the old value, and the event it returns is
        // passed to trigger after the assignment.
        ChangeEvent event = source.willTrigger(property, oldValue, newValue);
        result = newValue;
        source.trigger(event);
    }

    @Override
    public void tearDown() {
        // Looks observers up by array index, so it assumes the lists still match the array's
        // current size and order.
        for (int i = 0; i < array.size(); i++) {
            ItemType item = array.get(i);
            Observer<ChangeEvent> beforeObserver = itemBeforeObservers.get(i);
            Observer<ChangeEvent> afterObserver = itemAfterObservers.get(i);
            item.removeBeforeObserver(itemProperty, beforeObserver);
            item.removeObserver(itemProperty, afterObserver);
        }
        itemBeforeObservers.clear();
        itemAfterObservers.clear();

        array.removeArrayBeforeObserver(innerArrayBeforeObserver);
        array.removeArrayObserver(innerArrayObserver);
    }

    // This is an economical anonymous class
    private final class InnerArrayBeforeObserver implements Observer<ArrayEvent<ItemType>> {
        @Override
        public void observe(ArrayEvent<ItemType> event) {
            arrayWillChange(array, event);
        }
    }

    // This is an economical anonymous class
    private final class InnerArrayObserver implements Observer<ArrayEvent<ItemType>> {
        @Override
        public void observe(ArrayEvent<ItemType> event) {
            arrayDidChange(array, event);
        }
    }

    public final class ItemBeforeObserver implements Observer<ChangeEvent> {
        /**
         * Position captured when the observer is created.
         */
        final int itemIndex;

        public ItemBeforeObserver(int itemIndex) {
            this.itemIndex = itemIndex;
        }

        @Override
        public void observe(ChangeEvent changeEvent) {
            //noinspection unchecked
            ItemType item = (ItemType) changeEvent.getSource();
            // Starts from the published result and leaves its output in tempResult for
            // ItemAfterObserver.
            tempResult = computer.itemPropertyWillChange(array, item, itemIndex, changeEvent, result, itemPropertyAccessor);
        }
    }

    public final class ItemAfterObserver implements Observer<ChangeEvent> {
        final int itemIndex;

        public ItemAfterObserver(int itemIndex) {
            this.itemIndex = itemIndex;
        }

        @Override
        public void observe(ChangeEvent changeEvent) {
            //noinspection unchecked
            ItemType item = (ItemType) changeEvent.getSource();
            // Continues from tempResult and publishes the outcome through set.
            ReturnType newValue = computer.itemPropertyDidChange(array, item, itemIndex, changeEvent, tempResult, itemPropertyAccessor);
            set(newValue);
        }
    }
}
