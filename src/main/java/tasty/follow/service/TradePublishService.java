/*
 * Publishes an order to the follow service as JSON. publish converts the OrderStatus to a
 * JournalOrder, adds the optional strategy and one pricing snapshot, and serializes the order
 * under "order". It then adds the account id and underlying price fields and posts the body to the
 * configured path. Callers read the outcome from the returned RequestState.
 */
package tasty.follow.service;

import com.cylania.journal.JournalOrder;
import com.cylania.journal.JournalOrderConverter;
import com.cylania.journal.JournalOrderPricingSnapshot;
import com.cylania.json.JsonBuilderFactory;
import com.cylania.json.JsonObjectBuilder;
import com.cylania.strategy.model.StrategyPlay;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.util.QuotePriceFormatter;
import com.cylania.util.RequestState;
import com.cylania.util.RequestStateModelParser;

import java.util.Collections;

import tasty.common.Percent;
import tasty.follow.journal.JournalOrderSerializer;
import tasty.follow.net.FollowHttpClient;

public class TradePublishService {

    private final JournalOrderSerializer serializer = JournalOrderSerializer.INSTANCE;
    private final String path;
    private final FollowHttpClient followHttpClient;
    private final JsonBuilderFactory jsonBuilderFactory;
    private final JournalOrderConverter journalOrderConverter;

    public TradePublishService(
            String path,
            FollowHttpClient followHttpClient,
            JsonBuilderFactory jsonBuilderFactory,
            JournalOrderConverter journalOrderConverter) {
        this.path = path;
        this.followHttpClient = followHttpClient;
        this.jsonBuilderFactory = jsonBuilderFactory;
        this.journalOrderConverter = journalOrderConverter;
    }

    public RequestState publish(
            OrderStatus orderStatus,
            UnderlyingQuote underlyingQuote,
            Percent probabilityOfSuccess,
            StrategyPlay play) {
        JournalOrder order = journalOrderConverter.createFromOrderStatus(orderStatus);
        if (play != null) {
            // The strategy is set only when a play is given; otherwise the converter's value
            // stays.
            order.setStrategy(play.getStrategy().getDescription());
        }
        JournalOrderPricingSnapshot pricingSnapshot = new JournalOrderPricingSnapshot();
        pricingSnapshot.setImpliedVolatilityRank(underlyingQuote.getImpliedVolatilityRank());
        pricingSnapshot.setProbabilityOfSuccess(probabilityOfSuccess);
        // Exactly one snapshot is attached, holding the quote's IV rank and the caller's
        // probability of success.
        order.setPricingSnapshots(Collections.singletonList(pricingSnapshot));

        JsonObjectBuilder rootBuilder = jsonBuilderFactory.createObject();
        // Serialization writes into the nested "order" object, so the root gets only the fields
        // put on it below.
        JsonObjectBuilder orderBuilder = rootBuilder.createNestedObject("order");
        serializer.serialize(order, orderBuilder);

        rootBuilder.put("ext_account_id", orderStatus.getAccount().getExternalId());

        // The last price is written both at the root and inside "order". It goes in as a number
        // and as a string formatted by QuotePriceFormatter with the order status.
        double last = underlyingQuote.getLast();
        rootBuilder.put("underlying_price", last);
        orderBuilder.put("underlying_price", last);
        String priceStr = QuotePriceFormatter.format(last, orderStatus);
        rootBuilder.put("underlying_price_string", priceStr);
        orderBuilder.put("underlying_price_string", priceStr);

        RequestState requestState = new RequestState();
        // The response is handled by the empty-body parser, so only the request outcome lands in
        // requestState.
        followHttpClient.jsonPost(
                path,
                rootBuilder,
                requestState,
                RequestStateModelParser.EMPTY_BODY_RESPONSE_PARSER);
        return requestState;
    }
}
