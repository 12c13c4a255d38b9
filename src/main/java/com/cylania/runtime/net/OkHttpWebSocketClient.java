/*
 * Manages a single OkHttp WebSocket at a time behind the WebSocketClient interface. connect
 * creates an inner Client listener and asks OkHttp to open the socket. The Client stores the
 * socket in onOpen, forwards messages, errors and closes to the caller's Listener, and completes
 * one RequestState for the open and one for the close. The outer fields client and connecting are
 * shared with these callbacks, which clear them when the socket they belong to ends. Sends and
 * closes run on the injected Executor, and a close requested before the socket opens is carried
 * out in onOpen.
 */
package com.cylania.runtime.net;

import com.cylania.net.WebSocketClient;
import com.cylania.util.DoughLogger;
import com.cylania.util.DoughLoggerFactory;
import com.cylania.util.RequestState;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import tasty.common.util.TextCase;

public class OkHttpWebSocketClient implements WebSocketClient {
	
	// Maps ws/wss to http/https so the address can be handed to the request builder
	public static URL convertToUrl(String url) {
		url = url.replaceFirst("ws", "http");
		
		try {
			return URI.create(url).toURL();
		} catch (MalformedURLException e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * isClosed stays true until onOpen stores the socket, so before that a send is dropped and
	 * SendClose does nothing.
	 */
	private class Client extends WebSocketListener {
		
		public Client(String url, WebSocketClient.Listener listener) {
			super();
			this.url = url;
			this.listener = listener;
		}


		private class SendClose implements Runnable {

			@Override
			public void run() {
				if (isClosed()) {
					return;
				}
				// 1000 is the normal-closure code defined by the WebSocket protocol; the check
				// above skips sockets that never opened or are already gone.
				webSocket.close(1000, null);
			}
			
		}
		
		private class SendMessage implements Runnable {

			private final String message;
			
			public SendMessage(String message) {
				super();
				this.message = message;
			}

			@Override
			public void run() {

				if (isClosed()) {
					return;
				}
				
				webSocket.send(message);
			}
			
		}
		
		private final String url;
		
		private final WebSocketClient.Listener listener;
		
		WebSocket webSocket;
		
		final RequestState connectionOpenState = new RequestState();
		final RequestState closeState = new RequestState();
		
		/**
		 * Written by close on the caller's thread and read in onOpen on OkHttp's thread, hence
		 * volatile.
		 */
		volatile boolean closeRequested;

		public void close() {			
			closeRequested = true;

			executor.execute(new SendClose());
			
		}

		public boolean isClosed() {
			return webSocket == null;
		}

		@Override
		public void onClosed(WebSocket webSocket, int code, String reason) {

			// Clears the outer field only if this Client is still current, so a late close from an
			// old socket does not detach a newer one.
			if (client == this) {
				client = null;
			}
			
			listener.onClose(OkHttpWebSocketClient.this, code, reason);
			
			// A socket that closes before opening fails the pending connect with the close reason
			// and code.
			if (!connectionOpenState.isCompleted()) {
				connectionOpenState.setErrorMessage(reason, code);
			}
			closeState.setLoaded();
			
			logger.info("Closed websocket to {}", url);
			
			// connecting is reset only when no newer Client has taken over.
			if (client == null) {
				connecting = false;
			}
			
			this.webSocket = null;
			
		}


		@Override
		public void onClosing(WebSocket webSocket, int code, String reason) {
			// Echoes the peer's close code and reason to finish the closing handshake; onClosed
			// follows once it completes.
			webSocket.close(code, reason);
		}


		@Override
		public void onFailure(WebSocket webSocket, Throwable t, Response response) {
			if (client == this) {
				client = null;
			}

			listener.onError(OkHttpWebSocketClient.this, t);
			
			if (!connectionOpenState.isCompleted()) {
				// A connect that fails before opening reports the throwable's text as its error.
				connectionOpenState.setErrorMessage(t.toString());
			}
			closeState.setLoaded();
			
			if (client == null) {
				connecting = false;
			}
			
			this.webSocket = null;
		}


		@Override
		public void onMessage(WebSocket webSocket, String text) {
			listener.onMessage(OkHttpWebSocketClient.this, text);
		}

		@Override
		public void onOpen(WebSocket webSocket, Response response) {
			
			if (webSocket == null) {
				throw new IllegalArgumentException("websocket is null");
			}
			
			logger.info("Opened websocket to {}", url);
			
			this.webSocket = webSocket;
			
			// A close asked for while connecting takes effect here; the listener is not told it opened.
			if (closeRequested) {
				webSocket.close(1000, null);
				return;
			}
			
			listener.onOpen(OkHttpWebSocketClient.this);
			
			connecting = false;
			connectionOpenState.setLoaded();
		}


		/**
		 * Queues the send on the executor, where it is dropped again if the socket closed in
		 * between.
		 */
		public void send(String msg) {
			if (!isClosed() ) {
				executor.execute(new SendMessage(msg));
			}
		}
		
	}
	private static final String SEC_WEBSOCKET_PROTOCOL = "Sec-WebSocket-Protocol";

	private final OkHttpClient okHttpClient;
	
	private final Executor executor;
	
	private final DoughLogger logger;
	
	private Client client;
	
	/**
	 * True from connect until the socket opens, fails or closes, or close() detaches the Client.
	 */
	private boolean connecting = false;
	
	@Override
	public boolean isClosed() {
		return isClosed(client);
	}
	
	private static boolean isClosed(Client client) {
		return client == null || client.isClosed();
	}
	
	public OkHttpWebSocketClient(OkHttpClient okHttpClient, Executor executor, DoughLoggerFactory loggerFactory) {
		super();
		this.okHttpClient = okHttpClient;
		this.executor = executor;
		this.logger = loggerFactory.getLogger(this.getClass());
	}

	/**
	 * Returns the state that completes when onClosed fires. If nothing is open or connecting, it
	 * returns a success at once.
	 */
	@Override
	public RequestState close() {
		
		Client client = this.client;
		
	    if (client == null) {
	    	return RequestState.success();
	    }
		
		client.close();

		RequestState closeState = client.closeState;
		
		// Detached now, so isClosed reports true before the socket has actually closed, and a
		// connect still pending on it no longer holds up a new one.
		this.client = null;
		connecting = false;
		
		return closeState;
	}

	@Override
	public RequestState connect(String url, WebSocketClient.Listener listener, String protocol) {

	    // Throws only when an opened socket is current; a Client that is still connecting passes
	    // this check and is handled below.
	    if (!isClosed()) {
	    	throw new IllegalStateException("Trying to connect again before closing previous connection");
	    }
	    
	    // A second connect while one is pending returns the pending open state and ignores the new
	    // url, listener and protocol.
	    if (connecting) {
	    	
	    	Client client = this.client;
	    	
	    	if (client == null) {
	    		return RequestState.error("Closed before connect");
	    	} else {
	    		return client.connectionOpenState;
	    	}
	    }
	    
	    connecting = true;
	    
	    // Set before newWebSocket so callbacks that fire right away find this Client as current.
	    this.client = new Client(url, listener);
	    
	    URL urlUrl = convertToUrl(url);
	    
		Request.Builder builder = new Request.Builder()
            .url(urlUrl)
            .get();
		
		if (TextCase.hasText(protocol)) {
			builder.header(SEC_WEBSOCKET_PROTOCOL, protocol);
		}
		
		okHttpClient.newWebSocket(builder.build(), this.client);
		
	    // Read again because onFailure may already have cleared the field on OkHttp's thread.
	    Client client = this.client;
		
	    if (client == null) {
	    	return RequestState.error("Closed");
	    } else {
	    	return client.connectionOpenState;
	    }
	    
	}

	@Override
	public RequestState send(String message) {
		
		Client client = this.client;
		
		if (isClosed(client)) {
			return RequestState.error("Connection closed");
		}
		
		client.send(message);
		
		// Success means only that the message was queued on the executor, not that it was sent.
		return RequestState.success();
	}

}
