/*
 * Supplies the HttpClient built by OkHttpClientModule.provideNoOpInvalidSessionHandlerHttpClient
 * as an injectable Factory. The constructor or create stores three Providers. Each get() pulls one
 * value from each provider, in the order client, run loop, logger factory, and passes them to the
 * static method. That method calls the module and makes a null result fail through
 * Preconditions.checkNotNullFromProvides.
 */
package com.cylania.config;

import com.cylania.net.HttpClient;
import com.cylania.util.DoughLoggerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import tasty.runloop.RunLoop;

public final class OkHttpClientModule_ProvideNoOpInvalidSessionHandlerHttpClientFactory implements Factory
{
	private final Provider<OkHttpClient> clientProvider;
	private final Provider<RunLoop> runLoopProvider;
	private final Provider<DoughLoggerFactory> loggerFactoryProvider;

	public OkHttpClientModule_ProvideNoOpInvalidSessionHandlerHttpClientFactory(
			Provider<OkHttpClient> clientProvider, Provider<RunLoop> runLoopProvider, Provider<DoughLoggerFactory> loggerFactoryProvider)
	{
		this.clientProvider = clientProvider;
		this.runLoopProvider = runLoopProvider;
		this.loggerFactoryProvider = loggerFactoryProvider;
	}

	@Override
	public HttpClient get()
	{
		// Each call asks every provider again, so those providers, not this class, decide whether
		// the three inputs are shared or new each time.
		return provideNoOpInvalidSessionHandlerHttpClient(clientProvider.get(), runLoopProvider.get(), loggerFactoryProvider.get());
	}

	/**
	 * Static counterpart of the constructor; it stores the providers without checking them.
	 */
	public static OkHttpClientModule_ProvideNoOpInvalidSessionHandlerHttpClientFactory create(
			Provider<OkHttpClient> clientProvider, Provider<RunLoop> runLoopProvider, Provider<DoughLoggerFactory> loggerFactoryProvider)
	{
		return new OkHttpClientModule_ProvideNoOpInvalidSessionHandlerHttpClientFactory(
				clientProvider, runLoopProvider, loggerFactoryProvider);
	}

	/**
	 * Static path for callers that already hold the three dependencies; the module's result is
	 * passed through Preconditions.checkNotNullFromProvides.
	 */
	public static HttpClient provideNoOpInvalidSessionHandlerHttpClient(
			OkHttpClient client, RunLoop runLoop, DoughLoggerFactory loggerFactory)
	{
		return Preconditions.checkNotNullFromProvides(
				OkHttpClientModule.provideNoOpInvalidSessionHandlerHttpClient(client, runLoop, loggerFactory));
	}
}
