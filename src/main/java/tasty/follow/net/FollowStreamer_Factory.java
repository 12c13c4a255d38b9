/*
 * Dagger factory for FollowStreamer that keeps providers for the environment, the STOMP streamer
 * factory and the logger factory. get resolves all three on each call and passes them to
 * newInstance, which calls the constructor. Every get therefore builds a new FollowStreamer and,
 * through its constructor, a new StompStreamer.
 */
package tasty.follow.net;

import com.cylania.net.StompStreamerFactory;
import com.cylania.util.DoughLoggerFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.follow.config.FollowFeedEnvironment;

public final class FollowStreamer_Factory implements Factory<FollowStreamer> {
  private final Provider<FollowFeedEnvironment> environmentProvider;

  private final Provider<StompStreamerFactory> stompStreamerFactoryProvider;

  private final Provider<DoughLoggerFactory> doughLoggerFactoryProvider;

  public FollowStreamer_Factory(
      Provider<FollowFeedEnvironment> environmentProvider,
      Provider<StompStreamerFactory> stompStreamerFactoryProvider,
      Provider<DoughLoggerFactory> doughLoggerFactoryProvider) {
    this.environmentProvider = environmentProvider;
    this.stompStreamerFactoryProvider = stompStreamerFactoryProvider;
    this.doughLoggerFactoryProvider = doughLoggerFactoryProvider;
  }

  /**
   * Providers are called in constructor-argument order; an exception from any of them prevents the
   * streamer from being built.
   */
  @Override
  public FollowStreamer get() {
    return newInstance(
        environmentProvider.get(),
        stompStreamerFactoryProvider.get(),
        doughLoggerFactoryProvider.get());
  }

  public static FollowStreamer_Factory create(
      Provider<FollowFeedEnvironment> environmentProvider,
      Provider<StompStreamerFactory> stompStreamerFactoryProvider,
      Provider<DoughLoggerFactory> doughLoggerFactoryProvider) {
    return new FollowStreamer_Factory(
        environmentProvider, stompStreamerFactoryProvider, doughLoggerFactoryProvider);
  }

  /**
   * Builds from resolved values without using the providers; keep its argument order matching the
   * FollowStreamer constructor.
   */
  public static FollowStreamer newInstance(
      FollowFeedEnvironment environment,
      StompStreamerFactory stompStreamerFactory,
      DoughLoggerFactory loggerFactory) {
    return new FollowStreamer(environment, stompStreamerFactory, loggerFactory);
  }
}
