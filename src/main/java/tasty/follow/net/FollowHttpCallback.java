/*
 * Supplies an HttpCallback whose exception handler logs the request, error message and exception
 * as a warning, then returns true so the target records the message.
 */
package tasty.follow.net;

import com.cylania.mapping.RawAccessible;
import com.cylania.util.DoughLogger;
import com.cylania.util.RequestState;
import com.cylania.util.RequestStateParser;

public class FollowHttpCallback<T extends RequestState, S extends RawAccessible>
		extends HttpCallback<T, S> {
	public FollowHttpCallback(T target, RequestStateParser<T, S> parser, DoughLogger logger) {
		super(target, parser, (request, exception, errorMessage) -> {
			logger.warn("{} {} {}", request, errorMessage, exception);
			return true;
		});
	}
}
