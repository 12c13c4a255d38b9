/*
 * Fills in the viewModelFactory field of a NewsStoryFragment. injectMembers asks the stored
 * provider for a ViewModelFactory on each call and passes it to injectViewModelFactory, the static
 * setter that does the assignment.
 */
package com.zendebex.app.scenes.quoteoverview.news.story;

import com.zendebex.app.config.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsStoryFragment_MembersInjector implements
    MembersInjector<NewsStoryFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public NewsStoryFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<NewsStoryFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new NewsStoryFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(NewsStoryFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(NewsStoryFragment instance,
      ViewModelFactory viewModelFactory) {
    // Writes the field directly, so it has to stay visible to this package; neither argument is
    // checked for null.
    instance.viewModelFactory = viewModelFactory;
  }
}
