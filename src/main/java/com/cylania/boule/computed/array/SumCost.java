/*
 * Keeps a running Cost total over an array's items. Each item's cost is folded in through
 * Cost.nullSafeAdjust on additions and after-change events, and taken back out with its opposite
 * on removals and before-change events. A property change therefore subtracts the old cost and
 * then adds the new one.
 */
package com.cylania.boule.computed.array;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.BouleArray;
import com.cylania.boule.Bouleable;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.computed.ArrayComputer;
import com.cylania.boule.computed.Computer;
import com.cylania.trade.model.Cost;

public class SumCost<ItemType extends Bouleable> implements ArrayComputer<Cost, Cost, ItemType>{
	private static final SumCost<Bouleable> INSTANCE = new SumCost<>();

	@Override
	public Cost addedItem(BouleArray<ItemType> array, ItemType item, int idx, ArrayEvent<ItemType> event, Cost original, Computer<Cost, ItemType> accessor) {
		Cost value = accessor.compute(item);
		return Cost.nullSafeAdjust(original, value);
	}

	@Override
	public Cost itemPropertyDidChange(BouleArray<ItemType> array, ItemType item, int idx, ChangeEvent event, Cost original, Computer<Cost, ItemType> accessor) {
		Cost value = accessor.compute(item);
		return Cost.nullSafeAdjust(original, value);
	}

	@Override
	public Cost itemPropertyWillChange(BouleArray<ItemType> array, ItemType item, int idx, ChangeEvent event, Cost original, Computer<Cost, ItemType> accessor) {
		Cost value = accessor.compute(item);
		// An item without a cost added nothing, so there is nothing to take back.
		if (value == null)
			return original;
		// Adjusting by the opposite cancels the item's earlier contribution; original is
		// dereferenced directly here, so it must not be null.
		return original.adjust(value.getOpposite());
	}

	@Override
	public Cost removedItem(BouleArray<ItemType> array, ItemType item, int idx, ArrayEvent<ItemType> event, Cost original, Computer<Cost, ItemType> accessor) {
		Cost value = accessor.compute(item);
		if (value == null)
			return original;
		// Unlike the before-change path, here the running total goes through nullSafeAdjust.
		return Cost.nullSafeAdjust(original, value.getOpposite());
	}
	
	protected SumCost() {}
	
	@SuppressWarnings("unchecked")
	public static <SourceArrayType extends BouleArray<ItemType>, ItemType extends Bouleable>
		Builder<Cost, Cost, ItemType, SourceArrayType> build(SourceArrayType array)
	{
		// Starts from Cost.ZERO; the shared instance holds no state and is cast to the caller's
		// item type.
		return new Builder<Cost, Cost, ItemType, SourceArrayType>((SumCost<ItemType>) INSTANCE).source(array).array(array).initialValue(Cost.ZERO);
	}
}
