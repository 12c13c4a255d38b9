/*
 * Supplies the follow feed's connection settings: an HTTP url and a StreamerConfig holding the
 * streamer url and login. Each implementation decides where the values come from.
 */
package tasty.follow.config;

/**
 * Endpoints of the follow feed: its HTTP service and its STOMP streamer.
 */
public interface FollowFeedEnvironment {
    String getFollowFeedUrl();

    StreamerConfig getFollowFeedStreamerConfig();

    /**
     * Where the streamer is and the credentials it is connected with.
     */
    class StreamerConfig {
        /**
         * All three fields are final and set only in the constructor, and none is checked for
         * null.
         */
        private final String url;
        private final String username;
        private final String password;

        public StreamerConfig(String url, String username, String password) {
            this.url = url;
            this.username = username;
            this.password = password;
        }

        public String getUrl() {
            return url;
        }

        public String getUsername() {
            return username;
        }

        public String getPassword() {
            return password;
        }
    }
}
