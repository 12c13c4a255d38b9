/*
 * Dagger module that builds the named client used for Vast requests: a TwHttpClient whose base URL
 * is the environment's Vast URL and whose session, converter, exception handler, task service and
 * platform details are the injected ones.
 */
package com.cylania.tw.config;

import com.cylania.net.HttpClient;
import com.cylania.net.HttpExceptionHandler;
import com.cylania.net.JsonResponseConverter;
import com.cylania.net.NoOpInvalidSessionHandler;
import com.cylania.service.PlatformDetails;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.net.TwSession;
import com.cylania.util.AsyncTaskService;

import dagger.Provides;
import dagger.Reusable;

import javax.inject.Named;

/**
 * The Vast HTTP client: the TW client pointed at the Vast url. An invalid session there does not
 * end the app session, so its invalid session handler does nothing.
 */
@dagger.Module
public class TwVastModule {
	@Reusable
	@Provides
	@Named("vastHttpClient")
	public static TwHttpClient providesVastHttpClient(
			final TwEnvironment twEnvironment,
			@Named("noOpInvalidSessionHandlerHttpClient") final HttpClient httpClient,
			final TwSession twSession,
			final JsonResponseConverter jsonResponseConverter,
			final HttpExceptionHandler httpExceptionHandler,
			final AsyncTaskService asyncTaskService,
			final PlatformDetails platformDetails
	) {
		// The injected HTTP client is the one named noOpInvalidSessionHandlerHttpClient, and
		// NoOpInvalidSessionHandler.INSTANCE is passed as the handler in place of any injected
		// one. The Vast URL is read once, when the client is built.
		return new TwHttpClient(
				twEnvironment.getVastUrl(),
				httpClient,
				twSession,
				jsonResponseConverter,
				NoOpInvalidSessionHandler.INSTANCE,
				httpExceptionHandler,
				asyncTaskService,
				platformDetails
		);
	}
}
