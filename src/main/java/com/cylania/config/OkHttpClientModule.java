/*
 * Builds one OkHttpClient and wraps it in an HttpClient whose session handler does nothing; both
 * providers are static and @Reusable, so Dagger needs no module instance and may reuse what it
 * built.
 */
package com.cylania.config;

import com.cylania.net.HttpClient;
import com.cylania.net.NoOpInvalidSessionHandler;
import com.cylania.runtime.net.OkHttpClientImpl;
import com.cylania.service.PlatformDetails;
import com.cylania.util.DoughLoggerFactory;

import dagger.Provides;
import dagger.Reusable;

import javax.inject.Named;

import okhttp3.Dns;
import okhttp3.OkHttpClient;

import tasty.runloop.RunLoop;

@dagger.Module
public class OkHttpClientModule
{
	/**
	 * One OkHttpClient for all HTTP clients, resolving through the app's DNS and sending the
	 * platform's user-agent on every request.
	 */
	@Provides
	@Reusable
	public static OkHttpClient provideOkHttpClient(PlatformDetails platformDetails, @Named("appDns") Dns dns)
	{
		// Read once when the client is built; the interceptor keeps using this string for every
		// request.
		final String userAgent = platformDetails.toUserAgentIdentifier();
		// header replaces any User-Agent already on a request rather than adding a second one.
		return new OkHttpClient.Builder()
				.dns(dns)
				.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
						.header("User-Agent", userAgent)
						.build()))
				.build();
	}

	/**
	 * An HTTP client that ignores invalid sessions, for services that need no login.
	 */
	@Provides
	@Reusable
	@Named("noOpInvalidSessionHandlerHttpClient")
	public static HttpClient provideNoOpInvalidSessionHandlerHttpClient(OkHttpClient client, RunLoop runLoop,
			DoughLoggerFactory loggerFactory)
	{
		return new OkHttpClientImpl(client, NoOpInvalidSessionHandler.INSTANCE, runLoop, loggerFactory);
	}
}
