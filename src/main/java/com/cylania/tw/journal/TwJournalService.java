/*
 * Works with journal entries on the remote journal-entries endpoint through the HTTP client.
 * Entries are serialized into JSON object builders for create and edit, and created or listed
 * entries come back through the journal parser. Local helpers build an empty entry and a journal
 * order copied from an order status. Each remote call returns a WrappedRequestState for its
 * result.
 */
package com.cylania.tw.journal;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.json.JsonObjectBuilder;
import com.cylania.mapping.SourceHelper;
import com.cylania.net.RequestParameters;
import com.cylania.trade.model.ActionSecurityEntry;
import com.cylania.trade.model.OrderStatus;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.parser.TwJournalParser;
import com.cylania.tw.serializer.TwJournalEntrySerializer;
import com.cylania.util.RequestState;
import com.cylania.util.RequestStateParser;
import com.cylania.util.WrappedRequestState;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.inject.Inject;

public class TwJournalService
{
    public static final  String JOURNAL_ENDPOINT      = "journal-entries";
    /**
     * Parser for responses whose body is not needed: it only marks the request state loaded.
     */
    private static final RequestStateParser<RequestState, SourceHelper> EMPTY_RESPONSE_PARSER = new RequestStateParser<RequestState, SourceHelper>()
            {
                @Override
                public void parse(final RequestState source, final SourceHelper target)
                {
                    source.setLoaded();
                }
            };
    private final        TwHttpClient        httpClient;
    private final        JsonBuilderFactory  jsonBuilderFactory;

    /**
     * Copies the security, action and quantity of each leg into a new journal leg whose legPrice
     * stays NaN; an empty list gives an empty list.
     */
    private List<TwJournalOrderLeg> convertToJournalOrderLeg(final List<? extends ActionSecurityEntry> legs)
    {
        return legs.stream()
                .map(leg -> {
                    final TwJournalOrderLeg journalLeg = new TwJournalOrderLeg();
                    journalLeg.setSecurity(leg.getSecurity());
                    journalLeg.setAction(leg.getAction());
                    journalLeg.setQuantity(leg.getQuantity());
                    return journalLeg;
                })
                .collect(Collectors.toList());
    }

    public WrappedRequestState<TwJournalEntry> addJournalEntry(final TwJournalEntry entry)
    {
        final JsonObjectBuilder builder = jsonBuilderFactory.createObject();

        TwJournalEntrySerializer.INSTANCE.serialize(entry, builder);

        // The response is mapped through TwJournalParser::parse into the created entry.
        return httpClient.createAsync2Parse(builder, JOURNAL_ENDPOINT)
                .thenApply(TwJournalParser::parse);
    }

    public TwJournalEntry buildNewJournalEntry()
    {
        final TwJournalEntry entry = new TwJournalEntry();
        // Empty strings and a fresh list rather than nulls, so a new entry starts with no null
        // text or tags.
        entry.setTitle("");
        entry.setContent("");
        entry.setTags(new ArrayList<>());
        return entry;
    }

    public TwJournalOrder buildNewJournalOrder(final OrderStatus status)
    {
        final TwJournalOrder order = new TwJournalOrder();
        // Requires the status to have an underlying security; a null one throws here.
        order.setUnderlyingSymbol(status.getUnderlyingSecurity().getSymbol());

        order.setId(status.getOrderNumber());
        order.setReceivedAt(status.getReceivedAt());
        order.setOrderType(status.getOrderType());
        order.setLimitPrice(status.getLimitPrice());
        order.setStrategy(status.getStrategy());

        // Legs are copied into new objects rather than shared with the status.
        order.setLegs(convertToJournalOrderLeg(status.getEntryLegs()));

        return order;
    }

    public WrappedRequestState<TwJournalEntry> deleteJournalEntry(final TwJournalEntry entry)
    {
        return httpClient.deleteAsync2Parse(JOURNAL_ENDPOINT, entry.getId())
                .thenApply(ignore -> entry);
    }

    public WrappedRequestState<TwJournalEntry> editJournalEntry(final TwJournalEntry entry)
    {
        final JsonObjectBuilder builder = jsonBuilderFactory.createObject();

        TwJournalEntrySerializer.INSTANCE.serialize(entry, builder);

        // The state is created here and handed to update along with the parser above, whose only
        // work is marking it loaded, so no response data is read back into the entry.
        final WrappedRequestState<TwJournalEntry> result = new WrappedRequestState<>();
        httpClient.update(builder, result, EMPTY_RESPONSE_PARSER, JOURNAL_ENDPOINT, entry.getId());
        return result;
    }

    @Inject
    public TwJournalService(final TwHttpClient httpClient, final JsonBuilderFactory jsonBuilderFactory)
    {
        this.httpClient = httpClient;
        this.jsonBuilderFactory = jsonBuilderFactory;
    }

    public WrappedRequestState<List<TwJournalEntry>> getJournalEntries()
    {
        return httpClient.indexAsync2Parse(TwJournalParser::parse, JOURNAL_ENDPOINT);
    }

    public WrappedRequestState<List<TwJournalEntry>> getJournalEntriesByTag(final String tag)
    {
        final RequestParameters parameters = new RequestParameters();
        // Uppercased so the query matches the form in which addTag stores tags.
        parameters.add("tag", tag.toUpperCase());

        return httpClient.indexAsync2Parse(TwJournalParser::parse, parameters, JOURNAL_ENDPOINT);
    }

    public WrappedRequestState<List<TwJournalEntry>> getMoreJournalEntries(final String offset)
    {
        final RequestParameters parameters = new RequestParameters();
        // The offset is passed as given, as the page-offset query parameter.
        parameters.add("page-offset", offset);

        return httpClient.indexAsync2Parse(TwJournalParser::parse, parameters, JOURNAL_ENDPOINT);
    }
}
