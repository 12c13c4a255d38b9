/*
 * Fans analytics calls out to several clients, so callers see one AnalyticsClient however many
 * back ends sit behind it.
 */
package tasty.analytics;

import java.util.List;

/**
 * Hands every event and user id to each of its clients in order.
 */
public class CompositeAnalyticsClient implements AnalyticsClient {
    /**
     * The list is stored as given, not copied, so later changes to the caller's list reach later
     * calls.
     */
    private final List<AnalyticsClient> clients;

    public CompositeAnalyticsClient(final List<AnalyticsClient> clients) {
        this.clients = clients;
    }

    @Override
    public void track(final TrackedEvent event) {
        for (AnalyticsClient client : clients) {
            client.track(event);
        }
    }

    @Override
    public void setUserId(final String userId) {
        for (AnalyticsClient client : clients) {
            client.setUserId(userId);
        }
    }
}
