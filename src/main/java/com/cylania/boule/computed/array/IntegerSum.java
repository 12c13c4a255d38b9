/*
 * Keeps a running Integer total of accessor values over an array's items, adjusting it for each
 * event instead of summing again. Additions and after-change events add the item's value, while
 * removals and before-change events subtract it, so a property change is taken out and then put
 * back. Example: the total is 10 and an item's value goes from 3 to 5; will-change gives 7 and
 * did-change gives 12.
 */
package com.cylania.boule.computed.array;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.BouleArray;
import com.cylania.boule.Bouleable;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.computed.ArrayComputer;
import com.cylania.boule.computed.Computer;

public class IntegerSum<ItemType extends Bouleable> implements ArrayComputer<Integer, Integer, ItemType>{
	/**
	 * The class holds no state, so one shared instance serves every item type through the
	 * unchecked cast in build.
	 */
	private static final IntegerSum<Bouleable> INSTANCE = new IntegerSum<>();

	@Override
	public Integer addedItem(BouleArray<ItemType> array, ItemType item, int idx, ArrayEvent<ItemType> event, Integer original, Computer<Integer, ItemType> accessor) {
		Integer value = accessor.compute(item);
		// Unboxing requires the accessor to return a non-null value here and in every other
		// handler.
		return original + value;
	}

	@Override
	public Integer itemPropertyDidChange(BouleArray<ItemType> array, ItemType item, int idx, ChangeEvent event, Integer original, Computer<Integer, ItemType> accessor) {
		Integer value = accessor.compute(item);
		return original + value;
	}

	@Override
	public Integer itemPropertyWillChange(BouleArray<ItemType> array, ItemType item, int idx, ChangeEvent event, Integer original, Computer<Integer, ItemType> accessor) {
		Integer value = accessor.compute(item);
		return original - value;
	}

	@Override
	public Integer removedItem(BouleArray<ItemType> array, ItemType item, int idx, ArrayEvent<ItemType> event, Integer original, Computer<Integer, ItemType> accessor) {
		Integer value = accessor.compute(item);
		return original - value;
	}
	
	protected IntegerSum() {}
	
	@SuppressWarnings("unchecked")
	public static <ArrayType extends BouleArray<ItemType>, ItemType extends Bouleable>
		Builder<Integer, Integer, ItemType, ArrayType> build(ArrayType array)
	{
		// Uses the same array as both source and array and starts from 0; callers still set
		// property and then call accessor.
		return new Builder<Integer, Integer, ItemType, ArrayType>((IntegerSum<ItemType>) INSTANCE).source(array).array(array).initialValue(0);
	}
}
