/*
 * Dagger module of @Binds methods, so each core interface injected elsewhere is satisfied by its
 * runtime class, which must itself be injectable.
 */
package com.cylania.config;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.net.HttpClient;
import com.cylania.net.JsonResponseConverter;
import com.cylania.runtime.json.JsonBuilderFactoryImpl;
import com.cylania.runtime.net.JsonResponseConverterImpl;
import com.cylania.runtime.net.OkHttpClientImpl;

import dagger.Binds;

/**
 * Binds the core's json and HTTP contracts to their runtime implementations.
 */
@dagger.Module
public abstract class CommonModule
{
	@Binds
	public abstract JsonBuilderFactory bindJsonBuilderFactory(JsonBuilderFactoryImpl impl);

	@Binds
	public abstract JsonResponseConverter bindJsonResponseConverter(JsonResponseConverterImpl impl);

	/**
	 * Unqualified HttpClient injections get OkHttpClientImpl; the named variant comes from
	 * OkHttpClientModule.
	 */
	@Binds
	public abstract HttpClient bindHttpClient(OkHttpClientImpl impl);
}
