/*
 * Dagger factory for TwQuoteAlertStreamer. create returns one shared factory held in a nested
 * class, while get and newInstance make a new streamer on every call.
 */
package com.cylania.tw.net;

import dagger.internal.Factory;

public final class TwQuoteAlertStreamer_Factory implements Factory<TwQuoteAlertStreamer> {
	@Override
	public TwQuoteAlertStreamer get() {
		return newInstance();
	}

	public static TwQuoteAlertStreamer_Factory create() {
		return InstanceHolder.INSTANCE;
	}

	public static TwQuoteAlertStreamer newInstance() {
		return new TwQuoteAlertStreamer();
	}

	/**
	 * The holder class is initialized only when create first reads INSTANCE.
	 */
	private static final class InstanceHolder {
		private static final TwQuoteAlertStreamer_Factory INSTANCE = new TwQuoteAlertStreamer_Factory();
	}
}
