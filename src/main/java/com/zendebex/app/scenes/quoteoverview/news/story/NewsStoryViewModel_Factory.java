/*
 * Creates NewsStoryViewModel objects, whose only dependency is a news service taken from the
 * stored provider. get asks that provider once per call, and newInstance builds the view model
 * from a service the caller already holds.
 */
package com.zendebex.app.scenes.quoteoverview.news.story;

import com.cylania.tw.refinitiv.RefinitivNewsService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsStoryViewModel_Factory implements Factory {
  private final Provider<RefinitivNewsService> newsServiceProvider;

  public NewsStoryViewModel_Factory(Provider<RefinitivNewsService> newsServiceProvider) {
    this.newsServiceProvider = newsServiceProvider;
  }

  @Override
  public NewsStoryViewModel get() {
    return newInstance(newsServiceProvider.get());
  }

  public static NewsStoryViewModel_Factory create(
      Provider<RefinitivNewsService> newsServiceProvider) {
    return new NewsStoryViewModel_Factory(newsServiceProvider);
  }

  public static NewsStoryViewModel newInstance(RefinitivNewsService newsService) {
    return new NewsStoryViewModel(newsService);
  }
}
