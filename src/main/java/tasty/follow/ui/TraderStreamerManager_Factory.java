/*
 * Builds TraderStreamerManager objects for dependency injection: it keeps one provider per
 * constructor dependency, and each get() asks every provider for a value and passes the three
 * values to newInstance, which calls the constructor directly.
 */
package tasty.follow.ui;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.follow.net.FollowStreamer;
import tasty.follow.service.TraderService;
import tasty.runloop.RunLoop;

public final class TraderStreamerManager_Factory implements Factory<TraderStreamerManager> {
  private final Provider<TraderService> traderServiceProvider;

  private final Provider<FollowStreamer> followStreamerProvider;

  private final Provider<RunLoop> runLoopProvider;

  public TraderStreamerManager_Factory(
      Provider<TraderService> traderServiceProvider,
      Provider<FollowStreamer> followStreamerProvider,
      Provider<RunLoop> runLoopProvider) {
    this.traderServiceProvider = traderServiceProvider;
    this.followStreamerProvider = followStreamerProvider;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public TraderStreamerManager get() {
    // Providers are queried again on every call, so each get() creates a new manager from whatever
    // the providers return at that moment.
    return newInstance(
        traderServiceProvider.get(), followStreamerProvider.get(), runLoopProvider.get());
  }

  public static TraderStreamerManager_Factory create(
      Provider<TraderService> traderServiceProvider,
      Provider<FollowStreamer> followStreamerProvider,
      Provider<RunLoop> runLoopProvider) {
    return new TraderStreamerManager_Factory(
        traderServiceProvider, followStreamerProvider, runLoopProvider);
  }

  /**
   * Argument order matches the TraderStreamerManager constructor: trader service, follow streamer,
   * then run loop.
   */
  public static TraderStreamerManager newInstance(
      TraderService traderService, FollowStreamer followStreamer, RunLoop runLoop) {
    return new TraderStreamerManager(traderService, followStreamer, runLoop);
  }
}
