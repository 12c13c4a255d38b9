/*
 * Shared HTTP layer for the research and news services. It puts a fixed proxy base path in front
 * of every request path and sends the request through the injected TwHttpClient. Single-object
 * responses are parsed by showAsync2Parse and lists by indexAsync2Parse, each with the parser the
 * caller supplies. It also builds request parameters for a security, taking the exchange from the
 * latest quote that QuoteService already holds.
 */
package com.cylania.tw.refinitiv;

import com.cylania.mapping.SourceHelper;
import com.cylania.net.RequestParameters;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import java.util.Collection;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.inject.Inject;
import javax.inject.Named;

import tasty.common.util.ArrayUtil;
import tasty.common.util.TextCase;

@Reusable
public class RefinitivProxyClient {
    private static final String TASTY_PATH = "tasty";
    private static final String CACHE_PROXY_PATH = "refinitiv-proxy";
    /**
     * Order matters: refinitiv-proxy comes first and tasty second, ahead of every caller-supplied
     * segment.
     */
    private static final String[] BASE_PATH = {CACHE_PROXY_PATH, TASTY_PATH};

    private final QuoteService quoteService;
    private final TwHttpClient vastHttpClient;

    @Inject
    public RefinitivProxyClient(@Named("vastHttpClient") TwHttpClient vastHttpClient, QuoteService quoteService) {
        this.vastHttpClient = vastHttpClient;
        this.quoteService = quoteService;
    }

    private String getExchange(Security security) {
        // If peek finds no quote, the exchange is null and that null goes into the request
        // parameters unchanged.
        final var quote = quoteService.peek(security);
        return quote == null ? null : quote.getExchange();
    }

    public <T> WrappedRequestState<T> fetch(Function<SourceHelper, T> parserFunc, String... path) {
        // No parameters given. The path passes through toFullPath, so fetch(p, "news", "7")
        // requests refinitiv-proxy/tasty/news/7.
        return vastHttpClient.showAsync2Parse(parserFunc, toFullPath(path));
    }

    public <T> WrappedRequestState<List<T>> fetchMany(Function<SourceHelper, T> parserFunc, String... path) {
        // Passes a new, empty RequestParameters so that both list overloads end in the same call.
        return fetchMany(parserFunc, new RequestParameters(), path);
    }

    public <T> WrappedRequestState<T> fetch(
            Function<SourceHelper, T> parserFunc,
            RequestParameters params,
            String... path) {
        return vastHttpClient.showAsync2Parse(parserFunc, params, toFullPath(path));
    }

    public <T> WrappedRequestState<List<T>> fetchMany(
            Function<SourceHelper, T> parserFunc,
            RequestParameters params,
            String... path) {
        // List responses go to indexAsync2Parse, which applies parserFunc to each record; single
        // objects use showAsync2Parse.
        return vastHttpClient.indexAsync2Parse(parserFunc, params, toFullPath(path));
    }

    public RequestParameters toFullSecurityParams(Security security) {
        // Adds the translated symbol to the base security parameters, so the request carries
        // instrument type, exchange and symbol.
        return toSecurityParams(security)
                .add("symbol", TwSymbolUtil.INSTANCE.translate(security));
    }

    public RequestParameters toSecurityParams(Security security) {
        // Both values come from the security: the asset type is converted to its TW form, and the
        // exchange comes from the cached quote.
        return new RequestParameters()
                .add("instrument-type", TwSymbolUtil.toTwAssetType(security.getAssetType()))
                .add("exchange", getExchange(security));
    }

    public RequestParameters toFullSecurityParams(Collection<Security> securities) {
        // Unlike the single-security overload, this sends only symbols, one symbol[] value per
        // security in stream order.
        return new RequestParameters()
                .addAll("symbol[]", securities.stream().map(s -> TwSymbolUtil.INSTANCE.translate(s)).collect(Collectors.toList()));
    }

    private String[] toFullPath(String... path) {
        // Puts BASE_PATH in front of the given segments, which keeps every request under the proxy
        // prefix.
        return ArrayUtil.concat(BASE_PATH, path);
    }
}
