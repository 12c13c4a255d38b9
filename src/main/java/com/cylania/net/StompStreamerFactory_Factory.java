/*
 * Builds StompStreamerFactory instances for dagger from four Providers. Each call to get() asks
 * every provider for a value and passes the four values to newInstance, which calls the
 * constructor. The static create method wraps the same providers in a new factory, so callers can
 * obtain the factory or a ready instance without holding the providers themselves.
 */
package com.cylania.net;

import com.cylania.util.DoughLoggerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

/**
 * Implements Factory without a type argument, so code that uses it through that interface sees
 * get() as returning Object.
 */
public final class StompStreamerFactory_Factory implements Factory {
	private final Provider<WebSocketClientFactory> webSocketClientFactoryProvider;

	private final Provider<JsonResponseConverter> jsonResponseConverterProvider;

	private final Provider<DoughLoggerFactory> loggerFactoryProvider;

	private final Provider<RunLoop> runLoopProvider;

	@Override
	public StompStreamerFactory get() {
		// Providers are queried again on every call, in the same order as the StompStreamerFactory
		// constructor's parameters.
		return newInstance(this.webSocketClientFactoryProvider.get(), this.jsonResponseConverterProvider.get(), this.loggerFactoryProvider.get(), this.runLoopProvider.get());
	}

	/**
	 * The providers are only stored here and are not queried until get() runs.
	 */
	public StompStreamerFactory_Factory(Provider<WebSocketClientFactory> webSocketClientFactoryProvider,
	                                    Provider<JsonResponseConverter> jsonResponseConverterProvider, Provider<DoughLoggerFactory> loggerFactoryProvider,
	                                    Provider<RunLoop> runLoopProvider) {
		this.webSocketClientFactoryProvider = webSocketClientFactoryProvider;
		this.jsonResponseConverterProvider = jsonResponseConverterProvider;
		this.loggerFactoryProvider = loggerFactoryProvider;
		this.runLoopProvider = runLoopProvider;
	}

	public static StompStreamerFactory_Factory create(Provider<WebSocketClientFactory> webSocketClientFactoryProvider,
	                                                  Provider<JsonResponseConverter> jsonResponseConverterProvider, Provider<DoughLoggerFactory> loggerFactoryProvider,
	                                                  Provider<RunLoop> runLoopProvider) {
		return new StompStreamerFactory_Factory(webSocketClientFactoryProvider, jsonResponseConverterProvider,
				loggerFactoryProvider, runLoopProvider);
	}

	/**
	 * Creates an instance directly from the four values, without going through providers.
	 */
	public static StompStreamerFactory newInstance(WebSocketClientFactory webSocketClientFactory,
	                                               JsonResponseConverter jsonResponseConverter, DoughLoggerFactory loggerFactory,
	                                               RunLoop runLoop) {
		return new StompStreamerFactory(webSocketClientFactory, jsonResponseConverter, loggerFactory, runLoop);
	}
}
