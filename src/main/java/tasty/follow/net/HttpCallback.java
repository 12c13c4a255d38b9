/*
 * Adapts HttpClient callbacks onto a RequestState target: errors become error messages on the
 * target, and the parser parses successful bodies into it.
 */
package tasty.follow.net;

import com.cylania.mapping.RawAccessible;
import com.cylania.net.DoughParseException;
import com.cylania.net.Headers;
import com.cylania.net.HttpClient;
import com.cylania.net.HttpExceptionHandler;
import com.cylania.util.RequestState;
import com.cylania.util.RequestStateParser;

public class HttpCallback<T extends RequestState, S extends RawAccessible>
		implements HttpClient.Callback<S> {
	protected final T target;
	protected final RequestStateParser<T, S> parser;
	protected final HttpExceptionHandler httpExceptionHandler;

	protected HttpCallback(T target, RequestStateParser<T, S> parser,
			HttpExceptionHandler exceptionHandler) {
		this.target = target;
		this.parser = parser;
		this.httpExceptionHandler = exceptionHandler;
	}

	@Override
	public void onException(Object request, Object exception, String errorMessage) {
		// The handler decides whether the message is recorded; when it returns false the target is
		// left unchanged.
		if (httpExceptionHandler.onException(request, exception, errorMessage)) {
			target.setErrorMessage(errorMessage);
		}
	}

	@Override
	public void onFailed(Object request, int statusCode, String statusText, String responseString,
			Headers headers) {
		// HTTP failures skip the handler and always store the response body together with the
		// status code.
		target.setErrorMessage(responseString, statusCode);
	}

	@Override
	public void onSuccess(S accessible) {
		DoughParseException.runParse(parser, target, accessible);
		// setLoaded runs only when parsing left no error and the target is not yet loaded, so an
		// already loaded target is not set again.
		if (!target.isError()) {
			if (!target.isLoaded())
				target.setLoaded();
		}
	}
}
