/*
 * Keeps the news list for the currently selected security, plus a loading flag that UI code can
 * observe. Changing the selection cancels any pending throttled fetch and fetches at once.
 * refreshNews instead goes through a throttle created on the run loop. Each fetch raises the
 * loading flag and empties the list before asking the news service. When the request succeeds, the
 * list is refilled and the flag cleared; when it fails, only the flag is cleared. The throttle is
 * torn down along with this object.
 */
package tasty.ui.news;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.Key;
import com.cylania.news.NewsItem;
import com.cylania.news.NewsService;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.Security;
import com.cylania.util.ArrayProxy;

import dagger.Reusable;

import javax.inject.Inject;

import tasty.runloop.RunLoop;
import tasty.runloop.Throttle;

@Reusable
public class NewsManager extends BouleObject {
    public static final int DEFAULT_NUM_ITEMS = 10;
    private final BouleProperty<Security> selectedSecurity =
            new BouleProperty<>(this, Property.selectedSecurity);
    private final BouleBooleanProperty loading = new BouleBooleanProperty(this, Property.loading);
    /**
     * Backs getNewsItems; it is emptied at the start of every fetch and refilled only when a
     * request succeeds.
     */
    private final ArrayProxy<NewsItem> newsItems = new ArrayProxy<>(DEFAULT_NUM_ITEMS);
    private final NewsService newsService;
    private final Throttle newsItemThrottle;

    @Inject
    public NewsManager(final RunLoop runLoop, final NewsService newsService) {
        this.newsService = newsService;
        // Throttled fetch used by refreshNews; repeated refresh calls go through this one
        // throttle.
        newsItemThrottle = runLoop.throttle(1000, () -> fetchNewsItems());
        // Cancelling first drops any refresh still pending through the throttle, so after a
        // selection change only the immediate fetch below runs.
        selectedSecurity.addSimpleListener((security) -> {
            newsItemThrottle.cancel();
            fetchNewsItems();
        });
        registerForTearDown(() -> newsItemThrottle.tearDown());
    }

    /**
     * Emptying the list before the request means items from a previous security are never shown
     * while the new ones load.
     */
    private void fetchNewsItems() {
        setLoading(true);
        newsItems.clear();
        final Security security = getSelectedSecurity();
        // No selection, or a security of UNKNOWN asset type, is never sent to the service; the
        // list stays empty.
        if (security == null || security.getAssetType() == AssetType.UNKNOWN) {
            setLoading(false);
            return;
        }
        // On error the list stays empty and only the loading flag is reset.
        newsService.fetchNews(security)
                .thenAccept((items) -> {
                    newsItems.setAll(items);
                    setLoading(false);
                })
                .onError((wrappedRequestState) -> setLoading(false));
    }

    private void setLoading(final boolean val) {
        loading.setValue(val);
    }

    public BouleArray<NewsItem> getNewsItems() {
        return newsItems;
    }

    public Security getSelectedSecurity() {
        return selectedSecurity.get();
    }

    public boolean isLoading() {
        return loading.getValue();
    }

    public BouleBooleanReadOnlyProperty loadingProperty() {
        return loading.getReadOnlyProperty();
    }

    public void refreshNews() {
        newsItemThrottle.schedule();
    }

    public BouleProperty<Security> selectedSecurityProperty() {
        return selectedSecurity;
    }

    public void setSelectedSecurity(final Security security) {
        selectedSecurity.set(security);
    }

    /**
     * Keys that identify the two observable properties declared above.
     */
    public enum Property implements Key {
        selectedSecurity,
        loading;
    }
}
