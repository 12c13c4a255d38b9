/*
 * Builds authenticated HTTP requests to the Tw service and routes each reply to a parser. Every
 * public method joins the path parts onto the base service URL and stamps the parameters through
 * addAuthToken. It then does one of two things: it sends with a callback that fills a
 * caller-supplied target, or it returns a WrappedRequestState. Most async methods run through
 * asyncRetry for up to MAX_TRIES attempts. The single-result ...2Parse methods also pass the reply
 * through TwResponseParserUtil.handleResponseAsync and finish on asyncTaskService. All requests
 * share one HttpClient, session, JSON converter and pair of error handlers.
 */
package com.cylania.tw.net;

import com.cylania.boule.BouleArray;
import com.cylania.json.JsonBuilder;
import com.cylania.mapping.SourceHelper;
import com.cylania.net.HttpClient;
import com.cylania.net.HttpExceptionHandler;
import com.cylania.net.InvalidSessionHandler;
import com.cylania.net.JsonRequestParameters;
import com.cylania.net.JsonResponseConverter;
import com.cylania.net.RequestParameters;
import com.cylania.service.PlatformDetails;
import com.cylania.tw.config.TwEnvironment;
import com.cylania.tw.deser.TwSchemaDeSer;
import com.cylania.tw.parser.TwParseUtil;
import com.cylania.tw.parser.TwResponseParserUtil;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.PaginatedResponse;
import com.cylania.util.RequestState;
import com.cylania.util.RequestStateModelParser;
import com.cylania.util.RequestStateParser;
import com.cylania.util.URLUtil;
import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.inject.Inject;

import tasty.common.util.TextCase;

/**
 * Dagger may hand one instance to many injection points, so the class keeps no per-request state
 * and every instance field is final.
 */
@Reusable
public class TwHttpClient {

	private final HttpClient httpClient;
	private final String serviceUrl;
	private final TwSession twSession;
	private final JsonResponseConverter jsonResponseConverter;
	private final InvalidSessionHandler invalidSessionHandler;
	private final HttpExceptionHandler httpExceptionHandler;
	private final AsyncTaskService asyncTaskService;
	private final PlatformDetails platformDetails;

	/**
	 * Read by addAuthToken on each request rather than copied at construction, so its current
	 * value is what goes out as Accept-Version.
	 */
	public static String DEFAULT_VERSION = "v1";
	public static final String ACCEPT_VERSION_HEADER = "Accept-Version";
	public static final String AUTHORIZATION_HEADER = "Authorization";
	public static final String HEADER_CASTLE_IO_TOKEN = "X-Castle-Request-Token";
	public static final String FOLLOW_FEED_HEADER_KEY = "X-Zendebex";
	/**
	 * Total attempts passed to asyncTaskService.asyncRetryWrapped by asyncRetry; the
	 * callback-style methods never go through asyncRetry.
	 */
	public static final int MAX_TRIES = 5;

	/**
	 * Injection constructor: the base URL is read once from TwEnvironment here and kept as a
	 * String, so later changes to the environment do not reach this instance.
	 */
	@Inject
	public TwHttpClient(
			final TwEnvironment twEnvironment,
			final HttpClient httpClient,
			final TwSession twSession,
			final JsonResponseConverter jsonResponseConverter,
			final InvalidSessionHandler invalidSessionHandler,
			final HttpExceptionHandler httpExceptionHandler,
			final AsyncTaskService asyncTaskService,
			final PlatformDetails platformDetails) {
		this.httpClient = httpClient;
		this.serviceUrl = twEnvironment.getServiceUrl();
		this.twSession = twSession;
		this.jsonResponseConverter = jsonResponseConverter;
		this.invalidSessionHandler = invalidSessionHandler;
		this.httpExceptionHandler = httpExceptionHandler;
		this.asyncTaskService = asyncTaskService;
		this.platformDetails = platformDetails;
	}

	/**
	 * Sends a GET with fresh empty parameters; the singular callback fills key through parser when
	 * the reply arrives.
	 */
	public <T> void show(
			final T key,
			final RequestStateParser<T, SourceHelper> parser,
			final String... path) {
		show(createEmptyParams(), key, parser, path);
	}

	/**
	 * The caller's parameters object gets the version, auth and Castle headers added to it, so a
	 * reused instance already carries them on its next use.
	 */
	public <T> void show(
			final RequestParameters parameters,
			final T key,
			final RequestStateParser<T, SourceHelper> parser,
			final String... path) {
		final String url = URLUtil.appendPartsToPath(serviceUrl, path);
		addAuthToken(parameters);

		final TwSingularHttpCallback<T> callback = createSingularCallback(key, parser);
		httpClient.get(url, parameters, jsonResponseConverter, callback);
	}

	/**
	 * Same GET as show; only the reply handling differs, going through TwBlobHttpCallback instead
	 * of the singular callback.
	 */
	public <T> void showBlob(
			final RequestParameters parameters,
			final T key,
			final RequestStateParser<T, SourceHelper> parser,
			final String... path) {
		final String url = URLUtil.appendPartsToPath(serviceUrl, path);
		addAuthToken(parameters);

		final TwBlobHttpCallback<T> callback = createBlobCallback(key, parser);
		httpClient.get(url, parameters, jsonResponseConverter, callback);
	}

	/**
	 * Sends the JSON body from jsonBuilder as a PUT and fills key from the reply through the
	 * singular callback.
	 */
	public <T extends RequestState> void update(
			final JsonBuilder jsonBuilder,
			final T key,
			final RequestStateParser<T, SourceHelper> parser,
			final String... path) {
		final String url = URLUtil.appendPartsToPath(serviceUrl, path);
		final JsonRequestParameters parameters = new JsonRequestParameters(jsonBuilder);
		addAuthToken(parameters);

		final TwSingularHttpCallback<T> callback = createSingularCallback(key, parser);
		httpClient.jsonPut(url, parameters, jsonResponseConverter, callback);
	}

	/**
	 * Same as update but sent as a JSON POST.
	 */
	public <T extends RequestState> void create(
			final JsonBuilder jsonBuilder,
			final T key,
			final RequestStateParser<T, SourceHelper> parser,
			final String... path) {
		final String url = URLUtil.appendPartsToPath(serviceUrl, path);
		final JsonRequestParameters parameters = new JsonRequestParameters(jsonBuilder);
		addAuthToken(parameters);

		final TwSingularHttpCallback<T> callback = createSingularCallback(key, parser);
		httpClient.jsonPost(url, parameters, jsonResponseConverter, callback);
	}

	/**
	 * Unlike createAsync2Parse, this makes a single attempt with no retry and returns the
	 * converted reply without handleResponseAsync.
	 */
	public WrappedRequestState<SourceHelper> createAsync(
			final JsonBuilder jsonBuilder,
			final String... path) {
		final String url = URLUtil.appendPartsToPath(serviceUrl, path);
		final JsonRequestParameters parameters = new JsonRequestParameters(jsonBuilder);
		addAuthToken(parameters);

		return httpClient.jsonPostAsync(url, parameters, jsonResponseConverter);
	}

	public WrappedRequestState<SourceHelper> createAsync2Parse(
			final JsonBuilder jsonBuilder,
			final String... path) {
		final String url = URLUtil.appendPartsToPath(serviceUrl, path);
		final JsonRequestParameters parameters = new JsonRequestParameters(jsonBuilder);
		addAuthToken(parameters);

		// url and parameters, including the Castle token, are built once outside the supplier, so
		// every retry resends identical headers; the identity thenApplyAsync moves completion onto
		// asyncTaskService.
		return asyncRetry(() -> httpClient.jsonPostAsync(url, parameters, jsonResponseConverter)
				.thenCompose(TwResponseParserUtil::handleResponseAsync)
				.thenApplyAsync(sh -> sh, asyncTaskService)
		);
	}

	/**
	 * For list endpoints; requestState must be both a RequestState and a BouleArray, and both
	 * parser and creator go to TwBouleArrayCallback.
	 */
	public <T, R extends RequestState & BouleArray<T>> void index(
			final R requestState,
			final RequestStateParser<T, SourceHelper> parser,
			final Function<SourceHelper, T> creator,
			final String... path) {
		index(createEmptyParams(), requestState, parser, creator, path);
	}

	public <T, R extends RequestState & BouleArray<T>> void index(
			final RequestParameters parameters,
			final R requestState,
			final RequestStateParser<T, SourceHelper> parser,
			final Function<SourceHelper, T> creator,
			final String... path) {
		final String url = URLUtil.appendPartsToPath(serviceUrl, path);
		addAuthToken(parameters);

		// The handlers come before the converter here, the reverse of TwSingularHttpCallback's
		// constructor order.
		final TwBouleArrayCallback<T, R> callback = new TwBouleArrayCallback<>(
				requestState,
				parser,
				invalidSessionHandler,
				httpExceptionHandler,
				jsonResponseConverter,
				creator);
		httpClient.get(url, parameters, jsonResponseConverter, callback);
	}

	public <T> WrappedRequestState<List<T>> indexAsync2Parse(
			final Function<SourceHelper, T> creator,
			final String... path) {
		return indexAsync2Parse(creator, createEmptyParams(), path);
	}

	public <T> WrappedRequestState<List<T>> indexAsync2Parse(
			final Function<SourceHelper, T> creator,
			final RequestParameters parameters,
			final String... path) {
		// Goes through showAsync, so it retries but skips handleResponseAsync;
		// TwParseUtil.parseItemsArray then builds the list from the raw reply with creator.
		return showAsync(parameters, path).thenApply(sh -> TwParseUtil.parseItemsArray(sh, creator));
	}

	public <T> WrappedRequestState<List<T>> indexAsync2Parse(
			final TwSchemaDeSer<T> deSer,
			final String... path) {
		return indexAsync2Parse(deSer, createEmptyParams(), path);
	}

	public <T> WrappedRequestState<List<T>> indexAsync2Parse(
			final TwSchemaDeSer<T> deSer,
			final RequestParameters parameters,
			final String... path) {
		final String url = URLUtil.appendPartsToPath(serviceUrl, path);
		addAuthToken(parameters);

		return asyncRetry(() -> httpClient.getAsync(url, parameters, jsonResponseConverter)
				.thenCompose(sh -> {
					// A new list and state are made on each run of this stage, so a retried
					// attempt never appends to items left over from an earlier one.
					List<T> items = new ArrayList<>();
					WrappedRequestState<List<T>> response = new WrappedRequestState<>();
					response.setValue(items);
					// deSer serves both as the schema and, through createTarget, as the element
					// factory; the returned state is the one thenCompose waits on.
					TwResponseParserUtil.parseItems(items, response, deSer, sh, deSer::createTarget);
					return response;
				})
				.thenApplyAsync(r -> r, asyncTaskService)
		);
	}

	/**
	 * Same flow as index, but the reply fills a PaginatedResponse through TwPaginatedCallback.
	 */
	public <T, R extends PaginatedResponse<T>> void paginate(
			final RequestParameters parameters,
			final R paginatedResponse,
			final RequestStateParser<T, SourceHelper> parser,
			final Function<SourceHelper, T> creator,
			final String... path) {
		final String url = URLUtil.appendPartsToPath(serviceUrl, path);
		addAuthToken(parameters);

		final TwPaginatedCallback<T> callback = new TwPaginatedCallback<>(
				paginatedResponse,
				parser,
				invalidSessionHandler,
				httpExceptionHandler,
				jsonResponseConverter,
				creator);
		httpClient.get(url, parameters, jsonResponseConverter, callback);
	}

	/**
	 * Accept-Version and a Castle request token are added on every call. Authorization is added
	 * only when the caller has not set one and the session token has text. An explicit
	 * Authorization header therefore wins, and a null or blank token sends none.
	 */
	public void addAuthToken(final RequestParameters parameters) {
		parameters.addHeader(ACCEPT_VERSION_HEADER, DEFAULT_VERSION);
		final boolean hasAuth = parameters.getHeaders().stream()
				.anyMatch(p -> AUTHORIZATION_HEADER.equals(p.getName()));
		if (!hasAuth) {
			final String token = twSession.getAuthToken();
			if (TextCase.hasText(token)) {
				parameters.addHeader(AUTHORIZATION_HEADER, token);
			}
		}

		addCastleIoRequestToken(parameters);
	}

	public WrappedRequestState<SourceHelper> showAsync(
			final String... path) {
		return showAsync(createEmptyParams(), path);
	}

	public WrappedRequestState<SourceHelper> showAsync(
			final RequestParameters parameters,
			final String... path) {
		final String url = URLUtil.appendPartsToPath(serviceUrl, path);
		addAuthToken(parameters);

		// Retries, but hands back the converted reply as is, with no handleResponseAsync step.
		return asyncRetry(() -> httpClient.getAsync(url, parameters, jsonResponseConverter));
	}

	public WrappedRequestState<SourceHelper> showAsync2Parse(
			final String... path) {
		return showAsync2Parse(createEmptyParams(), path);
	}

	public WrappedRequestState<SourceHelper> showAsync2Parse(
			final RequestParameters parameters,
			final String... path) {
		final String url = URLUtil.appendPartsToPath(serviceUrl, path);
		addAuthToken(parameters);

		return asyncRetry(() -> httpClient.getAsync(url, parameters, jsonResponseConverter)
				.thenCompose(TwResponseParserUtil::handleResponseAsync)
				.thenApplyAsync(sh -> sh, asyncTaskService)
		);
	}

	public <T> WrappedRequestState<T> showAsync2Parse(
			final Function<SourceHelper, T> creator,
			final String... path) {
		return showAsync2Parse(creator, createEmptyParams(), path);
	}

	public <T> WrappedRequestState<T> showAsync2Parse(
			final Function<SourceHelper, T> creator,
			final RequestParameters parameters,
			final String... path) {
		// The reply is first checked by handleResponseAsync; creator then receives only the data
		// field picked out by TwParseUtil.getDataField, not the whole reply.
		return showAsync2Parse(parameters, path)
				.thenApply(foh -> creator.apply(TwParseUtil.getDataField(foh)));
	}

	/**
	 * Always sends fresh empty parameters, so a caller cannot add query values or headers to this
	 * DELETE.
	 */
	public <T extends RequestState> void delete(
			final T requestState,
			final RequestStateParser<T, SourceHelper> parser,
			final String... path) {
		final String url = URLUtil.appendPartsToPath(serviceUrl, path);
		final RequestParameters parameters = createEmptyParams();
		addAuthToken(parameters);

		final TwSingularHttpCallback<T> callback = createSingularCallback(requestState, parser);
		httpClient.delete(url, parameters, jsonResponseConverter, callback);
	}

	public WrappedRequestState<SourceHelper> deleteAsync2Parse(
			final String... path) {
		return deleteAsync2Parse(createEmptyParams(), path);
	}

	public WrappedRequestState<SourceHelper> deleteAsync2Parse(
			final RequestParameters parameters,
			final String... path) {
		final String url = URLUtil.appendPartsToPath(serviceUrl, path);
		addAuthToken(parameters);

		// Same retry and parse chain as showAsync2Parse, sent as DELETE.
		return asyncRetry(() -> httpClient.deleteAsync(url, parameters, jsonResponseConverter)
				.thenCompose(TwResponseParserUtil::handleResponseAsync)
				.thenApplyAsync(sh -> sh, asyncTaskService)
		);
	}

	/**
	 * Sends jsonBuilder's body as a JSON PATCH and fills requestState through the singular
	 * callback.
	 */
	public <T extends RequestState> void patch(
			final JsonBuilder jsonBuilder,
			final T requestState,
			final RequestStateParser<T, SourceHelper> parser,
			final String... path) {
		final String url = URLUtil.appendPartsToPath(serviceUrl, path);
		final JsonRequestParameters parameters = new JsonRequestParameters(jsonBuilder);
		addAuthToken(parameters);

		final TwSingularHttpCallback<T> callback = createSingularCallback(requestState, parser);
		httpClient.jsonPatch(url, parameters, jsonResponseConverter, callback);
	}

	public WrappedRequestState<SourceHelper> patchAsync2Parse(
			final JsonBuilder jsonBuilder,
			final String... path) {
		final String url = URLUtil.appendPartsToPath(serviceUrl, path);
		final JsonRequestParameters parameters = new JsonRequestParameters(jsonBuilder);
		addAuthToken(parameters);

		return asyncRetry(() -> httpClient.jsonPatchAsync(url, parameters, jsonResponseConverter)
				.thenCompose(TwResponseParserUtil::handleResponseAsync)
				.thenApplyAsync(sh -> sh, asyncTaskService)
		);
	}

	/**
	 * The RequestStateModelParser<T> compiles here only because it is assignable to
	 * RequestStateParser<T, SourceHelper>, which createSingularCallback takes.
	 */
	public <T extends RequestState> void formPost(
			final RequestParameters parameters,
			final T requestState,
			final RequestStateModelParser<T> parser,
			final String... path) {
		final String url = URLUtil.appendPartsToPath(serviceUrl, path);
		addAuthToken(parameters);

		final TwSingularHttpCallback<T> callback = createSingularCallback(requestState, parser);
		httpClient.formPost(url, parameters, jsonResponseConverter, callback);
	}

	/**
	 * The caller's callback receives the converted SourceHelper directly, without a Tw callback
	 * wrapper and its session and exception handlers.
	 */
	public void rawFormPost(
			final RequestParameters parameters,
			final HttpClient.Callback<SourceHelper> callback,
			final String... path) {
		final String url = URLUtil.appendPartsToPath(serviceUrl, path);
		addAuthToken(parameters);

		httpClient.formPost(url, parameters, jsonResponseConverter, callback);
	}

	/**
	 * A new token is generated on each call; addAuthToken runs once before sending, so a request
	 * and all of its retries share one token.
	 */
	private void addCastleIoRequestToken(final RequestParameters parameters) {
		parameters.addHeader(HEADER_CASTLE_IO_TOKEN, platformDetails.generateCastleIoRequestToken());
	}

	private RequestParameters createEmptyParams() {
		return new RequestParameters();
	}

	/**
	 * The converter comes before the handlers here, matching TwSingularHttpCallback's constructor;
	 * the list and paginated callbacks take them in the other order.
	 */
	private <T> TwSingularHttpCallback<T> createSingularCallback(
			final T target,
			final RequestStateParser<T, SourceHelper> parser) {
		return new TwSingularHttpCallback<>(
				target,
				parser,
				jsonResponseConverter,
				invalidSessionHandler,
				httpExceptionHandler);
	}

	private <T> TwBlobHttpCallback<T> createBlobCallback(
			final T target,
			final RequestStateParser<T, SourceHelper> parser) {
		return new TwBlobHttpCallback<>(
				target,
				parser,
				jsonResponseConverter,
				invalidSessionHandler,
				httpExceptionHandler);
	}

	/**
	 * action is invoked anew for each attempt, so it must rebuild the whole request chain rather
	 * than return a cached state.
	 */
	private <T> WrappedRequestState<T> asyncRetry(final Supplier<WrappedRequestState<T>> action) {
		return asyncTaskService.asyncRetryWrapped(MAX_TRIES, action);
	}

	/**
	 * Takes the base URL directly instead of reading it from TwEnvironment; everything else is
	 * stored exactly as in the injection constructor.
	 */
	public TwHttpClient(
			final String serviceUrl,
			final HttpClient httpClient,
			final TwSession twSession,
			final JsonResponseConverter jsonResponseConverter,
			final InvalidSessionHandler invalidSessionHandler,
			final HttpExceptionHandler httpExceptionHandler,
			final AsyncTaskService asyncTaskService,
			final PlatformDetails platformDetails) {
		this.httpClient = httpClient;
		this.serviceUrl = serviceUrl;
		this.twSession = twSession;
		this.jsonResponseConverter = jsonResponseConverter;
		this.invalidSessionHandler = invalidSessionHandler;
		this.httpExceptionHandler = httpExceptionHandler;
		this.asyncTaskService = asyncTaskService;
		this.platformDetails = platformDetails;
	}

}
