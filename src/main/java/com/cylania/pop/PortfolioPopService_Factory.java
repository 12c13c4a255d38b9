/*
 * Supplies PortfolioPopService instances for dagger. create returns one shared factory from a
 * lazily loaded holder, and get and newInstance build a new service on each call.
 */
package com.cylania.pop;

import dagger.internal.Factory;

public final class PortfolioPopService_Factory implements Factory {
    @Override
	public PortfolioPopService get() {
		return newInstance();
	}

	public static PortfolioPopService_Factory create() {
		return InstanceHolder.INSTANCE;
	}

	public static PortfolioPopService newInstance() {
		return new PortfolioPopService();
	}

	private static final class InstanceHolder {
		private static final PortfolioPopService_Factory INSTANCE = new PortfolioPopService_Factory();
	}
}
