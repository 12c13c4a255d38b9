/*
 * Callback that overrides onSuccess to fill its target with TwResponseParserUtil.parseBlob, while
 * failures keep the inherited handling.
 */
package com.cylania.tw.net;

import com.cylania.mapping.SourceHelper;
import com.cylania.net.HttpExceptionHandler;
import com.cylania.net.InvalidSessionHandler;
import com.cylania.net.JsonResponseConverter;
import com.cylania.tw.parser.TwResponseParserUtil;
import com.cylania.util.RequestStateParser;

public class TwBlobHttpCallback<T> extends TwSingularHttpCallback<T> {
    /**
     * The converter comes before the two handlers here, matching the superclass constructor, which
     * differs from BaseTwHttpCallback's order.
     */
    public TwBlobHttpCallback(T target, RequestStateParser<T, SourceHelper> parser,
                              JsonResponseConverter jsonResponseConverter,
                              InvalidSessionHandler invalidSessionHandler,
                              HttpExceptionHandler httpExceptionHandler) {
        super(target, parser, jsonResponseConverter, invalidSessionHandler, httpExceptionHandler);
    }

    @Override
    public void onSuccess(SourceHelper response) {
        TwResponseParserUtil.parseBlob(target, parser, response);
    }
}
