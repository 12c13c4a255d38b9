/*
 * Opens a STOMP streaming connection to the follow feed and subscribes to its topics. The
 * constructor builds one StompStreamer from the environment's streamer URL, username and password.
 * connect, subscribe, unsubscribe and shutdown all go through that one instance.
 */
package tasty.follow.net;

import com.cylania.net.StompStreamer;
import com.cylania.net.StompStreamerFactory;
import com.cylania.net.StompSubscription;
import com.cylania.util.DoughLogger;
import com.cylania.util.DoughLoggerFactory;
import com.cylania.util.RequestState;

import dagger.Reusable;

import javax.inject.Inject;

import tasty.follow.config.FollowFeedEnvironment;
import tasty.follow.model.Trader;

@Reusable
public class FollowStreamer {
  private final DoughLogger logger;
  private final StompStreamer stompStreamer;

  @Inject
  public FollowStreamer(
      FollowFeedEnvironment environment,
      StompStreamerFactory stompStreamerFactory,
      DoughLoggerFactory loggerFactory) {
    logger = loggerFactory.getLogger(getClass());
    FollowFeedEnvironment.StreamerConfig followFeedStreamerConfig =
        environment.getFollowFeedStreamerConfig();
    String url = followFeedStreamerConfig.getUrl();
    stompStreamer =
        stompStreamerFactory.create(
            url,
            followFeedStreamerConfig.getUsername(),
            followFeedStreamerConfig.getPassword(),
            getClass());
  }

  public RequestState connect() {
    logger.info("connect");
    return stompStreamer.connect(true);
  }

  public void shutdown() {
    stompStreamer.shutdown();
  }

  /**
   * Rejects non-premium traders with IllegalArgumentException before subscribing; otherwise
   * subscribes to the trader's slug under /topic/bob., e.g. slug "alpha" gives "/topic/bob.alpha".
   */
  public StompSubscription subscribeToBobTrader(Trader trader) {
    if (!trader.isPremiumTrader())
      throw new IllegalArgumentException("Trader is not premium: " + trader.getName());
    String topic = "/topic/bob." + trader.getSlug();
    return stompStreamer.subscribe(topic);
  }

  /**
   * Fixed topic that is the same for every caller; no trader check applies here.
   */
  public StompSubscription subscribeToFollowFeed() {
    return stompStreamer.subscribe("/topic/traders");
  }

  public void unsubscribe(StompSubscription subscription) {
    stompStreamer.unsubscribe(subscription);
  }
}
