/*
 * Dagger-style factory for UpcomingEventsHelper.Factory. Each get() takes a RunLoop from its
 * provider and passes it to newInstance. No instance is cached, so every get() returns a new
 * Factory.
 */
package tasty.mobile;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.runloop.RunLoop;

public final class UpcomingEventsHelper_Factory_Factory implements Factory {
  private final Provider<RunLoop> runLoopProvider;

  public UpcomingEventsHelper_Factory_Factory(Provider<RunLoop> runLoopProvider) {
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public UpcomingEventsHelper.Factory get() {
    return newInstance(runLoopProvider.get());
  }

  public static UpcomingEventsHelper_Factory_Factory create(Provider<RunLoop> runLoopProvider) {
    return new UpcomingEventsHelper_Factory_Factory(runLoopProvider);
  }

  public static UpcomingEventsHelper.Factory newInstance(RunLoop runLoop) {
    return new UpcomingEventsHelper.Factory(runLoop);
  }
}
