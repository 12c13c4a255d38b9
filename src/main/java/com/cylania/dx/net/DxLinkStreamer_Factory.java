/*
 * Supplies DxLinkStreamer instances for Dagger injection. The factory keeps one Provider per
 * constructor dependency, and each get() pulls a value from every Provider and passes them through
 * newInstance to the constructor. create() builds the factory from those providers, while
 * newInstance serves callers that already hold the dependencies.
 */
package com.cylania.dx.net;

import com.cylania.net.JsonResponseConverter;
import com.cylania.net.WebSocketClientFactory;
import com.cylania.util.DoughLoggerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class DxLinkStreamer_Factory implements Factory<DxLinkStreamer> {
  private final Provider<DoughLoggerFactory> doughLoggerFactoryProvider;

  private final Provider<WebSocketClientFactory> webSocketClientFactoryProvider;

  private final Provider<JsonResponseConverter> jsonResponseConverterProvider;

  private final Provider<DxLinkMessageFactory> messageFactoryProvider;

  private final Provider<RunLoop> runLoopProvider;

  public DxLinkStreamer_Factory(Provider<DoughLoggerFactory> doughLoggerFactoryProvider,
      Provider<WebSocketClientFactory> webSocketClientFactoryProvider,
      Provider<JsonResponseConverter> jsonResponseConverterProvider,
      Provider<DxLinkMessageFactory> messageFactoryProvider, Provider<RunLoop> runLoopProvider) {
    this.doughLoggerFactoryProvider = doughLoggerFactoryProvider;
    this.webSocketClientFactoryProvider = webSocketClientFactoryProvider;
    this.jsonResponseConverterProvider = jsonResponseConverterProvider;
    this.messageFactoryProvider = messageFactoryProvider;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public DxLinkStreamer get() {
    // Each call constructs a new DxLinkStreamer from freshly requested dependencies; any reuse of
    // instances is up to the component holding this factory.
    return newInstance(doughLoggerFactoryProvider.get(), webSocketClientFactoryProvider.get(), jsonResponseConverterProvider.get(), messageFactoryProvider.get(), runLoopProvider.get());
  }

  public static DxLinkStreamer_Factory create(
      Provider<DoughLoggerFactory> doughLoggerFactoryProvider,
      Provider<WebSocketClientFactory> webSocketClientFactoryProvider,
      Provider<JsonResponseConverter> jsonResponseConverterProvider,
      Provider<DxLinkMessageFactory> messageFactoryProvider, Provider<RunLoop> runLoopProvider) {
    return new DxLinkStreamer_Factory(doughLoggerFactoryProvider, webSocketClientFactoryProvider, jsonResponseConverterProvider, messageFactoryProvider, runLoopProvider);
  }

  public static DxLinkStreamer newInstance(DoughLoggerFactory doughLoggerFactory,
      WebSocketClientFactory webSocketClientFactory, JsonResponseConverter jsonResponseConverter,
      DxLinkMessageFactory messageFactory, RunLoop runLoop) {
    // Arguments follow the order of the DxLinkStreamer constructor.
    return new DxLinkStreamer(doughLoggerFactory, webSocketClientFactory, jsonResponseConverter, messageFactory, runLoop);
  }
}
