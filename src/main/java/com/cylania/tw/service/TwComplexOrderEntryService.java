/*
 * Places, forces, previews, edits and cancels complex orders for an account through
 * accounts/{id}/complex-orders. Place and force share one private path that serializes the whole
 * entry and tags it with a source identifier. That path fills the same entry object asynchronously
 * from the response or the error, so callers watch the returned entry rather than a separate
 * handle. Both preflight calls create a PreflightResult, start a nbboSnapshotService request into
 * it, then post a dry-run to the same endpoint. Edits send only the ratio price threshold: as a
 * PATCH for a real edit, and as a dry-run post for an edit preview.
 */
package com.cylania.tw.service;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.json.JsonObjectBuilder;
import com.cylania.orderEntry.model.PreflightResult;
import com.cylania.service.PlatformDetails;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.ComplexOrderEntry;
import com.cylania.trade.model.ComplexOrderStatus;
import com.cylania.trade.service.ComplexOrderEntryService;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.parser.TwComplexOrderEntryParser;
import com.cylania.tw.parser.TwErrorParser;
import com.cylania.tw.parser.TwPreflightResponseParser;
import com.cylania.tw.serializer.TwComplexOrderEntrySerializer;
import com.cylania.util.RequestState;

import dagger.Reusable;

import javax.inject.Inject;

@Reusable
public class TwComplexOrderEntryService implements ComplexOrderEntryService {

    private final TwHttpClient twHttpClient;
    private final JsonBuilderFactory jsonBuilderFactory;
    private final PlatformDetails platformDetails;
    private final TwNbboSnapshotService nbboSnapshotService;

    @Inject
    public TwComplexOrderEntryService(TwHttpClient twHttpClient,
                                      JsonBuilderFactory jsonBuilderFactory,
                                      PlatformDetails platformDetails,
                                      TwNbboSnapshotService nbboSnapshotService) {
        this.twHttpClient = twHttpClient;
        this.jsonBuilderFactory = jsonBuilderFactory;
        this.platformDetails = platformDetails;
        this.nbboSnapshotService = nbboSnapshotService;
    }

    @Override
    public ComplexOrderEntry place(Account account, ComplexOrderEntry complexOrderEntry) {
        return place(complexOrderEntry, "accounts", account.getAccountId(), COMPLEX_ORDERS);
    }

    @Override
    public ComplexOrderEntry force(Account account, ComplexOrderEntry complexOrderEntry) {
        // Same as place, but with a trailing force segment, so the post goes to
        // accounts/{id}/complex-orders/force.
        return place(complexOrderEntry, "accounts", account.getAccountId(), COMPLEX_ORDERS, "force");
    }

    @Override
    public PreflightResult preflight(Account account, ComplexOrderEntry complexOrderEntry) {
        JsonObjectBuilder builder = jsonBuilderFactory.createObject();
        TwComplexOrderEntrySerializer.INSTANCE.serialize(complexOrderEntry, builder);
        PreflightResult preflightResult = new PreflightResult();
        // The snapshot request and the dry-run below both write into the same PreflightResult that
        // is returned.
        nbboSnapshotService.request(complexOrderEntry, preflightResult);
        twHttpClient.create(
                builder,
                preflightResult,
                TwPreflightResponseParser.INSTANCE,
                "accounts", account.getAccountId(), COMPLEX_ORDERS, "dry-run"
        );
        // Buying power comes from the Account object already held, not from the dry-run response.
        preflightResult.setStockBuyingPower(account.getStockBuyingPower());
        return preflightResult;
    }

    @Override
    public RequestState cancel(Account account, String orderId) {
        // The returned RequestState comes straight from the client; no order object is updated.
        return twHttpClient.deleteAsync2Parse(
                "accounts", account.getAccountId(), COMPLEX_ORDERS, orderId
        );
    }

    @Override
    public RequestState edit(Account account, ComplexOrderStatus complexOrderStatus, ComplexOrderEntry complexOrderEntry) {
        // The entry doubles as the request state returned to the caller, so its previous state is
        // cleared before the new request reports into it.
        complexOrderEntry.resetRequestState();
        JsonObjectBuilder requestPayloadBuilder = jsonBuilderFactory.createObject();
        // Only the ratio price threshold goes into the PATCH body; no other field of the entry is
        // sent. Success marks the entry loaded, and an error is recorded on it.
        TwComplexOrderEntrySerializer.addRatioPriceThreshold(complexOrderEntry, requestPayloadBuilder);
        twHttpClient.patchAsync2Parse(
                requestPayloadBuilder,
                "accounts", account.getAccountId(), COMPLEX_ORDERS, complexOrderStatus.getId()
        ).thenAccept(e -> complexOrderEntry.setLoaded())
        .onError(requestState -> TwErrorParser.handleAsyncErrorHandler(complexOrderEntry, requestState));
        return complexOrderEntry;
    }

    @Override
    public PreflightResult editOrderPreflight(Account account, ComplexOrderEntry complexOrderEntry, ComplexOrderStatus complexOrderStatus) {
        PreflightResult preflightResult = new PreflightResult();
        // Unlike preflight, this dry-run carries only the ratio price threshold. It posts to
        // complex-orders/{orderId}/dry-run.
        nbboSnapshotService.request(complexOrderEntry, preflightResult);
        JsonObjectBuilder requestPayloadBuilder = jsonBuilderFactory.createObject();
        TwComplexOrderEntrySerializer.addRatioPriceThreshold(complexOrderEntry, requestPayloadBuilder);
        twHttpClient.create(
                requestPayloadBuilder,
                preflightResult,
                TwPreflightResponseParser.INSTANCE,
                "accounts", account.getAccountId(), COMPLEX_ORDERS, complexOrderStatus.getId(), "dry-run"
        );
        return preflightResult;
    }

    private ComplexOrderEntry place(ComplexOrderEntry complexOrderEntry, String...paths) {
        // Cleared first, so that the state left by an earlier place or force call on this entry
        // does not leak into the new one.
        complexOrderEntry.resetRequestState();
        JsonObjectBuilder payload = jsonBuilderFactory.createObject();
        TwComplexOrderEntrySerializer.INSTANCE.serialize(complexOrderEntry, payload);
        // Adds a source field from platformDetails on top of the serialized entry; neither
        // preflight body includes it.
        payload.put("source", platformDetails.toSourceIdentifier());
        // On success the response is parsed back into the same entry, and on failure the error is
        // recorded on it, so both outcomes surface through the returned object.
        twHttpClient.createAsync2Parse(payload, paths)
                .thenAccept(result -> TwComplexOrderEntryParser.INSTANCE.parse(complexOrderEntry, result))
                .onError(requestState -> TwErrorParser.handleAsyncErrorHandler(complexOrderEntry, requestState));
        return complexOrderEntry;
    }

    public static final String COMPLEX_ORDERS = "complex-orders";

}
