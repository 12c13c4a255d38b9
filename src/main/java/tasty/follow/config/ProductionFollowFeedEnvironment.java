/*
 * Reads the follow feed endpoints from a Properties object. Each getter looks up its key on every
 * call, so a change to the Properties shows up on the next call.
 */
package tasty.follow.config;

import java.util.Properties;

/**
 * Production follow feed environment whose endpoints and streamer credentials are read from
 * settings, so that a run can point them at a server of its choice. The settings come from the
 * Properties given to the constructor, by default the JVM system properties.
 * <p>
 * Keys (an unset key reads as null): {@code follow.feed-url}, {@code follow.streamer-url},
 * {@code follow.streamer-username}, {@code follow.streamer-password}.
 */
public class ProductionFollowFeedEnvironment implements FollowFeedEnvironment {
    /**
     * Put in front of every key, e.g. "feed-url" is looked up as follow.feed-url.
     */
    public static final String PREFIX = "follow.";

    private final Properties settings;

    public ProductionFollowFeedEnvironment() {
        this(System.getProperties());
    }

    public ProductionFollowFeedEnvironment(Properties settings) {
        this.settings = settings;
    }

    /**
     * The value of one setting, null when it is not set.
     */
    private String setting(String key) {
        return settings.getProperty(PREFIX + key);
    }

    @Override
    public String getFollowFeedUrl() {
        return setting("feed-url");
    }

    @Override
    public StreamerConfig getFollowFeedStreamerConfig() {
        // Builds a new StreamerConfig on each call. Any of its three values is null when its key
        // is unset.
        return new StreamerConfig(setting("streamer-url"), setting("streamer-username"), setting("streamer-password"));
    }
}
