/*
 * Creates SelectedSecurityViewModel objects for Dagger from a run loop, a
 * SimpleSelectedSecurityManager and a QuoteService, each taken from its own provider. The
 * constructor and create only keep the providers. get resolves them and forwards them to
 * newInstance in constructor order. Other view models in this document take a
 * SelectedSecurityViewModel, so whether they share one depends on binding scope.
 */
package com.zendebex.app.scenes.quoteoverview;

import com.cylania.service.QuoteService;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.mobile.SimpleSelectedSecurityManager;
import tasty.runloop.RunLoop;

public final class SelectedSecurityViewModel_Factory implements Factory<SelectedSecurityViewModel> {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<SimpleSelectedSecurityManager> selectedSecurityManagerProvider;

  private final Provider<QuoteService> quoteServiceProvider;

  public SelectedSecurityViewModel_Factory(Provider<RunLoop> runLoopProvider,
      Provider<SimpleSelectedSecurityManager> selectedSecurityManagerProvider,
      Provider<QuoteService> quoteServiceProvider) {
    this.runLoopProvider = runLoopProvider;
    this.selectedSecurityManagerProvider = selectedSecurityManagerProvider;
    this.quoteServiceProvider = quoteServiceProvider;
  }

  @Override
  public SelectedSecurityViewModel get() {
    // Every call builds a new SelectedSecurityViewModel, with collaborators fetched fresh from the
    // providers each time.
    return newInstance(runLoopProvider.get(), selectedSecurityManagerProvider.get(), quoteServiceProvider.get());
  }

  public static SelectedSecurityViewModel_Factory create(Provider<RunLoop> runLoopProvider,
      Provider<SimpleSelectedSecurityManager> selectedSecurityManagerProvider,
      Provider<QuoteService> quoteServiceProvider) {
    return new SelectedSecurityViewModel_Factory(runLoopProvider, selectedSecurityManagerProvider, quoteServiceProvider);
  }

  public static SelectedSecurityViewModel newInstance(RunLoop runLoop,
      SimpleSelectedSecurityManager selectedSecurityManager, QuoteService quoteService) {
    // Argument order follows the constructor: run loop, then security manager, then quote service.
    return new SelectedSecurityViewModel(runLoop, selectedSecurityManager, quoteService);
  }
}
