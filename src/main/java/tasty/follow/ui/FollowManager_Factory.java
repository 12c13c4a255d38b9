/*
 * Dagger factory that builds FollowManager from six providers. Each get pulls one value from every
 * provider and hands them to the constructor through newInstance.
 */
package tasty.follow.ui;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.follow.config.FollowFeedEnvironment;
import tasty.follow.net.FollowSession;
import tasty.follow.service.TraderService;
import tasty.follow.service.UserService;
import tasty.runloop.RunLoop;

public final class FollowManager_Factory implements Factory {
  private final Provider<TraderStreamerManager> traderStreamerManagerProvider;

  private final Provider<TraderService> traderServiceProvider;

  private final Provider<FollowSession> followSessionProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<UserService> userServiceProvider;

  private final Provider<FollowFeedEnvironment> followFeedEnvironmentProvider;

  public FollowManager_Factory(
      Provider<TraderStreamerManager> traderStreamerManagerProvider,
      Provider<TraderService> traderServiceProvider,
      Provider<FollowSession> followSessionProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<UserService> userServiceProvider,
      Provider<FollowFeedEnvironment> followFeedEnvironmentProvider) {
    this.traderStreamerManagerProvider = traderStreamerManagerProvider;
    this.traderServiceProvider = traderServiceProvider;
    this.followSessionProvider = followSessionProvider;
    this.runLoopProvider = runLoopProvider;
    this.userServiceProvider = userServiceProvider;
    this.followFeedEnvironmentProvider = followFeedEnvironmentProvider;
  }

  /**
   * Providers are queried in the constructor's parameter order, and each call builds a new
   * FollowManager; any reuse is up to the component that calls it.
   */
  @Override
  public FollowManager get() {
    return newInstance(
        traderStreamerManagerProvider.get(),
        traderServiceProvider.get(),
        followSessionProvider.get(),
        runLoopProvider.get(),
        userServiceProvider.get(),
        followFeedEnvironmentProvider.get());
  }

  /**
   * Static entry that wraps the six providers in a new factory, the same as calling the
   * constructor.
   */
  public static FollowManager_Factory create(
      Provider<TraderStreamerManager> traderStreamerManagerProvider,
      Provider<TraderService> traderServiceProvider,
      Provider<FollowSession> followSessionProvider,
      Provider<RunLoop> runLoopProvider,
      Provider<UserService> userServiceProvider,
      Provider<FollowFeedEnvironment> followFeedEnvironmentProvider) {
    return new FollowManager_Factory(
        traderStreamerManagerProvider,
        traderServiceProvider,
        followSessionProvider,
        runLoopProvider,
        userServiceProvider,
        followFeedEnvironmentProvider);
  }

  /**
   * Takes the streamer manager as Object and casts it, so a value of any other type fails here
   * with a ClassCastException before construction.
   */
  public static FollowManager newInstance(
      Object traderStreamerManager,
      TraderService traderService,
      FollowSession followSession,
      RunLoop loop,
      UserService userService,
      FollowFeedEnvironment environment) {
    return new FollowManager(
        (TraderStreamerManager) traderStreamerManager, traderService, followSession, loop, userService, environment);
  }
}
