/*
 * Collects the settings for one ArrayComputedProperty through chained setters and creates it when
 * accessor is called, so accessor must come last in the chain. Each setter rejects null and
 * returns the same builder. build then requires that array and property were set, and passes every
 * collected value to the ArrayComputedProperty constructor, including values left unset. The
 * ArrayComputer is fixed at construction and is the one setting the builder cannot change
 * afterwards.
 */
package com.cylania.boule.computed.array;

import com.cylania.boule.BouleArray;
import com.cylania.boule.Bouleable;
import com.cylania.boule.Key;
import com.cylania.boule.computed.ArrayComputedProperty;
import com.cylania.boule.computed.ArrayComputer;
import com.cylania.boule.computed.Computer;

public class Builder<ReturnType, ItemReturnType, ItemType extends Bouleable, SourceCollectionType extends Bouleable> {
	private final ArrayComputer<ReturnType, ItemReturnType, ItemType> arrayComputer;
	private ReturnType initialValue;
	private Computer<ItemReturnType, ItemType> accessor;
	private Key property;
	private SourceCollectionType source;
	private BouleArray<ItemType> array;
	private Key itemProperty;
	
	public Builder(ArrayComputer<ReturnType, ItemReturnType, ItemType> arrayComputer) {
		if (arrayComputer == null)
			throw new IllegalArgumentException("ArrayComputer cannot be null");
		
		this.arrayComputer = arrayComputer;
		// initialValue starts as null; the summing computers supply their own zero through
		// initialValue.
		this.initialValue = null;
	}
	
	/**
	 * Ends the chain: it stores the accessor and builds at once, so array and property must
	 * already be set or build throws IllegalStateException.
	 */
	public ArrayComputedProperty<ReturnType, ItemReturnType, ItemType, SourceCollectionType> accessor(Computer<ItemReturnType, ItemType> accessor) {
		if (accessor == null)
			throw new IllegalArgumentException("Accessor is null");
		
		this.accessor = accessor;
		
		return build();
	}
	
	public Builder<ReturnType, ItemReturnType, ItemType, SourceCollectionType> array(BouleArray<ItemType> array) {
		if (array == null)
			throw new IllegalArgumentException("BouleArray is null");
		
		this.array = array;
		
		return this;
	}
	
	/**
	 * Only array and property are checked here; source, itemProperty and initialValue are passed
	 * on as they are, which may be null.
	 */
	protected ArrayComputedProperty<ReturnType, ItemReturnType, ItemType, SourceCollectionType> build() {
		if (array == null)
			throw new IllegalStateException("BouleArray required");
		if (property == null)
			throw new IllegalStateException("Property required");
		return new ArrayComputedProperty<>(source, property, initialValue, arrayComputer, array, itemProperty, accessor);
	}
	
	public Builder<ReturnType, ItemReturnType, ItemType, SourceCollectionType> initialValue(ReturnType initialValue) {
		this.initialValue = initialValue;
		
		return this;
	}
	
	public Builder<ReturnType, ItemReturnType, ItemType, SourceCollectionType> itemProperty(Key itemProperty) {
		if (itemProperty == null)
			throw new IllegalArgumentException("ItemProperty is null");
		
		this.itemProperty = itemProperty;
		
		return this;
	}
	
	public Builder<ReturnType, ItemReturnType, ItemType, SourceCollectionType> property(Key property) {
		if (property == null)
			throw new IllegalArgumentException("Property is null");
		
		this.property = property;
		
		return this;
	}
	
	public Builder<ReturnType, ItemReturnType, ItemType, SourceCollectionType> source(SourceCollectionType source) {
		if (source == null)
			throw new IllegalArgumentException("Source cannot be null");
		
		this.source = source;
		
		return this;
	}
}
