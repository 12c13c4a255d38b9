/*
 * Supplies the OkHttpClient from OkHttpClientModule.provideOkHttpClient to the injector, built
 * from the platform details and the Dns resolver. get() reads one value from each stored Provider
 * and passes them to the static provideOkHttpClient. That method calls the module and throws if
 * the module returns null.
 */
package com.cylania.config;

import com.cylania.service.PlatformDetails;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Dns;
import okhttp3.OkHttpClient;

public final class OkHttpClientModule_ProvideOkHttpClientFactory implements Factory
{
	private final Provider<PlatformDetails> platformDetailsProvider;
	private final Provider<Dns> dnsProvider;

	public OkHttpClientModule_ProvideOkHttpClientFactory(
			Provider<PlatformDetails> platformDetailsProvider, Provider<Dns> dnsProvider)
	{
		this.platformDetailsProvider = platformDetailsProvider;
		this.dnsProvider = dnsProvider;
	}

	@Override
	public OkHttpClient get()
	{
		// Nothing is cached here; each get() calls the module again with the providers' current
		// values.
		return provideOkHttpClient(platformDetailsProvider.get(), dnsProvider.get());
	}

	public static OkHttpClientModule_ProvideOkHttpClientFactory create(
			Provider<PlatformDetails> platformDetailsProvider, Provider<Dns> dnsProvider)
	{
		return new OkHttpClientModule_ProvideOkHttpClientFactory(platformDetailsProvider, dnsProvider);
	}

	/**
	 * Delegates to the module, and the module's result goes through Preconditions.checkNotNullFromProvides.
	 */
	public static OkHttpClient provideOkHttpClient(PlatformDetails platformDetails, Dns dns)
	{
		return Preconditions.checkNotNullFromProvides(OkHttpClientModule.provideOkHttpClient(platformDetails, dns));
	}
}
