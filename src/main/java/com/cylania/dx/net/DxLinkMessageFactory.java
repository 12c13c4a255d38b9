/*
 * Builds the JSON request messages a DXLink client sends, all starting from base, which stamps the
 * message type and channel number. Setup, auth and keepalive messages go to channel 0. Channel
 * requests, feed setup and subscriptions target whatever channel the caller passes. Subscriptions
 * for many symbols are split into batches, each becoming its own FEED_SUBSCRIPTION message. Feed
 * setup can list, per event type, the field names taken from that type's schema in the registry.
 * The builders are returned unsent, so the caller serializes and transmits them and controls the
 * order of messages.
 */
package com.cylania.dx.net;

import com.cylania.dx.net.eventSchema.DxEventSchemaRegistry;
import com.cylania.dx.net.eventSchema.EventSchema;
import com.cylania.json.JsonArrayBuilder;
import com.cylania.json.JsonBuilderFactory;
import com.cylania.json.JsonObjectBuilder;
import com.cylania.service.PlatformDetails;
import com.cylania.util.ListBatchUtil;

import dagger.Reusable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Stream;

import javax.inject.Inject;

@Reusable
public class DxLinkMessageFactory {

    /**
     * Prefix of the version string in the setup message, where it is followed by the platform
     * version and name.
     */
    static final String DX_LINK_PROTOCOL_VERSION = "0.1-js";

    // keep alive every 50 seconds
    public static final int KEEPALIVE_INTERVAL = 50;

    // timeout forty seconds after the KEEPALIVE_INTERVAL expected to receive a keep alive
    public static final int TIMEOUT = KEEPALIVE_INTERVAL + 40;

    final static int STOCK_SYMBOL_COUNT_LIMIT = 564;
    /**
     * Each threshold adds a quarter of its limit using integer division: 564 + 141 = 705 for
     * stocks and 432 + 108 = 540 for options.
     */
    final static int STOCK_SYMBOL_THRESHOLD = STOCK_SYMBOL_COUNT_LIMIT + (STOCK_SYMBOL_COUNT_LIMIT / 4);
    final static int OPTION_SYMBOL_COUNT_LIMIT = 432; // option only
    final static int OPTION_SYMBOL_THRESHOLD = OPTION_SYMBOL_COUNT_LIMIT + (OPTION_SYMBOL_COUNT_LIMIT / 4);
    final static int MESSAGE_BYTE_SIZE_LIMIT = 131072;

    final static String ADD = "add";
    final static String REMOVE = "remove";
    private final static String SYMBOL = "symbol", TYPE = "type";
    private final static int SETUP_CHANNEL = 0;
    /**
     * Its name is sent as acceptDataFormat, so every feed configuration built here requests the
     * COMPACT format.
     */
    private final static DataType DATA_TYPE = DataType.COMPACT;
    private final JsonBuilderFactory jsonBuilderFactory;
    private final PlatformDetails platformDetails;
    private final DxEventSchemaRegistry schemaRegistry;

    @Inject
    public DxLinkMessageFactory(final JsonBuilderFactory jsonBuilderFactory, final PlatformDetails platformDetails, DxEventSchemaRegistry schemaRegistry) {
        this.jsonBuilderFactory = jsonBuilderFactory;
        this.platformDetails = platformDetails;
        this.schemaRegistry = schemaRegistry;
    }

    /**
     * ListBatchUtil cuts the symbols into groups of at most batchSize, and each group becomes a
     * separate message with the same channel and event types. For example, 250 symbols with a
     * batch size of 100 give three messages of 100, 100 and 50 symbols. The count computed up
     * front only presizes the result list.
     */
    private List<JsonObjectBuilder> batchFeedSubscriptionEntries(final int channelId,
                                                                 final List<DxEventType> eventTypes,
                                                                 final Collection<String> symbols,
                                                                 final int batchSize,
                                                                 final String messageType) {
        final int batchCount = ListBatchUtil.calcBatchCount(symbols, batchSize);
        final List<JsonObjectBuilder> builders = new ArrayList<>(batchCount);
        ListBatchUtil.processInBatches(symbols, batchSize, batch -> {
            final JsonObjectBuilder builder = feedSubscription(channelId, eventTypes,
                    batch, messageType);
            builders.add(builder);
        });
        return builders;
    }

    /**
     * Emits one object per event type and symbol pair, grouped by type. For example, types [Quote,
     * Trade] with symbols [A, B] yield Quote/A, Quote/B, Trade/A, Trade/B. An empty list on either
     * side yields an empty array.
     */
    private static void subscriptionEntries(
            List<DxEventType> eventTypes, Collection<String> symbols,
            JsonArrayBuilder arrayBuilder) {
        for (DxEventType eventType : eventTypes) {
            for (String symbol : symbols) {
                arrayBuilder.addNestedObject()
                        .add(TYPE, eventType.name())
                        .add(SYMBOL, symbol);
            }
        }
    }

    private JsonObjectBuilder createSubscriptionMessage(DxLinkRequestMessageType messageType,
                                                        int channelId, List<DxEventType> eventTypes,
                                                        Collection<String> symbols, String prop) {
        // The prop argument names the array, so the same builder serves both "add" and "remove"
        // subscriptions.
        JsonObjectBuilder obj = base(messageType, channelId);
        JsonArrayBuilder arr = obj.createNestedArray(prop);
        subscriptionEntries(eventTypes, symbols, arr);
        return obj;
    }

    /**
     * Writes a single-entry array named by method, holding the type, symbol and fromTime
     * timestamp. It is static so callers can add a history entry to a builder they already hold.
     */
    public static void subscriptionHistory(final String method,
                                           final DxEventType eventType,
                                           final String symbol,
                                           long timestamp,
                                           JsonObjectBuilder builder) {
        builder.createNestedArray(method)
                .addNestedObject()
                .add(TYPE, eventType.name())
                .add(SYMBOL, symbol)
                .add("fromTime", timestamp);
    }

    public JsonObjectBuilder auth(final String auth) {
        return base(DxLinkRequestMessageType.AUTH, SETUP_CHANNEL).add("token", auth);
    }

    /**
     * Every message built by this class starts here, so each one carries a "type" set to the enum
     * name and a numeric "channel".
     */
    public JsonObjectBuilder base(DxLinkRequestMessageType messageType, int channelId) {
        return jsonBuilderFactory.createObject()
                .add("type", messageType.name())
                .add("channel", channelId);
    }

    public List<JsonObjectBuilder> batchFeedSubscriptionAdd(final int channelId,
                                                            final List<DxEventType> eventTypes,
                                                            final Collection<String> symbol,
                                                            final int batchSize) {
        return batchFeedSubscriptionEntries(channelId, eventTypes, symbol, batchSize, ADD);
    }

    public List<JsonObjectBuilder> batchFeedSubscriptionRemove(final int channelId,
                                                               final List<DxEventType> eventTypes,
                                                               final Collection<String> symbol,
                                                               final int batchSize) {
        return batchFeedSubscriptionEntries(channelId, eventTypes, symbol, batchSize, REMOVE);
    }

    /**
     * Always requests the FEED service. The contract travels inside a nested "parameters" object
     * rather than at the top level.
     */
    public JsonObjectBuilder channelRequest(final int channel, DxLinkContract contract) {
        return base(DxLinkRequestMessageType.CHANNEL_REQUEST, channel)
                .add("service", "FEED")
                .withNestedChild("parameters", builder -> {
                    builder.add("contract", contract.name());
                });
    }

    public JsonObjectBuilder createFeedConfiguration(DxLinkAggregationPeriod aggregationPeriod, DxEventType... eventTypes) {
        JsonObjectBuilder objectBuilder = jsonBuilderFactory.createObject();
        return addFeedConfiguration(objectBuilder, aggregationPeriod, schemaRegistry, eventTypes);
    }

    /**
     * A null registry omits acceptEventFields entirely, so only the aggregation period and data
     * format are sent. Otherwise each requested type gets an array named after it, filled with its
     * schema's expected field names in stream order.
     */
    public static JsonObjectBuilder addFeedConfiguration(
            JsonObjectBuilder objectBuilder,
            DxLinkAggregationPeriod aggregationPeriod, DxEventSchemaRegistry schemaRegistry, DxEventType... eventTypes) {
        objectBuilder.add("acceptAggregationPeriod", aggregationPeriod.getValue())
                .add("acceptDataFormat", DATA_TYPE.name());

        if (schemaRegistry != null) {
            JsonObjectBuilder eventFields = objectBuilder.createNestedObject("acceptEventFields");
            for (DxEventType eventType: eventTypes) {
                // getSafe is used for the lookup, and the raw type lets expectedFieldNamesStream
                // be cast to a stream of strings.
                @SuppressWarnings("rawtypes") EventSchema eventSchema = schemaRegistry.getSafe(eventType);
                JsonArrayBuilder arr = eventFields.createNestedArray(eventType.name());
                ((Stream<String>) eventSchema.expectedFieldNamesStream()).forEach(arr::add);
            }
        }
        return objectBuilder;
    }

    /**
     * Unlike createFeedConfiguration, which always uses the injected registry, this method takes
     * the registry as an argument. Passing null here drops the field lists from the FEED_SETUP
     * message.
     */
    public JsonObjectBuilder feedSetup(final int channelId,
                                       final DxLinkAggregationPeriod aggregationPeriod,
                                       DxEventSchemaRegistry schemaRegistry,
                                       final DxEventType... eventTypes) {
        return addFeedConfiguration(base(DxLinkRequestMessageType.FEED_SETUP, channelId),
                aggregationPeriod, schemaRegistry, eventTypes);
    }

    JsonObjectBuilder feedSubscription(final int channelId,
                                       final List<DxEventType> eventTypes,
                                       final Collection<String> symbols,
                                       final String messageType) {
        return createSubscriptionMessage(DxLinkRequestMessageType.FEED_SUBSCRIPTION,
                channelId, eventTypes, symbols, messageType);
    }

    public JsonObjectBuilder feedSubscriptionAddHistory(final int channelId,
                                                        final DxEventType eventType,
                                                        final String symbol,
                                                        long timestamp) {
        final JsonObjectBuilder obj = base(DxLinkRequestMessageType.FEED_SUBSCRIPTION, channelId);
        subscriptionHistory("add", eventType, symbol, timestamp, obj);
        return obj;
    }

    public JsonObjectBuilder feedSubscriptionRemoveHistory(final int channelId,
                                                           final DxEventType eventType,
                                                           final String symbol,
                                                           long timestamp) {
        final JsonObjectBuilder obj = base(DxLinkRequestMessageType.FEED_SUBSCRIPTION, channelId);
        subscriptionHistory("remove", eventType, symbol, timestamp, obj);
        return obj;
    }

    public JsonObjectBuilder keepAlive() {
        return base(DxLinkRequestMessageType.KEEPALIVE, SETUP_CHANNEL);
    }

    /**
     * Sends TIMEOUT, which is 50 + 40 = 90, both as its own keepalive timeout and as the one it
     * accepts. The version string has the form 0.1-js/<platform version>-<platform name>.
     */
    public JsonObjectBuilder setup() {
        return base(DxLinkRequestMessageType.SETUP, SETUP_CHANNEL)
                .add("keepaliveTimeout", TIMEOUT)
                .add("acceptKeepaliveTimeout", TIMEOUT)
                .add("version", DX_LINK_PROTOCOL_VERSION + "/" + platformDetails.getVersion() + "-" + platformDetails.getName());
    }

    private enum DataType {
        COMPACT, FULL
    }
}
