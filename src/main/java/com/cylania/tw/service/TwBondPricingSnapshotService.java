/*
 * Requests a bond price quote for an account. It posts a serialized security entry to the
 * account's request-for-quote endpoint and parses the reply together with the caller's entry and
 * bond details. Both public methods share one private path and differ only in a flag that selects
 * the normal quote or the lowest-quantity quote. A new JSON body is built on each call, so
 * requests share no state.
 */
package com.cylania.tw.service;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.json.JsonObjectBuilder;
import com.cylania.mapping.SourceHelper;
import com.cylania.model.BondDetails;
import com.cylania.model.BondPricingSnapshot;
import com.cylania.service.BondPricingSnapshotService;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.parser.TwBondPricingSnapshotParser;
import com.cylania.tw.serializer.TwPricingSnapshotRequestSerializer;
import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import javax.inject.Inject;

@Reusable
public class TwBondPricingSnapshotService implements BondPricingSnapshotService {
    
    private final TwHttpClient httpClient;
    private final JsonBuilderFactory jsonBuilderFactory;

    @Inject
    public TwBondPricingSnapshotService(TwHttpClient httpClient, JsonBuilderFactory jsonBuilderFactory) {
        this.httpClient = httpClient;
        this.jsonBuilderFactory = jsonBuilderFactory;
    }
    
    @Override
    public WrappedRequestState<BondPricingSnapshot> getPricingSnapshot(
            Account account,
            SecurityEntry securityEntry,
            BondDetails bondDetails
    ) {
        return getPricingSnapshot(account, securityEntry, bondDetails, false);
    }
    
    /**
     * useLowestQuantity is inverted before it reaches the serializer. The normal quote therefore
     * passes true as the serializer's third argument, and the lowest-quantity quote passes false.
     */
    private WrappedRequestState<BondPricingSnapshot> getPricingSnapshot(
            Account account,
            SecurityEntry securityEntry,
            BondDetails bondDetails,
            boolean useLowestQuantity
    ) {
        JsonObjectBuilder postRequestBodyBuilder = jsonBuilderFactory.createObject();
        TwPricingSnapshotRequestSerializer.INSTANCE.serialize(
                securityEntry,
                postRequestBodyBuilder,
                !useLowestQuantity
        );
        // Posts to accounts/{accountId}/request-for-quote. The parser also receives securityEntry
        // and bondDetails, so the snapshot can draw on the caller's inputs as well as the
        // response.
        return httpClient.createAsync2Parse(postRequestBodyBuilder, ACCOUNTS, account.getAccountId(), REQUEST_FOR_QUOTE)
                .thenApply((SourceHelper snapshotResponseObject) -> TwBondPricingSnapshotParser.parsePricingSnapshot(
                        snapshotResponseObject, securityEntry, bondDetails
                ));
        
    }

    @Override
    public WrappedRequestState<BondPricingSnapshot> getLowestQuantityPricingSnapshot(
            Account account,
            SecurityEntry securityEntry,
            BondDetails bondDetails
    ) {
        // Same request as getPricingSnapshot; only the serializer flag differs.
        return getPricingSnapshot(account, securityEntry, bondDetails, true);
    }

    private static final String REQUEST_FOR_QUOTE = "request-for-quote";
    private static final String ACCOUNTS = "accounts";
}
