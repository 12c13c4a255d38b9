/*
 * Dagger factory for TwHttpClient that keeps one Provider per constructor dependency. On each
 * get() it asks every provider for a value and passes them to the injection constructor, which
 * reads the base URL from TwEnvironment. create wraps a set of providers in a new factory, and
 * newInstance builds a client from values already in hand. The factory keeps no client of its own,
 * so each get() makes a new TwHttpClient; whether the dependencies are shared depends on the
 * providers.
 */
package com.cylania.tw.net;

import com.cylania.net.HttpClient;
import com.cylania.net.HttpExceptionHandler;
import com.cylania.net.InvalidSessionHandler;
import com.cylania.net.JsonResponseConverter;
import com.cylania.service.PlatformDetails;
import com.cylania.tw.config.TwEnvironment;
import com.cylania.util.AsyncTaskService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TwHttpClient_Factory implements Factory<TwHttpClient> {
	/**
	 * The environment itself is passed on, and the client pulls its service URL from it when
	 * constructed.
	 */
	private final Provider<TwEnvironment> twEnvironmentProvider;

	private final Provider<HttpClient> httpClientProvider;

	private final Provider<TwSession> twSessionProvider;

	private final Provider<JsonResponseConverter> jsonResponseConverterProvider;

	private final Provider<InvalidSessionHandler> invalidSessionHandlerProvider;

	private final Provider<HttpExceptionHandler> httpExceptionHandlerProvider;

	private final Provider<AsyncTaskService> asyncTaskServiceProvider;

	private final Provider<PlatformDetails> platformDetailsProvider;

	public TwHttpClient_Factory(
			Provider<TwEnvironment> twEnvironmentProvider,
			Provider<HttpClient> httpClientProvider,
			Provider<TwSession> twSessionProvider,
			Provider<JsonResponseConverter> jsonResponseConverterProvider,
			Provider<InvalidSessionHandler> invalidSessionHandlerProvider,
			Provider<HttpExceptionHandler> httpExceptionHandlerProvider,
			Provider<AsyncTaskService> asyncTaskServiceProvider,
			Provider<PlatformDetails> platformDetailsProvider) {
		this.twEnvironmentProvider = twEnvironmentProvider;
		this.httpClientProvider = httpClientProvider;
		this.twSessionProvider = twSessionProvider;
		this.jsonResponseConverterProvider = jsonResponseConverterProvider;
		this.invalidSessionHandlerProvider = invalidSessionHandlerProvider;
		this.httpExceptionHandlerProvider = httpExceptionHandlerProvider;
		this.asyncTaskServiceProvider = asyncTaskServiceProvider;
		this.platformDetailsProvider = platformDetailsProvider;
	}

	/**
	 * Provider values are fetched in the same order as newInstance's parameters, which mirror the
	 * injection constructor; reordering one without the others would mismatch same-typed
	 * arguments.
	 */
	@Override
	public TwHttpClient get() {
		return newInstance(
				twEnvironmentProvider.get(),
				httpClientProvider.get(),
				twSessionProvider.get(),
				jsonResponseConverterProvider.get(),
				invalidSessionHandlerProvider.get(),
				httpExceptionHandlerProvider.get(),
				asyncTaskServiceProvider.get(),
				platformDetailsProvider.get());
	}

	/**
	 * Static equivalent of the constructor; it stores the providers without calling any of them.
	 */
	public static TwHttpClient_Factory create(
			Provider<TwEnvironment> twEnvironmentProvider,
			Provider<HttpClient> httpClientProvider,
			Provider<TwSession> twSessionProvider,
			Provider<JsonResponseConverter> jsonResponseConverterProvider,
			Provider<InvalidSessionHandler> invalidSessionHandlerProvider,
			Provider<HttpExceptionHandler> httpExceptionHandlerProvider,
			Provider<AsyncTaskService> asyncTaskServiceProvider,
			Provider<PlatformDetails> platformDetailsProvider) {
		return new TwHttpClient_Factory(
				twEnvironmentProvider,
				httpClientProvider,
				twSessionProvider,
				jsonResponseConverterProvider,
				invalidSessionHandlerProvider,
				httpExceptionHandlerProvider,
				asyncTaskServiceProvider,
				platformDetailsProvider);
	}

	/**
	 * Builds a client straight from values, calling no providers.
	 */
	public static TwHttpClient newInstance(
			TwEnvironment twEnvironment,
			HttpClient httpClient,
			TwSession twSession,
			JsonResponseConverter jsonResponseConverter,
			InvalidSessionHandler invalidSessionHandler,
			HttpExceptionHandler httpExceptionHandler,
			AsyncTaskService asyncTaskService,
			PlatformDetails platformDetails) {
		return new TwHttpClient(
				twEnvironment,
				httpClient,
				twSession,
				jsonResponseConverter,
				invalidSessionHandler,
				httpExceptionHandler,
				asyncTaskService,
				platformDetails);
	}
}
