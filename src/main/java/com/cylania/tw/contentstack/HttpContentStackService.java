/*
 * Fetches entries over HTTP and parses the JSON responses into entry objects. Every request goes
 * through fetchDelivery, which joins the path parts onto the base url and takes its headers and
 * query values from getParams. A list fetch first reads one page together with the total count; if
 * more pages exist, it requests all the rest at once and appends them in page order before it
 * marks the returned state loaded. A single-entry fetch adds the uid as the last path part and
 * parses the entry object.
 */
package com.cylania.tw.contentstack;

import com.cylania.mapping.SourceHelper;
import com.cylania.net.HttpClient;
import com.cylania.net.JsonResponseConverter;
import com.cylania.net.RequestParameters;
import com.cylania.tw.config.TwEnvironment;
import com.cylania.util.AllRequestState;
import com.cylania.util.URLUtil;
import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Reads entries from the Contentstack delivery API under BASE_URL, paging through lists of up to
 * MAX_ENTRIES_PER_PAGE entries. The system property {@code tw.content-stack-url}, when set,
 * replaces BASE_URL, like the settings of TwProductionEnvironment.
 */
@Reusable
public class HttpContentStackService implements ContentStackService {
    static final String BASE_URL = "https://cdn.contentstack.io/v3";
    static final String CONTENT_TYPES = "content_types";
    static final String ENTRIES = "entries";
    /**
     * Page size used to turn the total count into a page count and a skip offset for each page; no
     * page size parameter is sent.
     */
    static final int MAX_ENTRIES_PER_PAGE = 100;

    private final String deliveryToken;
    private final String apiKey;
    private final TwEnvironment twEnvironment;

    private final HttpClient httpClient;
    private final JsonResponseConverter jsonResponseConverter;

    @Inject
    public HttpContentStackService(@Named("ContentStackDeliveryToken") String deliveryToken,
                                   @Named("ContentStackApiKey") String apiKey,
                                   TwEnvironment twEnvironment,
                                   HttpClient httpClient,
                                   JsonResponseConverter jsonResponseConverter) {
        this.httpClient = httpClient;
        this.jsonResponseConverter = jsonResponseConverter;
        this.deliveryToken = deliveryToken;
        this.apiKey = apiKey;
        this.twEnvironment = twEnvironment;
    }

    private WrappedRequestState<SourceHelper> fetchDelivery(RequestParameters requestParameters, String... pathParts) {
        // The system property is read on every request, so a change at runtime takes effect on the
        // next call.
        String url = URLUtil.appendPartsToPath(System.getProperty("tw.content-stack-url", BASE_URL), pathParts);
        return httpClient.getAsync(
                url,
                requestParameters,
                jsonResponseConverter
        );
    }

    /**
     * Sends the token and api key as headers and the environment as a query value; skip is left
     * out for the first page.
     */
    private RequestParameters getParams(boolean includeCount, int skip) {
        RequestParameters requestParameters = new RequestParameters();
        requestParameters.addHeader("access_token", deliveryToken);
        requestParameters.addHeader("api_key", apiKey);
        requestParameters.add("environment", twEnvironment.getContentStackEnvironment());
        requestParameters.add("include_count", includeCount);
        if (skip > 0) {
            requestParameters.add("skip", skip);
        }
        return requestParameters;
    }

    @Override
    public <T extends ContentStackEntry> WrappedRequestState<List<T>> fetchEntries(ContentStackContentType<T> contentType) {
        WrappedRequestState<List<T>> wrappedRequestState = new WrappedRequestState<>();
        // Only the first page asks for include_count, because its count decides how many more
        // pages to request.
        RequestParameters params = getParams(true, 0);
        fetchDelivery(
                params,
                CONTENT_TYPES,
                contentType.getIdentifier(),
                ENTRIES
        ).thenAccept(sourceHelper -> {
            int count = ContentStackParserUtil.parseCount(sourceHelper);
            // Ceiling division: a count of 250 gives (250 + 99) / 100 = 3 pages, 100 gives 1, and
            // 0 gives 0, which takes the single-page branch.
            int iterations = (count + MAX_ENTRIES_PER_PAGE - 1) / MAX_ENTRIES_PER_PAGE;
            List<T> entries = ContentStackParserUtil.parseEntries(contentType, sourceHelper);
            if (iterations <= 1) {
                wrappedRequestState.setLoaded(entries);
            } else {
                // Pages 1 to iterations - 1 are requested together, and page n skips n * 100
                // entries, so with 3 pages the requests skip 100 and 200.
                List<WrappedRequestState<SourceHelper>> entryRequestStates = IntStream.range(1, iterations)
                    .mapToObj(n -> fetchDelivery(
                            getParams(false, n * MAX_ENTRIES_PER_PAGE),
                            CONTENT_TYPES,
                            contentType.getIdentifier(),
                            ENTRIES
                    )).collect(Collectors.toList());
                AllRequestState.from(entryRequestStates).addCompleteListener(results ->  {
                    // A failed page fails the whole list.
                    if (results.isError()) {
                        wrappedRequestState.syncWithAnotherRequest(results);
                        return;
                    }
                    // Results are read from entryRequestStates in request order, so the entries
                    // after the first page stay in page order.
                    entries.addAll(
                            entryRequestStates.stream()
                                    .map(it -> ContentStackParserUtil.parseEntries(contentType, it.getValue()))
                                    .flatMap(List::stream)
                                    .collect(Collectors.toList())
                    );
                    wrappedRequestState.setLoaded(entries);
                });
            }
        }).onError(wrappedRequestState::syncWithAnotherRequest);
        // The state is returned before loading; a failed request fails it.
        return wrappedRequestState;
    }

    @Override
    public <T extends ContentStackEntry> WrappedRequestState<T> fetchEntry(ContentStackEntryIdentifier<T> entryIdentifier) {
        // The uid is appended as a path part and the response's entry object is parsed; the value
        // is null if that object is absent.
        return fetchDelivery(
                getParams(false, 0),
                CONTENT_TYPES,
                entryIdentifier.getContentType().getIdentifier(),
                ENTRIES,
                entryIdentifier.getUid()
        ).thenApply(it -> ContentStackParserUtil.parseEntry(entryIdentifier, it));
    }
}
