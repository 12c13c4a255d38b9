/*
 * Dagger factory for ProTableOrderFormMutatorHelper. get() pulls the run loop, order entry manager
 * and bracket manager from their providers and passes them to the constructor, so each call builds
 * a new helper.
 */
package tasty.mobile.trade.mutators;

import com.cylania.ui.orderEntry.manager.OrderEntryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;

/**
 * Implements the raw Factory type; get() still declares the concrete helper as its return type.
 */
public final class ProTableOrderFormMutatorHelper_Factory implements Factory {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<OrderEntryManager> orderEntryManagerProvider;

  private final Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider;

  public ProTableOrderFormMutatorHelper_Factory(Provider<RunLoop> runLoopProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider) {
    this.runLoopProvider = runLoopProvider;
    this.orderEntryManagerProvider = orderEntryManagerProvider;
    this.bracketOrderEntryManagerProvider = bracketOrderEntryManagerProvider;
  }

  @Override
  public ProTableOrderFormMutatorHelper get() {
    // Providers are resolved only here, at call time, not when the factory is created.
    return newInstance(runLoopProvider.get(), orderEntryManagerProvider.get(), bracketOrderEntryManagerProvider.get());
  }

  /**
   * Only stores the providers; no dependency is resolved until get().
   */
  public static ProTableOrderFormMutatorHelper_Factory create(
      Provider<RunLoop> runLoopProvider,
      Provider<OrderEntryManager> orderEntryManagerProvider,
      Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider) {
    return new ProTableOrderFormMutatorHelper_Factory(runLoopProvider, orderEntryManagerProvider, bracketOrderEntryManagerProvider);
  }

  /**
   * Builds a helper directly from ready dependencies, bypassing the providers.
   */
  public static ProTableOrderFormMutatorHelper newInstance(RunLoop runLoop,
      OrderEntryManager orderEntryManager, BracketOrderEntryManager bracketOrderEntryManager) {
    return new ProTableOrderFormMutatorHelper(runLoop, orderEntryManager, bracketOrderEntryManager);
  }
}
