/*
 * Creates PublicWatchlistsMessageHandler from a provider of PublicWatchlistsManager. get resolves
 * the provider on each call and builds a new handler through newInstance, while create only wraps
 * the provider. The parser is not passed in, because the handler takes its shared instance itself.
 */
package com.cylania.tw.streamer;

import com.cylania.ui.manager.PublicWatchlistsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PublicWatchlistsMessageHandler_Factory implements Factory {
  private final Provider<PublicWatchlistsManager> publicWatchlistsManagerProvider;

  public PublicWatchlistsMessageHandler_Factory(
      Provider<PublicWatchlistsManager> publicWatchlistsManagerProvider) {
    this.publicWatchlistsManagerProvider = publicWatchlistsManagerProvider;
  }

  @Override
  public PublicWatchlistsMessageHandler get() {
    return newInstance(publicWatchlistsManagerProvider.get());
  }

  public static PublicWatchlistsMessageHandler_Factory create(
      Provider<PublicWatchlistsManager> publicWatchlistsManagerProvider) {
    return new PublicWatchlistsMessageHandler_Factory(publicWatchlistsManagerProvider);
  }

  public static PublicWatchlistsMessageHandler newInstance(
      PublicWatchlistsManager publicWatchlistsManager) {
    return new PublicWatchlistsMessageHandler(publicWatchlistsManager);
  }
}
