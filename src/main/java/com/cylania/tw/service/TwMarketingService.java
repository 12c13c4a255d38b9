/*
 * Loads marketing art cards from the marketing/art-cards index through the client that sends no
 * authentication. Each entry is parsed with TwMarketingArtCard.parse, and the cards are returned
 * in random order.
 */
package com.cylania.tw.service;

import com.cylania.tw.model.TwMarketingArtCard;
import com.cylania.tw.net.VastNoAuthHttpClient;
import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

@Reusable
public class TwMarketingService {
    private final VastNoAuthHttpClient vastNoAuthHttpClient;

    @Inject
    public TwMarketingService(VastNoAuthHttpClient vastNoAuthHttpClient) {
        this.vastNoAuthHttpClient = vastNoAuthHttpClient;
    }

    public WrappedRequestState<List<TwMarketingArtCard>> fetchArtCards() {
        return vastNoAuthHttpClient.fetchIndex("marketing/art-cards",
                TwMarketingArtCard::parse).thenApply(list -> {
            // Shuffles in place, so the list the client produces must be mutable; each fetch
            // yields a fresh order.
            Collections.shuffle(list);
            return list;
        });
    }
}
