/*
 * Fetches entries asynchronously, either a whole content type list or one entry by its identifier;
 * both results arrive through a WrappedRequestState.
 */
package com.cylania.tw.contentstack;

import com.cylania.util.WrappedRequestState;

import java.util.List;

public interface ContentStackService {
    <T extends ContentStackEntry> WrappedRequestState<List<T>> fetchEntries(ContentStackContentType<T> contentType);

    <T extends ContentStackEntry> WrappedRequestState<T> fetchEntry(ContentStackEntryIdentifier<T> entryIdentifier);
}
