/*
 * Fetches one index resource from the Vast base url and maps its JSON items to objects built by
 * the caller. The base url is read from the environment once, in the constructor, so an instance
 * keeps using it for every later call. Each fetch chains three async steps: get the response and
 * convert it to JSON, pass it through the TW response util, then parse the items array with the
 * creator.
 */
package com.cylania.tw.net;

import com.cylania.mapping.SourceHelper;
import com.cylania.net.HttpClient;
import com.cylania.net.JsonResponseConverter;
import com.cylania.net.RequestParameters;
import com.cylania.tw.config.TwEnvironment;
import com.cylania.tw.parser.TwParseUtil;
import com.cylania.tw.parser.TwResponseParserUtil;
import com.cylania.util.URLUtil;
import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import java.util.List;
import java.util.function.Function;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Reads public resources from the Vast url. No auth token is sent and an invalid session is
 * ignored, so it works before login.
 */
@Reusable
public class VastNoAuthHttpClient {
    private final String vastUrl;
    private final HttpClient httpClient;
    private final JsonResponseConverter jsonResponseConverter;

    @Inject
    public VastNoAuthHttpClient(TwEnvironment twEnvironment,
                                @Named("noOpInvalidSessionHandlerHttpClient") HttpClient httpClient,
                                JsonResponseConverter jsonResponseConverter) {
        // Every fetchIndex call joins its path onto this value, so the base url is fixed for the
        // life of the instance.
        this.vastUrl = twEnvironment.getVastUrl();
        this.httpClient = httpClient;
        this.jsonResponseConverter = jsonResponseConverter;
    }

    /**
     * Fetches the items of an index resource and turns each into a T with the creator.
     */
    public <T> WrappedRequestState<List<T>> fetchIndex(String path, Function<SourceHelper, T> creator) {
        final String url = URLUtil.appendPartsToPath(vastUrl, path);
        final RequestParameters parameters = new RequestParameters();
        // The header name and value come from TwHttpClient, so requests from both clients carry
        // the same accept-version.
        parameters.addHeader(TwHttpClient.ACCEPT_VERSION_HEADER, TwHttpClient.DEFAULT_VERSION);
        return httpClient.getAsync(url, parameters, jsonResponseConverter)
                .thenCompose(TwResponseParserUtil::handleResponseAsync)
                .thenApply(data -> TwParseUtil.parseItemsArray(data, creator));
    }
}
