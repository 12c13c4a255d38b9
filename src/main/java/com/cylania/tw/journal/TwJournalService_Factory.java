/*
 * Dagger factory for the journal service: it holds providers for the HTTP client and the JSON
 * builder factory, and on each get it pulls one of each and constructs a new service through
 * newInstance.
 */
package com.cylania.tw.journal;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.tw.net.TwHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TwJournalService_Factory implements Factory<TwJournalService>
{
    private final Provider<TwHttpClient> httpClientProvider;
    private final Provider<JsonBuilderFactory> jsonBuilderFactoryProvider;

    @Override
    public TwJournalService get()
    {
        // Each call builds a new service; whether its dependencies are shared depends on what the
        // providers return.
        return newInstance(httpClientProvider.get(), jsonBuilderFactoryProvider.get());
    }

    public static TwJournalService_Factory create(final Provider<TwHttpClient> httpClientProvider, final Provider<JsonBuilderFactory> jsonBuilderFactoryProvider)
    {
        return new TwJournalService_Factory(httpClientProvider, jsonBuilderFactoryProvider);
    }

    /**
     * Skips the providers and builds the service directly from ready dependencies.
     */
    public static TwJournalService newInstance(final TwHttpClient httpClient, final JsonBuilderFactory jsonBuilderFactory)
    {
        return new TwJournalService(httpClient, jsonBuilderFactory);
    }

    public TwJournalService_Factory(final Provider<TwHttpClient> httpClientProvider, final Provider<JsonBuilderFactory> jsonBuilderFactoryProvider)
    {
        this.httpClientProvider = httpClientProvider;
        this.jsonBuilderFactoryProvider = jsonBuilderFactoryProvider;
    }
}
