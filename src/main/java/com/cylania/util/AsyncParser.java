package com.cylania.util;

/**
 * Performs an asynchronous operation that updates a target from a source.
 *
 * @param <TargetType>
 * @param <SourceType>
 */
public interface AsyncParser<TargetType, SourceType> {

    /**
     * Start async op. The returned state reports when the operation has completed or failed.
     */
    RequestState parse(TargetType parserType, SourceType parserResponse);
}
