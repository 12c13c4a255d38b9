/*
 * Callback for list responses whose target is both a RequestState and a BouleArray. On success the
 * parsed items fill the target, and failures use the inherited status and error handling.
 */
package com.cylania.tw.net;

import com.cylania.boule.BouleArray;
import com.cylania.mapping.SourceHelper;
import com.cylania.net.HttpExceptionHandler;
import com.cylania.net.InvalidSessionHandler;
import com.cylania.net.JsonResponseConverter;
import com.cylania.tw.parser.TwResponseParserUtil;
import com.cylania.util.RequestState;
import com.cylania.util.RequestStateParser;

import java.util.function.Function;

public class TwBouleArrayCallback<T, R extends RequestState & BouleArray<T>> extends BaseTwHttpCallback<R, T> {
    /**
     * Passed to parseItems together with the parser; it produces one T from a SourceHelper.
     */
    private final Function<SourceHelper, T> creator;

    public TwBouleArrayCallback(R target, RequestStateParser<T, SourceHelper> parser,
                                InvalidSessionHandler invalidSessionHandler,
                                HttpExceptionHandler httpExceptionHandler,
                                JsonResponseConverter jsonResponseConverter, Function<SourceHelper, T> creator) {
        super(target, parser, invalidSessionHandler, httpExceptionHandler, jsonResponseConverter);
        this.creator = creator;
    }

    @Override
    public void onSuccess(SourceHelper response) {
        // The same target fills two arguments, because the R bound makes it both a RequestState
        // and a BouleArray.
        TwResponseParserUtil.parseItems(target, target, parser, response, creator);
    }
}
