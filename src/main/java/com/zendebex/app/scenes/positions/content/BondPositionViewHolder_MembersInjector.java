/*
 * Gives a BondPositionViewHolder its RunLoop after construction by assigning a value taken from a
 * Provider.
 */
package com.zendebex.app.scenes.positions.content;

import dagger.MembersInjector;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class BondPositionViewHolder_MembersInjector implements MembersInjector<BondPositionViewHolder> {
  private final Provider<RunLoop> runLoopProvider;

  public BondPositionViewHolder_MembersInjector(Provider<RunLoop> runLoopProvider) {
    this.runLoopProvider = runLoopProvider;
  }

  public static MembersInjector<BondPositionViewHolder> create(Provider<RunLoop> runLoopProvider) {
    return new BondPositionViewHolder_MembersInjector(runLoopProvider);
  }

  @Override
  public void injectMembers(BondPositionViewHolder instance) {
    // The provider is asked on each injectMembers call, so every injected holder gets whatever
    // that provider returns at that moment.
    injectRunLoop(instance, runLoopProvider.get());
  }

  public static void injectRunLoop(BondPositionViewHolder instance, RunLoop runLoop) {
    // The field write needs runLoop to be visible within this package.
    instance.runLoop = runLoop;
  }
}
