/*
 * Callback for paginated GETs. On success it hands the target page object, the parser, the reply
 * and the element creator to TwResponseParserUtil.parsePaginatedResponse. Failures are left to
 * BaseTwHttpCallback.
 */
package com.cylania.tw.net;

import com.cylania.mapping.SourceHelper;
import com.cylania.net.HttpExceptionHandler;
import com.cylania.net.InvalidSessionHandler;
import com.cylania.net.JsonResponseConverter;
import com.cylania.tw.parser.TwResponseParserUtil;
import com.cylania.util.PaginatedResponse;
import com.cylania.util.RequestStateParser;

import java.util.function.Function;

public class TwPaginatedCallback<T> extends BaseTwHttpCallback<PaginatedResponse<T>, T> {
	
	private final Function<SourceHelper, T> creator;
	
	@Override
	public void onSuccess(final SourceHelper sourceHelper) {
		TwResponseParserUtil.parsePaginatedResponse(
				target,
				parser,
				sourceHelper,
				creator);
	}
	
	/**
	 * Handlers precede the converter here, and super stores the target and parser that onSuccess
	 * reads.
	 */
	public TwPaginatedCallback(final PaginatedResponse<T> target,
			final RequestStateParser<T, SourceHelper> parser,
			final InvalidSessionHandler invalidSessionHandler,
			final HttpExceptionHandler httpExceptionHandler,
			final JsonResponseConverter jsonResponseConverter,
			final Function<SourceHelper, T> creator) {
		super(target, parser, invalidSessionHandler, httpExceptionHandler, jsonResponseConverter);
		
		this.creator = creator;
	}
	
}
