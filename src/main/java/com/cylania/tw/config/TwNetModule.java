/*
 * Supplies the network-layer bindings: an HTTP client named vastHttpClient and the SessionService
 * implementation. The client method builds nothing itself. It forwards its seven dependencies
 * unchanged and in the same order to TwVastModule.providesVastHttpClient and returns that result.
 */
package com.cylania.tw.config;

import com.cylania.net.HttpClient;
import com.cylania.net.HttpExceptionHandler;
import com.cylania.net.JsonResponseConverter;
import com.cylania.service.PlatformDetails;
import com.cylania.trade.service.SessionService;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.net.TwSession;
import com.cylania.tw.service.TwSessionService;
import com.cylania.util.AsyncTaskService;

import dagger.Binds;
import dagger.Provides;
import dagger.Reusable;

import javax.inject.Named;

@dagger.Module
public abstract class TwNetModule {
	/**
	 * Only injection points qualified with the same name receive this client.
	 */
	@Reusable
	@Provides
	@Named("vastHttpClient")
	public static TwHttpClient providesVastHttpClients(
			final TwEnvironment twEnvironment,
			final HttpClient httpClient,
			final TwSession twSession,
			final JsonResponseConverter jsonResponseConverter,
			final HttpExceptionHandler httpExceptionHandler,
			final AsyncTaskService asyncTaskService,
			final PlatformDetails platformDetails
	) {
		return TwVastModule.providesVastHttpClient(
				twEnvironment,
				httpClient,
				twSession,
				jsonResponseConverter,
				httpExceptionHandler,
				asyncTaskService,
				platformDetails
		);
	}

	/**
	 * Any injection of SessionService receives TwSessionService.
	 */
	@Reusable
	@Binds
	public abstract SessionService provideSessionService(TwSessionService service);
}
