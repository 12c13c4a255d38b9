/*
 * Fills quote snapshots of underlying securities with data from the market-metrics endpoint, using
 * the client named "vastHttpClient" and TwMarketMetricsParser. updateSnapshots sends a single
 * request when there are at most 150 keys. Larger key sets are split into batches that are
 * requested strictly one after another, each starting only when the previous one completes. The
 * shared QuoteSnapshots is marked loaded only after the last batch finishes.
 */
package com.cylania.tw.service;

import com.cylania.model.QuoteSnapshots;
import com.cylania.net.RequestParameters;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.parser.TwMarketMetricsParser;
import com.cylania.util.ListBatchUtil;

import dagger.Reusable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import tasty.common.util.CollectionUtil;

@Reusable
public class TwMarketMetricQuoteSnapshotService extends TwBaseQuoteSnapshotService {

  /**
   * Largest number of symbols sent in one request; for example, 151 keys become two batches of 150
   * and 1.
   */
  public static final int BATCH_SIZE = 150;

  private final TwHttpClient httpClient;
  private final TwMarketMetricsParser marketMetricsParser;

  @Inject
  public TwMarketMetricQuoteSnapshotService(@Named("vastHttpClient") TwHttpClient httpClient,
      TwMarketMetricsParser marketMetricsParser) {

    this.httpClient = httpClient;
    this.marketMetricsParser = marketMetricsParser;
  }

  @Override
  public QuoteSnapshots<UnderlyingQuote> updateSnapshots(QuoteSnapshots<UnderlyingQuote> quoteSnapshots,
      Collection<Security> keys) {

    // With no keys, no request is made and the snapshots come back as given.
    if (CollectionUtil.isNotEmpty(keys)) {
      if (keys.size() > BATCH_SIZE) {
        // Split into multiple batches
        List<List<Security>> batches = ListBatchUtil.intoBatches(
            keys instanceof List ? (List<Security>) keys : new ArrayList<>(keys), BATCH_SIZE);
        // In the batched path no request runs against the shared snapshots themselves, so their
        // state is reset here and only recursiveFetch marks them loaded at the end.
        quoteSnapshots.resetRequestState();
        // Returns immediately; the remaining batches keep running through complete listeners on
        // the intermediate snapshots.
        recursiveFetch(quoteSnapshots, batches.iterator());
      } else {
        // Only a single request
        return singleFetch(quoteSnapshots, keys);
      }
    }
    return quoteSnapshots;
  }

  /**
   * Sends one batch per call and registers the next call as that batch's complete listener, so
   * batches run in order, one at a time. Each batch gets its own snapshots, sized to the batch and
   * seeded with the entries the shared set already holds for those keys. The listener ignores the
   * outcome, so a failed batch still moves on to the next.
   */
  private void recursiveFetch(QuoteSnapshots<UnderlyingQuote> quoteSnapshots, Iterator<List<Security>> iterator) {
    if (!iterator.hasNext()) {
      // Iterator exhausted: every batch has completed, so only now is the shared set marked
      // loaded.
      quoteSnapshots.setLoaded();
    } else {
      List<Security> keys = iterator.next();
      QuoteSnapshots<UnderlyingQuote> intermediateSnapshots = new QuoteSnapshots<>(UnderlyingQuote.class,
          QuoteSnapshots.UNDERLYING_QUOTE_CREATOR, keys.size());
      intermediateSnapshots.addAll(quoteSnapshots.findByKeys(keys));
      singleFetch(intermediateSnapshots, keys);
      intermediateSnapshots.addCompleteListener(rs -> recursiveFetch(quoteSnapshots, iterator));
    }
  }

  /**
   * Joins the translated symbols with commas, so three securities give "A,B,C", and sends them as
   * the "symbols" parameter for the parser to fill quoteSnapshots. At least one key is required,
   * since the first element is read without a hasNext check.
   */
  private QuoteSnapshots<UnderlyingQuote> singleFetch(QuoteSnapshots<UnderlyingQuote> quoteSnapshots, Collection<Security> keys) {
    StringBuilder stringBuilder = new StringBuilder();
    Iterator<Security> iterator = keys.iterator();
    stringBuilder.append(TwSymbolUtil.INSTANCE.translate(iterator.next()));
    while (iterator.hasNext()) {
      Security next = iterator.next();
      stringBuilder.append(",").append(TwSymbolUtil.INSTANCE.translate(next));
    }
    RequestParameters requestParameters = new RequestParameters().add("symbols", stringBuilder.toString());
    // Reset before the request is issued so the snapshots reflect this request rather than an
    // earlier one.
    quoteSnapshots.resetRequestState();
    httpClient.show(requestParameters, quoteSnapshots, marketMetricsParser, "market-metrics");
    return quoteSnapshots;
  }
}
