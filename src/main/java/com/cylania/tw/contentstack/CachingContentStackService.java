/*
 * Wraps HttpContentStackService with two in-memory caches: one holds whole lists keyed by content
 * type, and one holds single entries keyed by uid. A list fetch fills both caches when it loads. A
 * single-entry miss is served by fetching the whole list for the entry's content type and then
 * reading the uid cache.
 */
package com.cylania.tw.contentstack;

import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

@Reusable
public class CachingContentStackService implements ContentStackService {
    /**
     * Filled only from list fetches, so an entry is found here only after its content type has
     * been loaded.
     */
    final Map<String, ContentStackEntry> entryCache = new HashMap<>();
    final Map<ContentStackContentType<?>, List<? extends ContentStackEntry>> collectionCache = new HashMap<>();

    private final HttpContentStackService httpService;

    @Inject
    public CachingContentStackService(HttpContentStackService httpService) {
        this.httpService = httpService;
    }

    @Override
    public <T extends ContentStackEntry> WrappedRequestState<List<T>> fetchEntries(ContentStackContentType<T> contentType) {
        // A hit returns an already loaded state and sends no request; the caches are written only
        // inside thenApply.
        List<T> cache = (List<T>) collectionCache.get(contentType);
        if (cache != null) {
            return WrappedRequestState.wrappedSuccess(cache);
        }

        return httpService.fetchEntries(contentType)
            .thenApply(entries -> {
                collectionCache.put(contentType, entries);
                for (T entry : entries) {
                    entryCache.put(entry.getUid(), entry);
                }

                return entries;
            });
    }

    @Override
    public <T extends ContentStackEntry> WrappedRequestState<T> fetchEntry(ContentStackEntryIdentifier<T> entryIdentifier) {
        String uid = entryIdentifier.getUid();
        T cache = (T)entryCache.get(uid);
        if (cache != null) {
            return WrappedRequestState.wrappedSuccess(cache);
        }

        // Loads the whole list for the entry's content type, then looks up the uid; if the list
        // has no entry with that uid, the result value is null.
        return fetchEntries(entryIdentifier.getContentType())
                .thenApply(entries -> (T)entryCache.get(uid));
    }
}
