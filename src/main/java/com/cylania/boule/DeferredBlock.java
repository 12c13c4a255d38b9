/*
 * AutoCloseable handle that ends a batch of property changes on its target when closed, for use in
 * try-with-resources.
 */
package com.cylania.boule;

public class DeferredBlock implements AutoCloseable{
	/**
	 * Shared block with no target; close is overridden so that closing it does nothing instead of
	 * dereferencing null.
	 */
	public static final DeferredBlock NO_OP = new DeferredBlock(null) {
		@Override
		public void close() {
			// do nothing
		}
	};

	private final BouleObject target;

	public DeferredBlock(BouleObject target) {
		this.target = target;
	}

	@Override
	public void close() {
		target.endPropertyChanges();
	}
}
