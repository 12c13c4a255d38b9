// Stand-in for the Snowplow Android tracker v5+ (com.snowplowanalytics:snowplow-android-tracker), which no
// registry serves: the tracker factory the app calls. No event leaves the device: a tracked event
// only runs the afterTrack callbacks of the plugins it was created with.
package com.snowplowanalytics.snowplow;

import android.content.Context;

import com.snowplowanalytics.snowplow.configuration.Configuration;
import com.snowplowanalytics.snowplow.configuration.NetworkConfiguration;
import com.snowplowanalytics.snowplow.configuration.PluginConfiguration;
import com.snowplowanalytics.snowplow.controller.SubjectController;
import com.snowplowanalytics.snowplow.controller.TrackerController;
import com.snowplowanalytics.snowplow.event.Event;
import com.snowplowanalytics.snowplow.tracker.InspectableEvent;

import java.util.ArrayList;
import java.util.List;

public final class Snowplow {

    private Snowplow() {
    }

    public static TrackerController createTracker(Context context, String namespace, NetworkConfiguration network,
                                                  Configuration... configurations) {
        // Tracker, session and network settings are dropped here, while Snowplow applies them to
        // what it tracks.
        List<PluginConfiguration> plugins = new ArrayList<>();
        for (Configuration each : configurations) {
            if (each instanceof PluginConfiguration) {
                plugins.add((PluginConfiguration) each);
            }
        }
        return new LocalTracker(plugins);
    }

    private static final class LocalTracker implements TrackerController {

        private final List<PluginConfiguration> plugins;
        private final LocalSubject subject = new LocalSubject();

        LocalTracker(List<PluginConfiguration> plugins) {
            this.plugins = plugins;
        }

        @Override
        public void track(Event event) {
            // This event carries nothing of the tracked one, whereas Snowplow lets afterTrack read
            // its schema and payload.
            InspectableEvent tracked = new InspectableEvent() {
            };
            for (PluginConfiguration plugin : plugins) {
                if (plugin.getAfterTrack() != null) {
                    plugin.getAfterTrack().accept(tracked);
                }
            }
        }

        @Override
        public SubjectController getSubject() {
            return subject;
        }
    }

    private static final class LocalSubject implements SubjectController {

        private String userId;

        @Override
        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
