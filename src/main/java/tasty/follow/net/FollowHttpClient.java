/*
 * Sends requests to the follow-feed service by joining its base URL with a path and handing the
 * call to a shared HttpClient with a JSON response converter. The callback methods return nothing;
 * each builds a fresh FollowHttpCallback, so the parsed result or the error lands on the caller's
 * target. The async variants instead return the HttpClient's WrappedRequestState. delete, the
 * posts, the puts, show and showAsync pass their parameters through addApiToken, which reads
 * FollowSession at call time, so the headers follow the current session; get, getArray and
 * getAsync send their parameters without those headers.
 */
package tasty.follow.net;

import com.cylania.json.JsonBuilder;
import com.cylania.mapping.SourceHelper;
import com.cylania.net.HttpClient;
import com.cylania.net.InvalidSessionHandler;
import com.cylania.net.JsonArrayResponseConverter;
import com.cylania.net.JsonRequestParameters;
import com.cylania.net.JsonResponseConverter;
import com.cylania.net.RequestParameters;
import com.cylania.util.DoughLogger;
import com.cylania.util.DoughLoggerFactory;
import com.cylania.util.RequestState;
import com.cylania.util.RequestStateArrayParser;
import com.cylania.util.RequestStateModelParser;
import com.cylania.util.URLUtil;
import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import java.util.Collections;

import javax.inject.Inject;

import tasty.follow.config.FollowFeedEnvironment;

@Reusable
public class FollowHttpClient {

  public static final String AUTHORIZATION = "Authorization";

  public static final String X_API_TOKEN = "X-API-Token";
  /**
   * Read once from the environment at construction, so later environment changes are not seen by
   * this client.
   */
  private final String serviceUrl;
  private final HttpClient httpClient;
  private final JsonResponseConverter jsonResponseConverter;
  private final JsonArrayResponseConverter jsonArrayResponseConverter;
  private final FollowSession session;
  private final InvalidSessionHandler invalidSessionHandler;
  private final DoughLogger logger;

  @Inject
  public FollowHttpClient(
      FollowFeedEnvironment environment,
      HttpClient httpClient,
      JsonResponseConverter jsonResponseConverter,
      JsonArrayResponseConverter jsonArrayResponseConverter,
      FollowSession session,
      InvalidSessionHandler invalidSessionHandler,
      DoughLoggerFactory loggerFactory) {
    this.serviceUrl = environment.getFollowFeedUrl();
    this.httpClient = httpClient;
    this.jsonResponseConverter = jsonResponseConverter;
    this.jsonArrayResponseConverter = jsonArrayResponseConverter;
    this.session = session;
    this.invalidSessionHandler = invalidSessionHandler;
    this.logger = loggerFactory.getLogger(FollowHttpClient.class);
  }

  /**
   * Adds the authorization header only when the session holds a token, and the app header only
   * when its key is non-null; parameters must be non-null because addHeader is called on it
   * directly.
   */
  private void addApiToken(RequestParameters parameters) {
    if (session.getAuthorizationToken() != null) {
      parameters.addHeader(AUTHORIZATION, session.getAuthorizationToken());
    }
    if (session.getAppHeaderKey() != null) {
      parameters.addHeader(session.getAppHeaderKey(), AUTHORIZATION);
    }
  }

  public <T extends RequestState> void delete(
      String path, RequestParameters parameters, T target, RequestStateModelParser<T> parser) {
    // A null argument is replaced with empty parameters so addApiToken and the HttpClient get an
    // object to work on.
    if (parameters == null) {
      parameters = new RequestParameters();
    }
    // Plain concatenation, so path must start with whatever separator the base URL lacks.
    String url = serviceUrl + path;
    addApiToken(parameters);
    httpClient.delete(
        url, parameters, jsonResponseConverter, new FollowHttpCallback<>(target, parser, logger));
  }

  /**
   * Unlike delete, this makes no null check, so parameters must be non-null before addApiToken
   * touches it.
   */
  public <T extends RequestState> void formPost(
      String path, RequestParameters parameters, T target, RequestStateModelParser<T> parser) {

    String url = serviceUrl + path;
    addApiToken(parameters);
    httpClient.formPost(
        url, parameters, jsonResponseConverter, new FollowHttpCallback<>(target, parser, logger));
  }

  public <T extends RequestState> void get(
      String path, RequestParameters parameters, T target, RequestStateModelParser<T> parser) {
    if (parameters == null) {
      parameters = new RequestParameters();
    }

    String url = serviceUrl + path;
    httpClient.get(
        url, parameters, jsonResponseConverter, new FollowHttpCallback<>(target, parser, logger));
  }

  /**
   * Same as get but parses the body as a JSON array, so parser must be a RequestStateArrayParser.
   */
  public <T extends RequestState> void getArray(
      String path, RequestParameters parameters, T target, RequestStateArrayParser<T> parser) {
    if (parameters == null) {
      parameters = new RequestParameters();
    }

    String url = serviceUrl + path;
    httpClient.get(
        url,
        parameters,
        jsonArrayResponseConverter,
        new FollowHttpCallback<>(target, parser, logger));
  }

  /**
   * Returns the HttpClient's WrappedRequestState instead of filling a caller's target, and adds no
   * session headers.
   */
  public WrappedRequestState<SourceHelper> getAsync(String path, RequestParameters parameters) {
    if (parameters == null) {
      parameters = new RequestParameters();
    }
    String url = serviceUrl + path;
    return httpClient.getAsync(url, parameters, jsonResponseConverter);
  }

  public HttpClient getHttpClient() {
    return httpClient;
  }

  public InvalidSessionHandler getInvalidSessionHandler() {
    return invalidSessionHandler;
  }

  public JsonResponseConverter getJsonResponseConverter() {
    return jsonResponseConverter;
  }

  public String getServiceUrl() {
    return serviceUrl;
  }

  /**
   * Wraps the builder's JSON body in JsonRequestParameters before adding the session headers, so
   * the headers go on the same object that is sent.
   */
  public <T extends RequestState> void jsonPost(
      String path, JsonBuilder builder, T target, RequestStateModelParser<T> parser) {

    String url = serviceUrl + path;
    JsonRequestParameters parameters = new JsonRequestParameters(builder);
    addApiToken(parameters);
    httpClient.jsonPost(
        url, parameters, jsonResponseConverter, new FollowHttpCallback<>(target, parser, logger));
  }

  public <T extends RequestState> WrappedRequestState<SourceHelper> jsonPostAsync(
      JsonBuilder builder, String... pathParts) {
    // A single part is appended to serviceUrl as is, e.g. {"/feed"} gives serviceUrl + "/feed";
    // zero or several parts go through URLUtil.appendPartsToPath.
    String url =
        pathParts.length == 1
            ? serviceUrl + pathParts[0]
            : URLUtil.appendPartsToPath(serviceUrl, pathParts);
    JsonRequestParameters parameters = new JsonRequestParameters(builder);
    addApiToken(parameters);
    return httpClient.jsonPostAsync(url, parameters, jsonResponseConverter);
  }

  public <T extends RequestState> void jsonPut(
      String path, JsonBuilder builder, T target, RequestStateModelParser<T> parser) {
    String url = serviceUrl + path;
    JsonRequestParameters parameters = new JsonRequestParameters(builder);
    addApiToken(parameters);
    httpClient.jsonPut(
        url, parameters, jsonResponseConverter, new FollowHttpCallback<>(target, parser, logger));
  }

  /**
   * parameters must be non-null, as in formPost.
   */
  public <T extends RequestState> void put(
      String path, RequestParameters parameters, T target, RequestStateModelParser<T> parser) {

    String url = serviceUrl + path;
    addApiToken(parameters);
    httpClient.put(
        url, parameters, jsonResponseConverter, new FollowHttpCallback<>(target, parser, logger));
  }

  public <T extends RequestState> void show(
      String path, int id, T target, RequestStateModelParser<T> parser) {

    // The id becomes its decimal text as an extra path part, e.g. id 42 adds "42" after serviceUrl
    // + path.
    String url = URLUtil.appendPartsToPath(serviceUrl + path, Integer.toString(id));
    // Starts from an empty parameter list so the request carries only the session headers.
    RequestParameters parameters = new RequestParameters(Collections.emptyList());
    addApiToken(parameters);
    httpClient.get(
        url, parameters, jsonResponseConverter, new FollowHttpCallback<>(target, parser, logger));
  }

  /**
   * Every part, even a single one, goes through URLUtil.appendPartsToPath, unlike in
   * jsonPostAsync.
   */
  public WrappedRequestState<SourceHelper> showAsync(String... pathParts) {
    String url = URLUtil.appendPartsToPath(serviceUrl, pathParts);
    RequestParameters parameters = new RequestParameters(Collections.emptyList());
    addApiToken(parameters);
    return httpClient.getAsync(url, parameters, jsonResponseConverter);
  }
}
