/*
 * Turns failures during response parsing into a RuntimeException whose message is the raw response
 * content, keeping the original exception as its cause. One runParse overload runs a parser
 * directly against a request state; the other runs an asynchronous one.
 */
package com.cylania.net;

import com.cylania.mapping.RawAccessible;
import com.cylania.util.AsyncParser;
import com.cylania.util.RequestState;
import com.cylania.util.RequestStateParser;

public class DoughParseException extends RuntimeException {
    public DoughParseException(String message) {
        super(message);
    }

    public DoughParseException(String message, Throwable cause) {
        super(message, cause);
    }

    public static <T extends RequestState, S extends RawAccessible> void runParse(RequestStateParser<T, S> requestStateParser, T requestState, S converted) {
        try {
            requestStateParser.parse(requestState, converted);
        } catch (RuntimeException ex) {
            throw new DoughParseException(converted.getRawContent(), ex);
        }
    }

    public static <T extends RequestState, S extends RawAccessible> void runParse(AsyncParser<T, S> requestStateAsyncParser, T requestState, S converted) {
        try {
            // The async parser returns another request, and the given request state is synced with
            // it; a RuntimeException from either the parse or the sync is wrapped.
            requestState.syncWithAnotherRequest(requestStateAsyncParser.parse(requestState, converted));
        } catch (RuntimeException ex) {
            throw new DoughParseException(converted.getRawContent(), ex);
        }
    }
}
