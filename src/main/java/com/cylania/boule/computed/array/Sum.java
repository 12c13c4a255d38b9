/*
 * Keeps a running Double total of accessor values over an array's items, changing it per event
 * instead of summing again. Additions and after-change events add the item's value, while removals
 * and before-change events subtract it. Example: on a total of 10.0, a change from 2.5 to 4.0
 * gives 7.5 and then 11.5.
 */
package com.cylania.boule.computed.array;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.BouleArray;
import com.cylania.boule.Bouleable;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.computed.ArrayComputer;
import com.cylania.boule.computed.Computer;

public class Sum<ItemType extends Bouleable> implements ArrayComputer<Double, Double, ItemType>{
	/**
	 * Holds no state, so one instance is shared and cast to each item type in build.
	 */
	private static final Sum<Bouleable> INSTANCE = new Sum<>();

	@Override
	public Double addedItem(BouleArray<ItemType> array, ItemType item, int idx, ArrayEvent<ItemType> event, Double original, Computer<Double, ItemType> accessor) {
		Double value = accessor.compute(item);
		// The accessor must return non-null, because unboxing a null Double throws.
		return original + value;
	}

	@Override
	public Double itemPropertyDidChange(BouleArray<ItemType> array, ItemType item, int idx, ChangeEvent event, Double original, Computer<Double, ItemType> accessor) {
		Double value = accessor.compute(item);
		return original + value;
	}

	@Override
	public Double itemPropertyWillChange(BouleArray<ItemType> array, ItemType item, int idx, ChangeEvent event, Double original, Computer<Double, ItemType> accessor) {
		Double value = accessor.compute(item);
		return original - value;
	}

	@Override
	public Double removedItem(BouleArray<ItemType> array, ItemType item, int idx, ArrayEvent<ItemType> event, Double original, Computer<Double, ItemType> accessor) {
		Double value = accessor.compute(item);
		return original - value;
	}
	
	protected Sum() {}
	
	@SuppressWarnings("unchecked")
	public static <SourceArrayType extends BouleArray<ItemType>, ItemType extends Bouleable>
		Builder<Double, Double, ItemType, SourceArrayType> build(SourceArrayType array)
	{
		// Starts from 0.0, with the same array as source and array; property and accessor are
		// still required.
		return new Builder<Double, Double, ItemType, SourceArrayType>((Sum<ItemType>) INSTANCE).source(array).array(array).initialValue(0.0);
	}
}
