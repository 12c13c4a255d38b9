// Stand-in for the Snowplow Android tracker v5+ (com.snowplowanalytics:snowplow-android-tracker), which no
// registry serves: a plugin whose afterTrack callback runs after each tracked event.
package com.snowplowanalytics.snowplow.configuration;

import com.snowplowanalytics.snowplow.tracker.InspectableEvent;

import java.util.function.Consumer;

public class PluginConfiguration implements Configuration {

    private final String identifier;
    private Consumer<InspectableEvent> afterTrack;

    public PluginConfiguration(String identifier) {
        this.identifier = identifier;
    }

    public PluginConfiguration afterTrack(Consumer<InspectableEvent> closure) {
        this.afterTrack = closure;
        return this;
    }

    public Consumer<InspectableEvent> getAfterTrack() {
        return afterTrack;
    }
}
