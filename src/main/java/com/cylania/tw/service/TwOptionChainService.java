/*
 * Loads option chains for an underlying security. getForUnderlyingSecurity chooses by asset type:
 * futures request futures-option-chains by product code, crypto gets an empty chain already marked
 * loaded, and any other asset requests option-chains by translated symbol. Each request returns a
 * chain object at once and fills it later through handleChainResponse, which parses a successful
 * response with the matching nested parser. On failure it treats 404 as an empty loaded chain,
 * parses any error body, or else mirrors the request's state onto the chain.
 */
package com.cylania.tw.service;

import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.FuturesOptionChain;
import com.cylania.trade.model.OptionChain;
import com.cylania.trade.model.Security;
import com.cylania.trade.service.OptionChainService;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.parser.TwFuturesNestedOptionChainParser;
import com.cylania.tw.parser.TwNestedOptionChainParser;
import com.cylania.tw.parser.TwResponseParserUtil;
import com.cylania.util.RequestState;
import com.cylania.util.RequestStateParser;
import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import javax.inject.Inject;

import tasty.common.util.TextCase;
import tasty.runloop.RunLoop;

@Reusable
public class TwOptionChainService implements OptionChainService {

    /**
     * Shared parser instances; the futures parser is used only for chains from
     * getForFutureSecurity.
     */
    private final TwNestedOptionChainParser parser = TwNestedOptionChainParser.INSTANCE;
    private final TwFuturesNestedOptionChainParser futuresParser = TwFuturesNestedOptionChainParser.INSTANCE;

    private final TwHttpClient twHttpClient;
    /**
     * Used to defer the handling of failed requests to a later run-loop turn.
     */
    private final RunLoop runLoop;

    @Inject
    public TwOptionChainService(TwHttpClient twHttpClient, RunLoop runLoop) {

        this.twHttpClient = twHttpClient;
        this.runLoop = runLoop;
    }

    /**
     * For assets without options, callers get a chain that is already loaded and empty, and no
     * request is sent.
     */
    private OptionChain createEmptyOptionChain(Security security) {
        OptionChain optionChain = new OptionChain();
        optionChain.setLoaded();
        optionChain.setUnderlyingSecurity(security);
        return optionChain;
    }

    private OptionChain getForEquitySecurity(Security security) {
        OptionChain optionChain = new OptionChain();
        final WrappedRequestState<SourceHelper> async = twHttpClient.showAsync(
                "option-chains",
                TwSymbolUtil.INSTANCE.translate(security),
                "nested");
        handleChainResponse(async, parser, optionChain);

        return optionChain;
    }

    private OptionChain getForFutureSecurity(Security security) {
        FuturesOptionChain optionChain = new FuturesOptionChain();
        final String productCode = TwSymbolUtil.INSTANCE.extractProductCode(security);
        // Without a usable product code, no request is sent; the chain carries an error message
        // and is not marked loaded.
        if (!TextCase.hasText(productCode)) {
            optionChain.setErrorMessage("Invalid product code: " + productCode);
            return optionChain;
        }

        final WrappedRequestState<SourceHelper> async = twHttpClient.showAsync(
                "futures-option-chains",
                productCode,
                "nested"
        );
        handleChainResponse(async, futuresParser, optionChain);

        return optionChain;
    }

    /**
     * The generic type lets one listener fill both plain and futures chains with the parser that
     * matches them.
     */
    private <T extends OptionChain> void handleChainResponse(WrappedRequestState<SourceHelper> async, RequestStateParser<T, SourceHelper> parser, T optionChain) {
        async.addCompleteListener(new RequestState.CompleteListener() {
            @Override
            public void onComplete(RequestState requestState) {
                // Success is handled right inside the listener: parse, then mark loaded.
                if (async.isLoaded()) {
                    TwResponseParserUtil.parseSingular(optionChain, parser, async.getValue());
                    optionChain.setLoaded();
                } else {
                    // All failure handling runs on the next run-loop turn instead of inside the
                    // listener.
                    runLoop.next(() -> {
                        // 404 means no chain exists for the underlying, so the result is a loaded,
                        // empty chain rather than an error.
                        if (async.getStatusCode() == 404) {
                            optionChain.setLoaded();
                        } else if (async.getValue() != null) {
                            optionChain.setStatusCode(async.getStatusCode());
                            TwResponseParserUtil.parseSingular(optionChain, parser, async.getValue());
                        } else {
                            // No body to parse, so the chain takes on the state of the failed
                            // request.
                            optionChain.syncWithAnotherRequest(async);
                        }
                    });
                }
            }
        });
    }

    @Override
    public OptionChain getForUnderlyingSecurity(Security underlyingSecurity) {
        // Only FUTURES and CRYPTO are singled out; any other asset type, including unfamiliar
        // ones, takes the equity path.
        if (AssetType.FUTURES == underlyingSecurity.getAssetType()) {
            return getForFutureSecurity(underlyingSecurity);

        } else if (AssetType.CRYPTO == underlyingSecurity.getAssetType()) {
            return createEmptyOptionChain(underlyingSecurity);

        } else {
            return getForEquitySecurity(underlyingSecurity);
        }
    }
}
