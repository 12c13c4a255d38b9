/*
 * Injects a FilteredSearchViewModel directly into a FilteredSearchFragment: the provider supplies
 * the view model itself rather than a ViewModelFactory, and injectMembers assigns it through the
 * static injectViewModel.
 */
package com.zendebex.app.scenes.search;

import com.zendebex.app.scenes.search.viewModels.FilteredSearchViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilteredSearchFragment_MembersInjector implements MembersInjector<FilteredSearchFragment> {
  private final Provider<FilteredSearchViewModel> viewModelProvider;

  public FilteredSearchFragment_MembersInjector(
      Provider<FilteredSearchViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<FilteredSearchFragment> create(
      Provider<FilteredSearchViewModel> viewModelProvider) {
    return new FilteredSearchFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(FilteredSearchFragment instance) {
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(FilteredSearchFragment instance,
      FilteredSearchViewModel viewModel) {
    // Plain assignment; calling it again replaces the view model the fragment held before.
    instance.viewModel = viewModel;
  }
}
