/*
 * Dagger factory for TwTradingStatusParser. create returns one shared factory, held lazily in
 * InstanceHolder, while get and newInstance build a new parser on each call.
 */
package com.cylania.tw.parser;

import dagger.internal.Factory;

public final class TwTradingStatusParser_Factory implements Factory<TwTradingStatusParser> {
	@Override
	public TwTradingStatusParser get() {
		return newInstance();
	}

	public static TwTradingStatusParser_Factory create() {
		return InstanceHolder.INSTANCE;
	}

	public static TwTradingStatusParser newInstance() {
		return new TwTradingStatusParser();
	}

	private static final class InstanceHolder {
		private static final TwTradingStatusParser_Factory INSTANCE = new TwTradingStatusParser_Factory();
	}
}
