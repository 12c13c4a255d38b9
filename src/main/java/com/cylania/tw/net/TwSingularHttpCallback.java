/*
 * Callback for a response that maps onto a single target object. On success the target, parser and
 * response go to TwResponseParserUtil.parseSingular. An error body goes to the parser itself when
 * it implements TwHandlesErrorResponseParser, and otherwise to the base class's handling.
 */
package com.cylania.tw.net;

import com.cylania.mapping.SourceHelper;
import com.cylania.net.HttpExceptionHandler;
import com.cylania.net.InvalidSessionHandler;
import com.cylania.net.JsonResponseConverter;
import com.cylania.tw.parser.TwHandlesErrorResponseParser;
import com.cylania.tw.parser.TwResponseParserUtil;
import com.cylania.util.RequestState;
import com.cylania.util.RequestStateParser;

public class TwSingularHttpCallback<T> extends BaseTwHttpCallback<T, T> {
    @Override
    public void onSuccess(SourceHelper response) {
        TwResponseParserUtil.parseSingular(target, parser, response);
    }

    public TwSingularHttpCallback(T target, RequestStateParser<T, SourceHelper> parser, JsonResponseConverter jsonResponseConverter, InvalidSessionHandler invalidSessionHandler, HttpExceptionHandler httpExceptionHandler) {
        // The base constructor expects the converter last, after the two handlers, which differs
        // from this constructor's order.
        super(target, parser, invalidSessionHandler, httpExceptionHandler, jsonResponseConverter);
    }

    @Override
    protected void parseErrorJsonResponse(RequestState requestState, SourceHelper jsonResponseSource) {
        // In this branch requestState is not used; the parser receives only the target and the
        // error body.
        if (parser instanceof TwHandlesErrorResponseParser) {
            ((TwHandlesErrorResponseParser) parser).parseError(target, jsonResponseSource);
        } else {
            super.parseErrorJsonResponse(requestState, jsonResponseSource);
        }
    }
}
