/*
 * Sends HTTP requests through OkHttp for both callback-style and state-returning callers. Each
 * public method builds an okhttp3 Request. GET and DELETE put the parameters into a query URL,
 * form and PUT methods send a form body, and json* methods send a JSON body. Most methods then add
 * an Accept header from the ResponseConverter plus credentials and custom headers via addHeaders,
 * and enqueue the call through FirebasePerfOkHttpClient. Callback methods hand the response to a
 * DefaultOkHttpCallback from createResponseHandler. The *Async methods go through doAsync, which
 * returns a WrappedRequestState filled by an AsyncOkHttpCallback that is also given the
 * InvalidSessionHandler. The no-response-body methods and fetchRedirectUrl use inline callbacks
 * that record only a status, an error text or the Location header.
 */
package com.cylania.runtime.net;

import com.cylania.net.AsyncHttpClient;
import com.cylania.net.BasicCredentials;
import com.cylania.net.HttpClient;
import com.cylania.net.InvalidSessionHandler;
import com.cylania.net.JsonRequestParameters;
import com.cylania.net.RequestParameters;
import com.cylania.net.ResponseConverter;
import com.cylania.util.Base64;
import com.cylania.util.DoughLogger;
import com.cylania.util.DoughLoggerFactory;
import com.cylania.util.ExceptionUtil;
import com.cylania.util.RequestState;
import com.cylania.util.URLUtil;
import com.cylania.util.WrappedRequestState;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import dagger.Reusable;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.List;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import tasty.runloop.RunLoop;

/**
 * Dagger may hand out a reused instance rather than a new one per injection, which works here
 * because every field is final and set once in the constructor.
 */
@Reusable
public class OkHttpClientImpl implements HttpClient, AsyncHttpClient {

	/**
	 * Content type of every JSON body, and also of the empty body createFormBody sends when there
	 * are no pairs.
	 */
	private final MediaType jsonMediaType = MediaType.get("application/json");

	/**
	 * Serialises the parameters' JSON on each call; createResponseHandler serialises it a second
	 * time when debug logging is on.
	 */
	private RequestBody createRequestBody(JsonRequestParameters parameters) {
		return createRequestBody(parameters.getJsonBody().toJson());
	}

	private RequestBody createRequestBody(String json) {
		return RequestBody.Companion.create(json, jsonMediaType);
	}

	/**
	 * A JSON body longer than this is cut for the debug log, so a 2500-character body logs only
	 * its first 1000 characters.
	 */
	public static final int MAX_DEBUG_REQUEST_LENGTH = 1000;

	protected final OkHttpClient client;
	protected final InvalidSessionHandler invalidSessionHandler;
	/**
	 * Handed to every response callback; fetchRedirectUrl also posts its state changes through
	 * runLoop.next instead of setting them on OkHttp's callback thread.
	 */
	protected final RunLoop runLoop;
	private final DoughLogger logger;

	@Inject
	public OkHttpClientImpl(
		OkHttpClient client, 
		InvalidSessionHandler invalidSessionHandler,
		RunLoop runLoop,
		DoughLoggerFactory loggerFactory) {
			super();
			
			this.client = client;
			this.invalidSessionHandler = invalidSessionHandler;
			this.runLoop = runLoop;
			// Named after the runtime class, so a subclass logs under its own name.
			this.logger = loggerFactory.getLogger(this.getClass());
		
	}
	
	/**
	 * Logs the JSON body only for JSON parameters, then wraps the URL, parameters, converter and
	 * callback in a DefaultOkHttpCallback. get passes the query URL here, while the other methods
	 * pass the bare url.
	 */
	private <T> okhttp3.Callback createResponseHandler(String url, RequestParameters parameters, ResponseConverter<T> responseConverter, Callback<T> callback) {

		// Checked first so toJson is never run when the debug output would be discarded.
		if (logger.isDebugEnabled()) {
			if (parameters instanceof JsonRequestParameters) {
				String json = ((JsonRequestParameters) parameters).getJsonBody().toJson();
				if (json.length() > MAX_DEBUG_REQUEST_LENGTH) {
					json = json.substring(0, MAX_DEBUG_REQUEST_LENGTH);
				}
				logger.debug("JSON request body: {}", json);
			}
		}

		return new DefaultOkHttpCallback<T, RequestParameters>(
			runLoop,
			logger,
			url,
			parameters,
			responseConverter,
			callback);
	}

	/**
	 * Public and static so response callbacks can report a body that failed to convert. A
	 * SocketTimeoutException returns without logging anything. Any other exception is logged once,
	 * with the request URL, method, request body and response body attached as MDC keys.
	 */
	public static void handleParseException(Response response, Exception e, DoughLogger logger) {

		if (e instanceof SocketTimeoutException) {
			return;
		}

		Request request = response.request();

		try {

			logger.mdcPut("url", request.url().toString());
			logger.mdcPut("httpMethod", request.method());

			// Requests built by get, getAsync, delete and deleteAsync have no body, so the
			// requestBody key is skipped for them.
			RequestBody body = request.body();
			if (body != null) {
				logger.mdcPut("requestBody", body.toString());
			}

			logger.mdcPut("responseBody", response.body().toString());

			logger.error("Response parse exception", e);
		} finally {

			// In finally so the four keys are removed even if logging throws, and never stay on
			// later log lines; removing requestBody when it was never put is harmless to the call.
			logger.mdcRemove("url", "httpMethod", "requestBody", "responseBody");

		}

	}

	/**
	 * Returns the RequestState at once and fills it directly on OkHttp's callback thread. A 2xx
	 * response sets loaded; any other status stores the code and the status message. A transport
	 * failure stores only the exception text, with no status code.
	 */
	private RequestState requestWithNoResponseBody(Request request) {

		RequestState requestState = new RequestState();

		okhttp3.Callback callback = new okhttp3.Callback() {

			@Override
			public void onFailure(Call call, IOException e) {
				requestState.setErrorMessage(ExceptionUtil.toString(e));
			}

			@Override
			public void onResponse(Call call, Response response) {
				// Closing first releases the connection; the status code and message are still
				// readable on the Response afterward.
				response.close();
				requestState.setStatusCode(response.code());
				if (response.isSuccessful()) {
					requestState.setLoaded();
				} else {
					requestState.setErrorMessage(response.message());
				}
			}
		};

		FirebasePerfOkHttpClient.enqueue(this.client.newCall(request), callback);

		return requestState;
	}

	/**
	 * Null parameters leave the builder untouched. addHeader appends rather than replaces, so a
	 * custom Accept pair is sent next to the Accept already set from the converter, giving two
	 * Accept headers.
	 */
	public Request.Builder addHeaders(Request.Builder builder, RequestParameters parameters) {

		if (parameters == null) {
			return builder;
		}

		BasicCredentials basicCredentials = parameters.getBasicCredentials();
		if (basicCredentials != null) {
			// Basic credentials are added before the custom header pairs.
			builder.addHeader("Authorization", Base64.toBasicAuthHeaderValue( basicCredentials.getUsername(), basicCredentials.getPassword()) );
		}

		for(RequestParameters.Pair header: parameters.getHeaders()) {
			builder.addHeader(header.getName(), header.getValue());
		}

		return builder;
	}

	/**
	 * Unlike addHeaders, this needs non-null parameters. With no pairs it sends an empty body
	 * typed application/json; otherwise it builds a url-encoded form with the pairs in list order.
	 */
	public RequestBody createFormBody(RequestParameters parameters) {

		List<RequestParameters.Pair> pairs = parameters.getPairs();

		if (pairs.isEmpty()) {
			return createRequestBody("");
		} else {

			FormBody.Builder builder = new FormBody.Builder();

			for(RequestParameters.Pair pair: pairs) {
				builder.add(pair.name, pair.value);
			}

			return builder.build();

		}

	}

	@Override
	public <T> void delete(String url, RequestParameters parameters, ResponseConverter<T> responseConverter,
			Callback<T> callback) {

		// Parameter pairs go into the query string, because a DELETE here carries no body.
		String queryUrl = URLUtil.toQueryUrl(url, parameters);
		logger.debug("delete {}", queryUrl);

		Request.Builder builder = new Request.Builder()
			.url(queryUrl)
			.delete();

		builder.addHeader("Accept", responseConverter.getMimeType());

		addHeaders(builder, parameters);

		FirebasePerfOkHttpClient.enqueue(this.client.newCall(builder.build()), createResponseHandler(url, parameters, responseConverter, callback));

	}

	@Override
	public <T> WrappedRequestState<T> deleteAsync(String url, RequestParameters parameters,
			ResponseConverter<T> responseConverter) {
		
		// The parameters go into the query string as in delete, but no Accept header is set.
		String queryUrl = URLUtil.toQueryUrl(url, parameters);
		logger.debug("deleteAsync {}", queryUrl);

		Request.Builder builder = new Request.Builder()
			.url(queryUrl)
			.delete();

		return doAsync(parameters, responseConverter, builder);
	}

	/**
	 * Adds only credentials and custom headers, so callers must set Accept and the body on the
	 * builder before calling. The returned state is filled later by the AsyncOkHttpCallback.
	 */
	protected <T> WrappedRequestState<T> doAsync(RequestParameters parameters,
			ResponseConverter<T> responseConverter, Request.Builder builder) {
		addHeaders(builder, parameters);

		WrappedRequestState<T> requestState = new WrappedRequestState<>();
		FirebasePerfOkHttpClient.enqueue(this.client.newCall(builder.build()), new AsyncOkHttpCallback<>(runLoop, logger, responseConverter,requestState,invalidSessionHandler));

		return requestState;
	}

	@Override
	public WrappedRequestState<String> fetchRedirectUrl(String url, RequestParameters parameters) {
		
		// Takes no query parameters or headers from parameters; the request is a plain GET to url.
		logger.debug("fetchRedirectUrl {}", url);

		final WrappedRequestState<String> requestState = new WrappedRequestState<String>();

		Request request = new Request.Builder()
			.url(url)
			.get()
			.build();

		okhttp3.Callback callback = new okhttp3.Callback() {

			@Override
			public void onFailure(Call call, IOException exception) {

				// Only a transport failure counts as an error here.
				runLoop.next(() -> {
					requestState.setErrorMessage(ExceptionUtil.toString(exception));
				});

			}

			@Override
			public void onResponse(Call call, Response response) {

				// Read before close so the header is captured. Any status counts as loaded, and a
				// response without Location loads null.
				String location = response.header("Location");
				response.close();

				runLoop.next(() -> {
					requestState.setLoaded(location);
				});
				
			}

		};

		FirebasePerfOkHttpClient.enqueue(this.client.newCall(request), callback);

		return requestState;
	}

	@Override
	public <T> void formPost(String url, RequestParameters parameters, ResponseConverter<T> responseConverter,
			Callback<T> callback) {

		logger.debug("formPost {}", url);
		
		// Empty parameters give the empty JSON-typed body rather than an empty form.
		RequestBody formBody = createFormBody(parameters);

		// header() sets Accept, and addHeaders may then append more Accept values.
		Request.Builder builder = new Request.Builder()
			.url(url)
			.header("Accept", responseConverter.getMimeType() )
			.post(formBody);

		addHeaders(builder, parameters);

		FirebasePerfOkHttpClient.enqueue(this.client.newCall(builder.build()), createResponseHandler(url, parameters, responseConverter, callback));

	}

	@Override
	public <T> WrappedRequestState<T> formPostAsync(String url, RequestParameters parameters,
			ResponseConverter<T> responseConverter) {

		logger.debug("formPostAsync {}", url);
		
		RequestBody formBody = createFormBody(parameters);

		Request.Builder builder = new Request.Builder()
			.url(url)
			.header("Accept", responseConverter.getMimeType() )
			.post(formBody);

		// Headers are added only inside doAsync.

		return doAsync(parameters, responseConverter, builder);
	}

	@Override
	public <T> void get(String url, RequestParameters parameters, ResponseConverter<T> responseConverter,
			Callback<T> callback) {

		String queryUrl = URLUtil.toQueryUrl(url, parameters);
		logger.debug("get {}", queryUrl);

		Request.Builder builder = new Request.Builder()
			.url(queryUrl)
			.get();

		builder.addHeader("Accept", responseConverter.getMimeType());

		addHeaders(builder, parameters);

		// The response handler receives the query URL, so debug and error output show the full
		// address.
		FirebasePerfOkHttpClient.enqueue(this.client.newCall(builder.build()), createResponseHandler(queryUrl, parameters, responseConverter, callback));

	}

	@Override
	public <T> WrappedRequestState<T> getAsync(String url, RequestParameters parameters,
			ResponseConverter<T> responseConverter) {

		String queryUrl = URLUtil.toQueryUrl(url, parameters);
		logger.debug("getAsync {}", queryUrl);

		Request.Builder builder = new Request.Builder()
			.url(queryUrl)
			.get();

		builder.addHeader("Accept", responseConverter.getMimeType());

		// Headers are added only inside doAsync.
		return doAsync(parameters, responseConverter, builder);

	}

	@Override
	public <T> void jsonPatch(String url, JsonRequestParameters parameters, ResponseConverter<T> responseConverter,
			Callback<T> callback) {

		logger.debug("jsonPatch {}", url);

		Request.Builder builder = new Request.Builder()
			.url(url)
			.header("Accept", responseConverter.getMimeType() )
			.patch(createRequestBody(parameters));

		addHeaders(builder, parameters);

		okhttp3.Callback responseHandler = createResponseHandler(url, parameters, responseConverter, callback);

		FirebasePerfOkHttpClient.enqueue(client.newCall(builder.build()), responseHandler);

	}

	@Override
	public <T> WrappedRequestState<T> jsonPatchAsync(String url, JsonRequestParameters parameters,
			ResponseConverter<T> responseConverter) {

		logger.debug("jsonPatchAsync {}", url);

		Request.Builder builder = new Request.Builder()
			.url(url)
			.header("Accept", responseConverter.getMimeType() )
			.patch(createRequestBody(parameters));

		// doAsync adds the credentials and custom headers after the Accept and body set above.
		return doAsync(parameters, responseConverter, builder);

	}

	@Override
	public <T> void jsonPost(String url, JsonRequestParameters parameters, ResponseConverter<T> responseConverter, Callback<T> callback) {

		logger.debug("jsonPost {}", url);

		Request.Builder builder = new Request.Builder()
			.url(url)
			.header("Accept", responseConverter.getMimeType() )
			.post(createRequestBody(parameters));

		addHeaders(builder, parameters);

		okhttp3.Callback responseHandler = createResponseHandler(url, parameters, responseConverter, callback);

		FirebasePerfOkHttpClient.enqueue(client.newCall(builder.build()), responseHandler);

	}

	@Override
	public <T> WrappedRequestState<T> jsonPostAsync(String url, JsonRequestParameters parameters,
			ResponseConverter<T> responseConverter) {

		logger.debug("jsonPostAsync {}", url);

		Request.Builder builder = new Request.Builder()
			.url(url)
			.header("Accept", responseConverter.getMimeType() )
			.post(createRequestBody(parameters));

		return doAsync(parameters, responseConverter, builder);
	}

	@Override
	public RequestState jsonPostWithNoResponseBody(String url, JsonRequestParameters parameters) {

		logger.debug("jsonPostWithNoResponseBody {}", url);

		// No Accept header is set, since the response body is never read.
		Request.Builder builder = new Request.Builder()
			.url(url)
			.post(createRequestBody(parameters));

		addHeaders(builder, parameters);

		return requestWithNoResponseBody(builder.build());

	}

	@Override
	public <T> void jsonPut(String url, JsonRequestParameters parameters, ResponseConverter<T> responseConverter, Callback<T> callback) {

		logger.debug("jsonPut {}", url);

		Request.Builder builder = new Request.Builder()
			.url(url)
			.header("Accept", responseConverter.getMimeType() )
			.put(createRequestBody(parameters));

		addHeaders(builder, parameters);

		okhttp3.Callback responseHandler = createResponseHandler(url, parameters, responseConverter, callback);

		FirebasePerfOkHttpClient.enqueue(client.newCall(builder.build()), responseHandler);

	}

	@Override
	public RequestState jsonPutWithNoResponseBody(String url, JsonRequestParameters parameters) {

		logger.debug("jsonPutWithNoResponseBody {}", url);

		Request.Builder builder = new Request.Builder()
			.url(url)
			.put(createRequestBody(parameters));

		addHeaders(builder, parameters);

		return requestWithNoResponseBody(builder.build());

	}

	@Override
	public <T> void put(String url, RequestParameters parameters, ResponseConverter<T> responseConverter,
			Callback<T> callback) {

		logger.debug("put {}", url);

		// put sends a form body, unlike jsonPut.
		RequestBody formBody = createFormBody(parameters);

		Request.Builder builder = new Request.Builder()
			.url(url)
			.header("Accept", responseConverter.getMimeType() )
			.put(formBody);

		addHeaders(builder, parameters);

		FirebasePerfOkHttpClient.enqueue(this.client.newCall(builder.build()), createResponseHandler(url, parameters, responseConverter, callback));

	}

}
