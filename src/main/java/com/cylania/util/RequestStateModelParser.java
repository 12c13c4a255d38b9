/*
 * Narrows RequestStateParser to fill request states from a SourceHelper, and offers a parser that
 * ignores the response body.
 */
package com.cylania.util;

import com.cylania.mapping.SourceHelper;

public interface RequestStateModelParser<T extends RequestState> extends RequestStateParser<T, SourceHelper> {
    /**
     * @exclude
     */
    @Override
    void parse(T request, SourceHelper helper);

    /**
     * @exclude
     */
    RequestStateModelParser<RequestState> EMPTY_BODY_RESPONSE_PARSER = new RequestStateModelParser<RequestState>() {
        // Does nothing and leaves the request state as it is.
        @Override
        public void parse(RequestState request, SourceHelper helper) {}
    };
}
