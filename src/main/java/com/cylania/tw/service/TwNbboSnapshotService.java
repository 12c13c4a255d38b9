/*
 * Requests NBBO snapshot quotes for the underlyings of an order's stock legs and ties the result
 * to the preflight result's NBBO request state. A simple order is sent as a one-element list. A
 * complex order with a trigger order requests only that trigger order; otherwise all of its orders
 * are requested. The private request sends the distinct underlying symbols to nbbo-snapshot.
 */
package com.cylania.tw.service;

import com.cylania.orderEntry.model.PreflightResult;
import com.cylania.trade.model.ComplexOrderEntry;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.parser.TwNbboSnapshotResponseParser;
import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.inject.Inject;
import javax.inject.Named;

@Reusable
public class TwNbboSnapshotService {

  private final TwHttpClient vastHttpClient;

  public void request(OrderEntry entry, PreflightResult preflightResult) {
    request(Collections.singletonList(entry)).thenSyncWith(preflightResult.getNbboQuotesRs());
  }

  public void request(ComplexOrderEntry orderEntry, PreflightResult preflightResult) {
    // When a trigger order exists, the complex order's other orders are not looked up at all.
    if (orderEntry.hasTriggerOrder()) {
      request(orderEntry.getTriggerOrder(), preflightResult);
    } else {
      request(orderEntry.getOrders()).thenSyncWith(preflightResult.getNbboQuotesRs());
    }
  }

  private WrappedRequestState<List<Quote>> request(List<OrderEntry> entries) {
    // Only entries with at least one stock leg contribute, and the Set removes duplicates: two
    // orders on the same underlying yield one symbol. The Set's iteration order is unspecified, so
    // the joined symbol order may vary.
    Set<String> underlyingSymbols = entries.stream()
        .filter(orderEntry ->
            orderEntry.getEntryLegs()
                .stream()
                .anyMatch(SecurityEntry::isStock)).map(OrderEntry::getUnderlyingSecurity)
        .map(TwSymbolUtil.INSTANCE::translate)
        .collect(Collectors.toSet());

    // With no stock legs, no request is sent; callers get an already successful state whose value
    // is null rather than an empty list.
    return underlyingSymbols.isEmpty() ? WrappedRequestState.wrappedSuccess(null) :
        vastHttpClient.indexAsync2Parse(TwNbboSnapshotResponseParser.INSTANCE::parse, "nbbo-snapshot",
            String.join(",", underlyingSymbols));
  }

  @Inject
  public TwNbboSnapshotService(@Named("vastHttpClient") TwHttpClient vastHttpClient) {
    this.vastHttpClient = vastHttpClient;
  }
}
