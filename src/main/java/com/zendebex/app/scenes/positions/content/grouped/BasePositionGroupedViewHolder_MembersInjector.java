/*
 * Hands a BasePositionGroupedViewHolder its RunLoop, read from a Provider, through a direct field
 * write after the holder is built.
 */
package com.zendebex.app.scenes.positions.content.grouped;

import dagger.MembersInjector;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class BasePositionGroupedViewHolder_MembersInjector implements MembersInjector<BasePositionGroupedViewHolder> {
  private final Provider<RunLoop> runLoopProvider;

  public BasePositionGroupedViewHolder_MembersInjector(Provider<RunLoop> runLoopProvider) {
    this.runLoopProvider = runLoopProvider;
  }

  public static MembersInjector<BasePositionGroupedViewHolder> create(
      Provider<RunLoop> runLoopProvider) {
    return new BasePositionGroupedViewHolder_MembersInjector(runLoopProvider);
  }

  @Override
  public void injectMembers(BasePositionGroupedViewHolder instance) {
    // Calling injectMembers again replaces the stored RunLoop with a fresh get() result instead of
    // keeping the first one.
    injectRunLoop(instance, runLoopProvider.get());
  }

  public static void injectRunLoop(BasePositionGroupedViewHolder instance, RunLoop runLoop) {
    instance.runLoop = runLoop;
  }
}
