/*
 * Binds WebSocketClientFactory to an OkHttpWebSocketClientFactory that gets the injected executor
 * and logger factory.
 */
package com.cylania.config;

import com.cylania.net.WebSocketClientFactory;
import com.cylania.runtime.net.OkHttpWebSocketClientFactory;
import com.cylania.util.DoughLoggerFactory;

import dagger.Provides;
import dagger.Reusable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

@dagger.Module
public class WebSocketModule
{
	@Provides
	@Reusable
	public static WebSocketClientFactory provideWebSocketFactory(ExecutorService executorService,
			DoughLoggerFactory loggerFactory)
	{
		// A fresh builder, so these timeouts (10 s connect, 30 s read and write) apply only to
		// this factory's own client.
		OkHttpClient.Builder builder = new OkHttpClient.Builder();
		builder.readTimeout(30, TimeUnit.SECONDS);
		builder.connectTimeout(10, TimeUnit.SECONDS);
		builder.writeTimeout(30, TimeUnit.SECONDS);

		return new OkHttpWebSocketClientFactory(builder.build(), executorService, loggerFactory);
	}
}
