/*
 * Constructing the manager registers an observer, so every stockSubscribe event from QuoteService
 * forwards its quotes to subscribeToQuotes.
 */
package com.cylania.marketmetrics;

import com.cylania.boule.Observer;
import com.cylania.service.QuoteService;
import com.cylania.service.QuoteServiceEvent;

import dagger.Reusable;

import javax.inject.Inject;

@Reusable
public class MarketMetricsStreamerManager {
    @Inject
    public MarketMetricsStreamerManager(final QuoteService quoteService, final MarketMetricsStreamer marketMetricsStreamer) {
        // Nothing is stored on the instance; the link exists only once the manager is constructed.
        quoteService.addObserver(QuoteServiceEvent.Type.stockSubscribe, new Observer<QuoteServiceEvent>() {
            @Override
            public void observe(final QuoteServiceEvent event) {
                marketMetricsStreamer.subscribeToQuotes(event.getQuotes());
            }
        });
    }
}
