/*
 * Creates a new OkHttpWebSocketClient on each create call, all built from the same OkHttpClient,
 * Executor and logger factory. Each caller therefore gets its own connection state.
 */
package com.cylania.runtime.net;

import com.cylania.net.WebSocketClient;
import com.cylania.net.WebSocketClientFactory;
import com.cylania.util.DoughLoggerFactory;

import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;

public class OkHttpWebSocketClientFactory implements WebSocketClientFactory {
	
	private final OkHttpClient okHttpClient;
	private final Executor executor;
	private final DoughLoggerFactory doughLoggerFactory;
	
	public OkHttpWebSocketClientFactory(OkHttpClient okHttpClient, Executor executor,
			DoughLoggerFactory doughLoggerFactory) {
		super();
		this.okHttpClient = okHttpClient;
		this.executor = executor;
		this.doughLoggerFactory = doughLoggerFactory;
	}

	@Override
	public WebSocketClient create() {
		return new OkHttpWebSocketClient(okHttpClient, executor, doughLoggerFactory);
	}

}
