/*
 * Tracks the largest accessor value across an array's items, with null meaning there is no value
 * yet. Additions and after-change events only compare the new value against the current maximum.
 * Removals and before-change events rescan the other items, but only when the outgoing value could
 * have been the maximum. A property change thus works as removing the old value and then adding
 * the new one.
 */
package com.cylania.boule.computed.array;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.BouleArray;
import com.cylania.boule.Bouleable;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.computed.ArrayComputer;
import com.cylania.boule.computed.Computer;

public class Max<ReturnType extends Comparable<ReturnType>, ItemType extends Bouleable> implements ArrayComputer<ReturnType, ReturnType, ItemType> {
	private static final Max<? extends Comparable<?>, Bouleable> INSTANCE = new Max<>();
	
	@Override
	public ReturnType addedItem(BouleArray<ItemType> array, ItemType item, int idx, ArrayEvent<ItemType> event, ReturnType original, Computer<ReturnType, ItemType> accessor) {
		return maxOf(original, accessor.compute(item));
	}

	@Override
	public ReturnType itemPropertyDidChange(BouleArray<ItemType> array, ItemType item, int idx, ChangeEvent event, ReturnType original, Computer<ReturnType, ItemType> accessor) {
		return maxOf(accessor.compute(item), original);
	}

	@Override
	public ReturnType itemPropertyWillChange(BouleArray<ItemType> array, ItemType item, int idx, ChangeEvent event, ReturnType original, Computer<ReturnType, ItemType> accessor) {
		ReturnType value = accessor.compute(item);
		// Starts as null so that a rescan finding no values yields null.
		ReturnType max = null;
		
		// A null maximum means no item had a value, so nothing can be lost.
		if (original == null)
			return null;
		// Only rescan when the outgoing value may have been the maximum
		if (value == null || original.compareTo(value) > 0)
			return original;
		
		// The rescan skips the outgoing item by reference. With values 3, 7, 7 and a maximum of 7,
		// removing one 7 still finds the other 7, while with values 3, 7 the maximum drops to 3.
		for (ItemType itm : array) {
			if (itm == item)
				continue;
			max = maxOf(max, accessor.compute(itm));
		}
		
		return max;
	}

	@Override
	public ReturnType removedItem(BouleArray<ItemType> array, ItemType item, int idx, ArrayEvent<ItemType> event, ReturnType original, Computer<ReturnType, ItemType> accessor) {
		ReturnType value = accessor.compute(item);
		ReturnType max = null;
		
		if (original == null)
			return null;
		// Only rescan when the outgoing value may have been the maximum
		if (value == null || original.compareTo(value) > 0)
			return original;
		
		// Mirrors the before-change rescan, skipping the removed item by reference whether or not
		// the array still contains it.
		for (ItemType itm : array) {
			if (itm == item)
				continue;
			max = maxOf(max, accessor.compute(itm));
		}
		
		return max;
	}
	
	protected Max() {}
	
	@SuppressWarnings("unchecked")
	public static <ReturnType extends Comparable<ReturnType>, SourceArrayType extends BouleArray<ItemType>, ItemType extends Bouleable>
		Builder<ReturnType, ReturnType, ItemType, SourceArrayType> build(SourceArrayType array, Class<ReturnType> cls)
	{
		// No initial value is set, so the maximum starts as null and the first non-null value
		// becomes the maximum.
		return new Builder<ReturnType, ReturnType, ItemType, SourceArrayType>((Max<ReturnType, ItemType>) INSTANCE).source(array).array(array);
	}
	
	/**
	 * A null on either side counts as absent; on a tie, a is returned.
	 */
	private ReturnType maxOf(ReturnType a, ReturnType b) {
		if (a == null)
			return b;
		if (b == null)
			return a;
		return a.compareTo(b) < 0 ? b : a;
	}
}
