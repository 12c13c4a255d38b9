/*
 * Defers the parent's invalidation: invalidateCollection only sets a flag, and updateIfInvalid
 * runs the real invalidation once and reports whether it did.
 */
package com.cylania.filter;

import com.cylania.boule.Bouleable;

public class LazyFilterCollection<T extends Bouleable> extends FilterCollection<T> {
	private boolean invalid = false;

	@Override
	protected void invalidateCollection() {
		invalid = true;
	}

	public boolean isInvalid() {
		return invalid;
	}

	public boolean updateIfInvalid() {
		if (invalid) {
			super.invalidateCollection();
			invalid = false;
			return true;
		}
		return false;
	}
}
