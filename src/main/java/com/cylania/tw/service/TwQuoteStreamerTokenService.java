/*
 * Fetches a quote streamer token by asking the HTTP client to show the "quote-streamer-tokens"
 * resource into a fresh WrappedTwResponse. The shared PARSER fills that response. It either
 * records an error or loads a QuoteStreamerTokenAuthResult built from the token, three URLs and an
 * access level.
 */
package com.cylania.tw.service;

import com.cylania.mapping.SourceHelper;
import com.cylania.tw.model.QuoteStreamerTokenAuthResult;
import com.cylania.tw.model.WrappedTwResponse;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.util.RequestStateModelParser;

import dagger.Reusable;

import javax.inject.Inject;

import tasty.common.util.TextCase;

@Reusable
public class TwQuoteStreamerTokenService {
    public static final RequestStateModelParser<WrappedTwResponse<QuoteStreamerTokenAuthResult>> PARSER = new RequestStateModelParser<WrappedTwResponse<QuoteStreamerTokenAuthResult>>() {
        @Override
        public void parse(WrappedTwResponse<QuoteStreamerTokenAuthResult> requestState, SourceHelper data) {
            String token = data.get("token");
            // A missing or blank token stops parsing with an error message, so the URLs and level
            // are never read and nothing is marked loaded.
            if (!TextCase.hasText(token)) {
                requestState.setErrorMessage("Invalid token");
                return;
            }
            String streamerUrl = data.get("streamer-url");
            String websocketUrl = data.get("websocket-url");
            String dxlinkUrl = data.get("dxlink-url");
            QuoteStreamerTokenAuthResult.Level level = QuoteStreamerTokenAuthResult.Level.parse(data.get("level"));
            requestState.setLoaded(new QuoteStreamerTokenAuthResult(token, streamerUrl, websocketUrl, dxlinkUrl, level));
        }
    };

    private final TwHttpClient twHttpClient;

    @Inject
    public TwQuoteStreamerTokenService(TwHttpClient twHttpClient) {
        this.twHttpClient = twHttpClient;
    }

    public WrappedTwResponse<QuoteStreamerTokenAuthResult> fetchToken() {
        WrappedTwResponse<QuoteStreamerTokenAuthResult> auth = new WrappedTwResponse<>();
        // The same response object handed to show is returned, so callers read either its loaded
        // result or its error message from it.
        twHttpClient.show(auth, PARSER, "quote-streamer-tokens");
        return auth;
    }
}
