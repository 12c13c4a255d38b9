/*
 * Supplies a FollowFeedEnvironment from TwSessionModule.Companion with no inputs. create() hands
 * out one shared factory held in a lazily initialized holder class. Each get() asks the module
 * again and null-checks its answer.
 */
package com.zendebex.app.config;

import tasty.follow.config.FollowFeedEnvironment;

public final class TwSessionModule_Companion_ProvideFollowFeedEnvironmentFactory implements dagger.internal.Factory {
  @Override
  public FollowFeedEnvironment get() {
    return provideFollowFeedEnvironment();
  }

  public static TwSessionModule_Companion_ProvideFollowFeedEnvironmentFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FollowFeedEnvironment provideFollowFeedEnvironment() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(TwSessionModule.Companion.provideFollowFeedEnvironment());
  }

  private static final class InstanceHolder {
    private static final TwSessionModule_Companion_ProvideFollowFeedEnvironmentFactory INSTANCE = new TwSessionModule_Companion_ProvideFollowFeedEnvironmentFactory();
  }
}
