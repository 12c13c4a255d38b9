/*
 * Maintains a derived list that holds accessor(item) for each source item at the same index,
 * editing that list in place on each event and returning the same list. An addition inserts at the
 * event index, a removal deletes at it, and an after-change event overwrites at it. The list
 * therefore stays aligned only if every source event reaches it in order.
 */
package com.cylania.boule.computed.array;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.BouleArray;
import com.cylania.boule.Bouleable;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.computed.ArrayComputer;
import com.cylania.boule.computed.Computer;
import com.cylania.util.ArrayProxy;

public class MapBy<ItemReturnType, ItemType extends Bouleable> implements ArrayComputer<BouleArray<ItemReturnType>, ItemReturnType, ItemType> {
	private static final MapBy<Object, Bouleable> INSTANCE = new MapBy<>();

	@Override
	public BouleArray<ItemReturnType> itemPropertyWillChange(BouleArray<ItemType> array, ItemType item, int idx, ChangeEvent event, BouleArray<ItemReturnType> original, Computer<ItemReturnType, ItemType> accessor) {
		// There is nothing to undo before a change, because the after-change event replaces the
		// whole entry at idx.
		return original;
	}

	@Override
	public BouleArray<ItemReturnType> addedItem(BouleArray<ItemType> array, ItemType item, int idx, ArrayEvent<ItemType> event, BouleArray<ItemReturnType> original, Computer<ItemReturnType, ItemType> accessor) {
		original.add(idx, accessor.compute(item));
		return original;
	}

	@Override
	public BouleArray<ItemReturnType> itemPropertyDidChange(BouleArray<ItemType> array, ItemType item, int idx, ChangeEvent event, BouleArray<ItemReturnType> original, Computer<ItemReturnType, ItemType> accessor) {
		original.set(idx, accessor.compute(item));
		return original;
	}

	@Override
	public BouleArray<ItemReturnType> removedItem(BouleArray<ItemType> array, ItemType item, int idx, ArrayEvent<ItemType> event, BouleArray<ItemReturnType> original, Computer<ItemReturnType, ItemType> accessor) {
		// Removes by position, not by value, so equal mapped values belonging to other items stay
		// in place.
		original.remove(idx);
		return original;
	}
	
	protected MapBy() {}
	
	@SuppressWarnings("unchecked")
	public static <ItemReturnType, SourceCollectionType extends BouleArray<ItemType>, ItemType extends Bouleable>
		Builder<BouleArray<ItemReturnType>, ItemReturnType, ItemType, SourceCollectionType> build(SourceCollectionType array, Class<ItemReturnType> cls)
	{
		// Each build call creates a new ArrayProxy, so separate properties never share a result
		// list. A single shared MapBy instance is enough because MapBy itself keeps no state.
		return new Builder<BouleArray<ItemReturnType>, ItemReturnType, ItemType, SourceCollectionType>((MapBy<ItemReturnType, ItemType>) INSTANCE).source(array).array(array).initialValue(new ArrayProxy<ItemReturnType>());
	}
	
	/**
	 * Returns the shared stateless instance, cast to the caller's type parameters.
	 */
	public static <ItemReturnType, ItemType extends Bouleable> MapBy<ItemReturnType, ItemType> getInstance() {
		@SuppressWarnings("unchecked")
		MapBy<ItemReturnType, ItemType> instance = (MapBy<ItemReturnType, ItemType>) INSTANCE;
		return instance;
	}
}
