/*
 * Callbacks through which ArrayComputedProperty folds array and item changes into one value. Each
 * call receives the value so far and returns the next one. The tempValue given to
 * itemPropertyDidChange is whatever itemPropertyWillChange returned, and valueSelector is the
 * accessor used to read an item's value.
 */
package com.cylania.boule.computed;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.BouleArray;
import com.cylania.boule.Bouleable;
import com.cylania.boule.ChangeEvent;

public interface ArrayComputer<ReturnType, ItemReturnType, ItemType extends Bouleable> {
    ReturnType itemPropertyWillChange(BouleArray<ItemType> array, ItemType item, int itemIndex, ChangeEvent event, ReturnType previousValue, Computer<ItemReturnType, ItemType> valueSelector);

    ReturnType itemPropertyDidChange(BouleArray<ItemType> array, ItemType item, int itemIndex, ChangeEvent event, ReturnType tempValue, Computer<ItemReturnType, ItemType> valueSelector);

    ReturnType addedItem(BouleArray<ItemType> array, ItemType item, int itemIndex, ArrayEvent<ItemType> event, ReturnType previousValue, Computer<ItemReturnType, ItemType> valueSelector);

    ReturnType removedItem(BouleArray<ItemType> array, ItemType item, int itemIndex, ArrayEvent<ItemType> event, ReturnType previousValue, Computer<ItemReturnType, ItemType> valueSelector);
}
