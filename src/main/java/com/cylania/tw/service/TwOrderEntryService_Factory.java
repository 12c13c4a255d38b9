/*
 * Builds a TwOrderEntryService from six providers. Each get() call reads every provider again and
 * passes the values to the injectable constructor in its parameter order: HTTP client, JSON
 * builder factory, platform details, account service, NBBO snapshot service, then web socket
 * streamer. create wraps the providers in a factory, and newInstance calls the constructor
 * directly with plain values. Keeping this argument order aligned with the constructor signature
 * is required, because all six parameters have distinct types but the call passes them
 * positionally.
 */
package com.cylania.tw.service;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.service.PlatformDetails;
import com.cylania.trade.service.AccountService;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.net.TwWebSocketStreamer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TwOrderEntryService_Factory implements Factory<TwOrderEntryService> {
  private final Provider<TwHttpClient> twHttpClientProvider;

  private final Provider<JsonBuilderFactory> jsonBuilderFactoryProvider;

  private final Provider<PlatformDetails> platformDetailsProvider;

  private final Provider<AccountService> accountServiceProvider;

  private final Provider<TwNbboSnapshotService> nbboSnapshotServiceProvider;

  private final Provider<TwWebSocketStreamer> webSocketStreamerProvider;

  public TwOrderEntryService_Factory(Provider<TwHttpClient> twHttpClientProvider,
      Provider<JsonBuilderFactory> jsonBuilderFactoryProvider,
      Provider<PlatformDetails> platformDetailsProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<TwNbboSnapshotService> nbboSnapshotServiceProvider,
      Provider<TwWebSocketStreamer> webSocketStreamerProvider) {
    this.twHttpClientProvider = twHttpClientProvider;
    this.jsonBuilderFactoryProvider = jsonBuilderFactoryProvider;
    this.platformDetailsProvider = platformDetailsProvider;
    this.accountServiceProvider = accountServiceProvider;
    this.nbboSnapshotServiceProvider = nbboSnapshotServiceProvider;
    this.webSocketStreamerProvider = webSocketStreamerProvider;
  }

  @Override
  public TwOrderEntryService get() {
    // Providers are read on every call, so whether the dependencies are shared depends on their
    // own providers.
    return newInstance(twHttpClientProvider.get(), jsonBuilderFactoryProvider.get(), platformDetailsProvider.get(), accountServiceProvider.get(), nbboSnapshotServiceProvider.get(), webSocketStreamerProvider.get());
  }

  public static TwOrderEntryService_Factory create(Provider<TwHttpClient> twHttpClientProvider,
      Provider<JsonBuilderFactory> jsonBuilderFactoryProvider,
      Provider<PlatformDetails> platformDetailsProvider,
      Provider<AccountService> accountServiceProvider,
      Provider<TwNbboSnapshotService> nbboSnapshotServiceProvider,
      Provider<TwWebSocketStreamer> webSocketStreamerProvider) {
    return new TwOrderEntryService_Factory(twHttpClientProvider, jsonBuilderFactoryProvider, platformDetailsProvider, accountServiceProvider, nbboSnapshotServiceProvider, webSocketStreamerProvider);
  }

  public static TwOrderEntryService newInstance(TwHttpClient twHttpClient,
      JsonBuilderFactory jsonBuilderFactory, PlatformDetails platformDetails,
      AccountService accountService, TwNbboSnapshotService nbboSnapshotService,
      TwWebSocketStreamer webSocketStreamer) {
    return new TwOrderEntryService(twHttpClient, jsonBuilderFactory, platformDetails, accountService, nbboSnapshotService, webSocketStreamer);
  }
}
