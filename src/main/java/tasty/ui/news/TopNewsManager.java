/*
 * Loads top news for one fixed topic from the Refinitiv news service into an observable list,
 * along with a loading flag. Nothing is fetched on construction; refresh schedules a fetch through
 * a throttle created on the run loop. Each fetch raises the flag and empties the list, then
 * refills the list and clears the flag on success, or only clears the flag on error. Individual
 * stories are fetched on demand through fetchNewsStory. The throttle is torn down along with this
 * object.
 */
package tasty.ui.news;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.Key;
import com.cylania.tw.refinitiv.RefinitivNewsService;
import com.cylania.tw.refinitiv.RefinitivNewsStory;
import com.cylania.tw.refinitiv.RefinitivTopNewsItem;
import com.cylania.tw.refinitiv.RefinitivTopNewsTopic;
import com.cylania.util.ArrayProxy;
import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import javax.inject.Inject;

import tasty.runloop.RunLoop;
import tasty.runloop.Throttle;

@Reusable
public class TopNewsManager extends BouleObject {
    public static final int DEFAULT_NUM_ITEMS = 10;
    /**
     * Every fetch asks for this single topic; no method changes it.
     */
    private static final RefinitivTopNewsTopic TOPIC = RefinitivTopNewsTopic.UsCompanies;
    /**
     * Keyed by NewsManager.Property.loading, not this class's own Property, so changing that
     * constant affects this class as well.
     */
    private final BouleBooleanProperty loading = new BouleBooleanProperty(this, NewsManager.Property.loading);
    private final ArrayProxy<RefinitivTopNewsItem> newsItems = new ArrayProxy<>(DEFAULT_NUM_ITEMS);
    private final RefinitivNewsService refinitivNewsService;
    private final Throttle newsItemThrottle;

    @Inject
    public TopNewsManager(final RunLoop runLoop, final RefinitivNewsService refinitivNewsService) {
        this.refinitivNewsService = refinitivNewsService;
        // Only refresh schedules this throttle, so the list stays empty until refresh is first
        // called.
        newsItemThrottle = runLoop.throttle(1000, () -> fetchNewsItems());
        registerForTearDown(() -> newsItemThrottle.tearDown());
    }

    private void fetchNewsItems() {
        setLoading(true);
        newsItems.clear();
        refinitivNewsService.fetchTopNews(TOPIC)
                .thenAccept((items) -> {
                    newsItems.setAll(items);
                    setLoading(false);
                })
                .onError((wrappedRequestState) -> setLoading(false));
    }

    private void setLoading(final boolean val) {
        loading.setValue(val);
    }

    /**
     * Passes straight through to the service and does not touch the loading flag or the item list.
     */
    public WrappedRequestState<RefinitivNewsStory> fetchNewsStory(final RefinitivTopNewsItem item) {
        return refinitivNewsService.fetchNewsStory(item);
    }

    public BouleArray<RefinitivTopNewsItem> getNewsItems() {
        return newsItems;
    }

    public boolean isLoading() {
        return loading.getValue();
    }

    public BouleBooleanReadOnlyProperty loadingProperty() {
        return loading.getReadOnlyProperty();
    }

    public void refresh() {
        newsItemThrottle.schedule();
    }

    public enum Property implements Key {
        loading;
    }
}
