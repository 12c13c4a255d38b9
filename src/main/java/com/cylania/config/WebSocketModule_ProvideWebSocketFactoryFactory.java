/*
 * Supplies WebSocketModule.provideWebSocketFactory to the injector. It keeps one Provider for the
 * executor and one for the logger factory. get() reads both and passes them to the static
 * provideWebSocketFactory, which calls the module and throws if the module returns null. Each
 * module call builds a new OkHttpWebSocketClientFactory with its own OkHttpClient.
 */
package com.cylania.config;

import com.cylania.net.WebSocketClientFactory;
import com.cylania.util.DoughLoggerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class WebSocketModule_ProvideWebSocketFactoryFactory implements Factory
{
	private final Provider<ExecutorService> executorProvider;
	private final Provider<DoughLoggerFactory> doughLoggerFactoryProvider;

	public WebSocketModule_ProvideWebSocketFactoryFactory(Provider<ExecutorService> executorProvider,
			Provider<DoughLoggerFactory> doughLoggerFactoryProvider)
	{
		this.executorProvider = executorProvider;
		this.doughLoggerFactoryProvider = doughLoggerFactoryProvider;
	}

	@Override
	public WebSocketClientFactory get()
	{
		// The caching that @Reusable allows is not done in this class; each get() runs the module
		// method again.
		return provideWebSocketFactory(executorProvider.get(), doughLoggerFactoryProvider.get());
	}

	public static WebSocketModule_ProvideWebSocketFactoryFactory create(
			Provider<ExecutorService> executorProvider,
			Provider<DoughLoggerFactory> doughLoggerFactoryProvider)
	{
		return new WebSocketModule_ProvideWebSocketFactoryFactory(executorProvider, doughLoggerFactoryProvider);
	}

	/**
	 * Static entry for callers holding the dependencies; the result passes through Preconditions.checkNotNullFromProvides.
	 */
	public static WebSocketClientFactory provideWebSocketFactory(ExecutorService executorService,
			DoughLoggerFactory loggerFactory)
	{
		// Goes through the module's static method, so no module instance is needed.
		return Preconditions.checkNotNullFromProvides(WebSocketModule.provideWebSocketFactory(executorService, loggerFactory));
	}
}
