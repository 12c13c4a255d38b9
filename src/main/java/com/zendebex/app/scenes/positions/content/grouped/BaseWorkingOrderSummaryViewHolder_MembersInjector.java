/*
 * Supplies a BaseWorkingOrderSummaryViewHolder with a RunLoop taken from a Provider by assigning
 * the holder's field directly once the holder exists.
 */
package com.zendebex.app.scenes.positions.content.grouped;

import dagger.MembersInjector;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class BaseWorkingOrderSummaryViewHolder_MembersInjector implements MembersInjector<BaseWorkingOrderSummaryViewHolder> {
  private final Provider<RunLoop> runLoopProvider;

  public BaseWorkingOrderSummaryViewHolder_MembersInjector(Provider<RunLoop> runLoopProvider) {
    this.runLoopProvider = runLoopProvider;
  }

  public static MembersInjector<BaseWorkingOrderSummaryViewHolder> create(
      Provider<RunLoop> runLoopProvider) {
    return new BaseWorkingOrderSummaryViewHolder_MembersInjector(runLoopProvider);
  }

  @Override
  public void injectMembers(BaseWorkingOrderSummaryViewHolder instance) {
    // The run loop comes from get() at injection time, not when this injector is built; the
    // constructor only stores the Provider.
    injectRunLoop(instance, runLoopProvider.get());
  }

  public static void injectRunLoop(BaseWorkingOrderSummaryViewHolder instance, RunLoop runLoop) {
    instance.runLoop = runLoop;
  }
}
