/*
 * Coordinates the follow feed by holding the trader list, the traders on display, the feed filters
 * and the fetched public orders as observable properties. It refetches orders when those inputs
 * change. start stores the auth token and loads the user, fetchTradersAndOrders loads traders and
 * then, only if that load succeeds, the first orders, and stop clears it all. Filter changes,
 * trader selection changes and refreshTrades all go through one debounced fetchPublicOrders, and a
 * request counter lets only the latest fetch publish. Hidden trader IDs come from the session
 * preferences and are left out of the visible list unless edit mode is on.
 */
package tasty.follow.ui;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.Key;
import com.cylania.boule.LegacyBouleBooleanProperty;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.net.RequestParameters;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.strategy.model.Strategy;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.Security;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.RequestState;
import com.cylania.util.URLUtil;

import dagger.Reusable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import javax.inject.Inject;

import tasty.common.util.CollectionUtil;
import tasty.common.util.StreamUtil;
import tasty.common.util.TextCase;
import tasty.follow.config.FollowFeedEnvironment;
import tasty.follow.model.FollowPreferences;
import tasty.follow.model.FollowUser;
import tasty.follow.model.PublicOrder;
import tasty.follow.model.PublicOrderDateRange;
import tasty.follow.model.PublicOrderType;
import tasty.follow.model.PublicOrders;
import tasty.follow.model.Trader;
import tasty.follow.model.Traders;
import tasty.follow.net.FollowSession;
import tasty.follow.service.TraderService;
import tasty.follow.service.UserService;
import tasty.follow.text.FollowNotificationMessage;
import tasty.icon.TastyworksIcon;
import tasty.runloop.RunLoop;
import tasty.ui.text.NotificationMessage;

/**
 * Dagger's Reusable scope may hand one cached instance to several injection sites, so the property
 * state and observers here can be shared between them.
 */
@Reusable
public class FollowManager extends BouleObject {
    // Declared constants
    private static final long DEBOUNCE_TIMEOUT = 600;

    // Newest executions first
    private static Comparator<PublicOrder> SORT_BY_EXECUTED_AT = (order, other) -> other
            .getExecutedAt()
            .compareTo(order.getExecutedAt());

    // Private instance fields
    private Trader.ExperienceLevel selectedExperienceLevel;
    // Identifies the latest order fetch; completions of older fetches are ignored.
    private int publicOrdersRequestId;
    /**
     * This and the next three filter properties are watched by publicOrdersUpdater, so setting any
     * of them schedules a debounced refetch; a null security sends an empty securities list.
     */
    private final BouleProperty<Security> selectedSecurity = new BouleProperty<>(this, Property.selectedSecurity);
    /**
     * Defaults to ANY, the same value resetFilters restores.
     */
    private final BouleProperty<PublicOrderDateRange> dateRange = new BouleProperty<>(this, Property.dateRange, PublicOrderDateRange.ANY);
    private final BouleProperty<Strategy> strategy = new BouleProperty<>(this, Property.strategy);
    /**
     * Defaults to ALL; every change is also written back into the session preferences' type filter
     * by the listener set up in the constructor.
     */
    private final BouleProperty<PublicOrderType> orderType = new BouleProperty<>(this, Property.orderType, PublicOrderType.ALL);
    /**
     * Full list from fetchTraders; when it is replaced, the constructor's listener moves the
     * selected-flag subscriptions from the old list's traders to the new one's.
     */
    private final BouleReadOnlyWrapperProperty<Traders> traders = new BouleReadOnlyWrapperProperty<>(this, Property.traders, null);
    private final BouleReadOnlyWrapperProperty<PublicOrders> publicOrders = new BouleReadOnlyWrapperProperty<>(this, Property.publicOrders);
    /**
     * Raised by each streamed trade, and cleared when a current fetch completes or by
     * resetNewTradesAvailable.
     */
    private final LegacyBouleBooleanProperty isNewTradesAvailable = new LegacyBouleBooleanProperty(this, Property.newTradesAvailable);
    private final BouleBooleanProperty isTraderAdminVisible = new BouleBooleanProperty(this, Property.isTraderAdminVisible);
    private final BouleReadOnlyWrapperProperty<String> traderAdminUrl = new BouleReadOnlyWrapperProperty<>(this, Property.traderAdminUrl);
    /**
     * Holds either every trader (edit mode) or only non-hidden ones; selection, experience-level
     * selection and the request's selected set all read from this list.
     */
    private final BouleReadOnlyWrapperProperty<Traders> visibleTraders = new BouleReadOnlyWrapperProperty<>(this, Property.visibleTraders);
    private final BouleBooleanProperty isEditVisibleTradersMode = new BouleBooleanProperty(this, Property.isEditVisibleTradersMode);
    private final BouleBooleanProperty initialLoading = new BouleBooleanProperty(this, Property.initialLoading);
    /**
     * True from the start of a fetch until the completion of the latest one, or until stop.
     */
    private final BouleBooleanProperty publicOrdersLoading = new BouleBooleanProperty(this, Property.publicOrdersLoading);

    // Dependencies
    private final TraderStreamerManager traderStreamerManager;
    private final TraderService traderService;
    private final FollowSession followSession;
    private final UserService userService;
    /**
     * Base address for the trader admin link built once the user fetch in start completes.
     */
    private final String serviceUrl;
    /**
     * Debounced trigger for fetchPublicOrders: watched property changes and refreshTrades both
     * schedule it, and stop cancels a pending run.
     */
    private final RunLoopUpdater publicOrdersUpdater;

    /**
     * Keys that name each observable property, so observers can subscribe to one property by key.
     */
    public static enum Property implements Key {
        traders,
        publicOrders,
        dateRange,
        strategy,
        selectedSecurity,
        orderType,
        newTradesAvailable,
        visibleTraders,
        isEditVisibleTradersMode,
        initialLoading,
        publicOrdersLoading,
        isTraderAdminVisible,
        traderAdminUrl,
    }

    @Inject
    public FollowManager(
        final TraderStreamerManager traderStreamerManager,
        final TraderService traderService,
        final FollowSession followSession,
        final RunLoop loop,
        final UserService userService,
        final FollowFeedEnvironment environment
    ) {
        this.traderStreamerManager = traderStreamerManager;
        this.traderService = traderService;
        this.followSession = followSession;
        this.userService = userService;
        this.serviceUrl = environment.getFollowFeedUrl();

        // Any streamed trade only raises the new-trades flag; the feed refetches on it, and the
        // fetch's completion clears the flag again.
        traderStreamerManager.addObserver(TraderStreamerManager.Property.newTrade, e -> setNewTradesAvailable(true));

        // The debounce folds rapid changes of these four filters into one fetch after the timeout;
        // the Runnable cast picks which overload the method reference binds to.
        this.publicOrdersUpdater = RunLoopUpdater.wrap(loop.debounce(DEBOUNCE_TIMEOUT, (Runnable) this::fetchPublicOrders))
            .on(selectedSecurity)
            .on(dateRange)
            .on(orderType)
            .on(strategy);

        // A change of the session's bobUser makes the streamer reload its traders.
        followSession.addObserver(FollowSession.Property.bobUser, e -> traderStreamerManager.refreshTraders());
        // When preferences change, their stored type filter is copied into orderType; that set
        // fires the listener below, which writes the same value back into the preferences.
        followSession.addObserver(FollowSession.Property.preferences, e -> {
            FollowPreferences preferences = getFollowPreferences();
            if (preferences != null) {
                this.setOrderType(preferences.getTypeFilter());
            }
        });

        // Persists each orderType change, including those from resetFilters, into the current
        // preferences; skipped while none are loaded.
        orderType.addSimpleListener(type -> {
            final FollowPreferences preferences = getFollowPreferences();
            if (preferences != null) {
                preferences.setTypeFilter(type);
            }
        });

        // Entering edit mode shows every trader, hidden ones included; leaving it shows only
        // non-hidden ones.
        isEditVisibleTradersMode.addBooleanListener(value -> updateVisibleTraders(value));

        // Keeps the debounced fetch subscribed to the selected flag of the current traders only,
        // so toggling a trader's selection triggers a refetch and traders from a replaced list no
        // longer do.
        traders.addListener((oldTraders, newTraders) -> {
            if (oldTraders != null) publicOrdersUpdater.off((Iterable<Trader>) oldTraders, Trader.Property.selected);
            if (newTraders != null) publicOrdersUpdater.on((Iterable<Trader>) newTraders, Trader.Property.selected);
        });
    }

    /**
     * Appends a trader_login segment to baseUrl's path and adds the token as the token query
     * parameter.
     */
    static String createTraderAdminUrl(String baseUrl, String token) {
        String url = URLUtil.appendPartsToPath(baseUrl, "trader_login");
        RequestParameters parameters = new RequestParameters();
        parameters.add("token", token);
        return URLUtil.toQueryUrl(url, parameters);
    }

    private FollowPreferences getFollowPreferences() {
        return followSession.getPreferences();
    }

    /**
     * Builds a new list of traders whose IDs are not hidden and deselects each hidden trader as it
     * goes, so a hidden trader does not stay selected; gives an empty list while traders are
     * unloaded.
     */
    private Traders getNonHiddenTraders() {
        Traders result = new Traders();

        final ArrayProxyMap<?, Trader> traders = getTraders();
        if (traders == null) {
            return result;
        }

        for (Trader trader : traders) {
            if (isTraderVisible(trader)) {
                result.add(trader);
            } else {
                trader.setSelected(false);
            }
        }

        return result;
    }

    /**
     * Reads selection from the visible list; the result is unmodifiable and is empty when no
     * visible list is set.
     */
    private List<Trader> getSelectedTraders() {
        final Traders traders = getVisibleTraders();
        if (traders == null) {
            return Collections.emptyList();
        }

        return Collections.unmodifiableList(traders.stream()
            .filter(Trader::isSelected)
            .collect(StreamUtil.toListSized(traders)));
    }

    /**
     * Puts null at index 0 ahead of every Strategy value as the no-strategy choice, the same null
     * that resetFilters sets.
     */
    public static List<Strategy> getStrategies() {
        List<Strategy> strategies = new ArrayList<>(Arrays.asList(Strategy.values()));

        strategies.add(0, null);

        return strategies;
    }

    /**
     * With nothing selected the request covers all non-hidden traders: for example, 5 traders with
     * 1 hidden and none selected sends 4, while 2 selected sends just those 2.
     */
    private List<Trader> getTradersForRequest() {
        List<Trader> selected = getSelectedTraders();
        return selected.isEmpty() ? getNonHiddenTraders() : selected;
    }

    private void setInitialLoading(final boolean value) {
        initialLoading.setValue(value);
    }

    private void setPublicOrdersLoading(final boolean value) {
        publicOrdersLoading.setValue(value);
    }

    private void setPublicOrdersPrivate(PublicOrders publicOrders) {
        this.publicOrders.set(publicOrders);
    }

    private void setTraderAdminUrl(String url) {
        traderAdminUrl.set(url);
    }

    private void setTraderAdminVisible(boolean value) {
        isTraderAdminVisible.setValue(value);
    }

    private void setVisibleTraders(Traders traders) {
        visibleTraders.set(traders);
    }

    /**
     * The argument is the edit-mode flag: true shows all traders, false filters out hidden ones.
     */
    private void updateVisibleTraders(boolean hasHidden) {
        if (hasHidden) {
            setVisibleTraders(getTraders());
        } else {
            setVisibleTraders(getNonHiddenTraders());
        }
    }

    /**
     * Calls followTrader for each hidden trader, the same call toggleTraderHidden uses to un-hide
     * one, then schedules a refetch and rebuilds the visible list.
     */
    public void clearHiddenTraders() {
        final FollowPreferences preferences = getFollowPreferences();
        final ArrayProxyMap<?, Trader> traders = getTraders();
        if (traders == null) {
            return;
        }
        for (Trader trader : traders) {
            if (!isTraderVisible(trader)) {
                preferences.followTrader(trader);
            }
        }
        this.refreshTrades();
        this.setVisibleTraders(getNonHiddenTraders());
    }

    /**
     * Each deselection notifies the updater, and the debounce folds them into one fetch.
     */
    public void clearSelectedTraders() {
        for (Trader trader : getVisibleTraders()) {
            trader.setSelected(false);
        }
    }

    public BouleProperty<PublicOrderDateRange> dateRangeProperty() {
        return dateRange;
    }

    public TastyworksIcon determineTraderVisibilityIcon(final Trader trader) {
        return isTraderVisible(trader) ? TastyworksIcon.VISIBILITY_ON : TastyworksIcon.VISIBILITY_OFF;
    }

    /**
     * Each call takes a new request ID, and only a completion whose ID still equals
     * publicOrdersRequestId publishes. If fetch A and then fetch B are started and A finishes
     * last, A's result is dropped; stop bumps the ID as well.
     */
    public RequestState fetchPublicOrders() {
        final int requestId = ++publicOrdersRequestId;
        setPublicOrdersLoading(true);
        Security security = this.getSelectedSecurity();
        List<Security> securities = security == null ? Collections.emptyList() : Collections.singletonList(security);
        List<Trader> traders = getTradersForRequest();
        // Strategy.NONE and null both mean no strategy filter in the request.
        Strategy strategy = getStrategy() == Strategy.NONE ? null : getStrategy();
        final PublicOrders result = traderService.getPublicOrders(
            traders,
            securities,
            this.getOrderType(),
            this.getDateRange(),
            strategy
        );
        result.addCompleteListener(state -> {
            if (requestId != publicOrdersRequestId) {
                return;
            }
            // Orders are sorted newest first before they are published, so observers see them in
            // that order.
            result.sort(SORT_BY_EXECUTED_AT);
            this.setPublicOrdersPrivate(result);
            // The published list now reflects the latest fetch, so the new-trades indicator is
            // lowered.
            this.setNewTradesAvailable(false);
            this.setPublicOrdersLoading(false);
        });
        return result;
    }

    /**
     * On completion the list is stored before the visible list is rebuilt; that order matters
     * because getNonHiddenTraders reads the traders property.
     */
    public Traders fetchTraders() {
        Traders traders = traderStreamerManager.fetchInitialTraders();
        traders.addCompleteListener(state -> {
            this.setTradersPrivate(traders);
            this.setVisibleTraders(getNonHiddenTraders());
        });
        return traders;
    }

    /**
     * Chains both loads behind one RequestState: orders are fetched only once the trader load
     * reports loaded, and the result then mirrors the order request, or else the trader request's
     * state. initialLoading stays true across both.
     */
    public RequestState fetchTradersAndOrders() {
        RequestState result = new RequestState();
        RequestState request = fetchTraders();

        setInitialLoading(true);
        request.addCompleteListener(state -> {
            if (state.isLoaded()) {
                fetchPublicOrders().addCompleteListener(orderState -> {
                    setInitialLoading(false);
                    result.syncWithAnotherRequest(orderState);
                });
            } else {
                setInitialLoading(false);
                result.syncWithAnotherRequest(state);
            }
        });
        return result;
    }

    public Trader findTraderById(String id) {
        return getTraders().findByKey(id);
    }

    public PublicOrderDateRange getDateRange() {
        return dateRange.get();
    }

    public PublicOrderType getOrderType() {
        return orderType.get();
    }

    public FollowPreferences getPreferences() {
        return followSession.getPreferences();
    }

    public PublicOrders getPublicOrders() {
        return publicOrders.get();
    }

    public Security getSelectedSecurity() {
        return selectedSecurity.get();
    }

    public Strategy getStrategy() {
        return strategy.get();
    }

    /**
     * Returns null while CollectionUtil reports the trader list empty; otherwise looks the trader
     * up by the order's trader ID.
     */
    public Trader getTrader(PublicOrder publicOrder) {
        if (CollectionUtil.isEmpty(getTraders())) {
            return null;
        }
        return findTraderById(publicOrder.getTraderId());
    }

    public String getTraderAdminUrl() {
        return traderAdminUrl.get();
    }

    public Traders getTraders() {
        return traders.get();
    }

    public Traders getVisibleTraders() {
        return visibleTraders.get();
    }

    public BouleBooleanReadOnlyProperty initialLoadingProperty() {
        return initialLoading.getReadOnlyProperty();
    }

    public boolean isEditVisibleTradersMode() {
        return isEditVisibleTradersMode.getValue();
    }

    public BouleBooleanProperty isEditVisibleTradersModeProperty() {
        return isEditVisibleTradersMode;
    }

    public boolean isInitialLoading() {
        return initialLoading.getValue();
    }

    public boolean isNewTradesAvailable() {
        return isNewTradesAvailable.getValue();
    }

    public boolean isPublicOrdersLoading() {
        return publicOrdersLoading.getValue();
    }

    public boolean isTraderAdminVisible() {
        return isTraderAdminVisible.getValue();
    }

    public BouleBooleanReadOnlyProperty isTraderAdminVisibleProperty() {
        return isTraderAdminVisible.getReadOnlyProperty();
    }

    /**
     * Checks whether the trader's integer ID is in the preferences' hidden ID array; a null trader
     * counts as not hidden.
     */
    public boolean isTraderHidden(Trader trader) {
        if (trader == null) return false;
        Integer traderId = trader.getIdInt();
        return Arrays.asList(getFollowPreferences().getHiddenTraderIds().getValue()).contains(traderId);
    }

    /**
     * A null trader counts as not visible, so it is neither visible nor hidden; IDs are compared
     * with equals since they are boxed Integers.
     */
    public boolean isTraderVisible(Trader trader) {
        if (trader == null) return false;
        for (Integer _id : followSession.getPreferences().getHiddenTraderIds().getValue()) {
            if (_id.equals(trader.getIdInt())) return false;
        }
        return true;
    }

    public BouleBooleanReadOnlyProperty newTradesAvailableProperty() {
        return isNewTradesAvailable.getReadOnlyProperty();
    }

    public BouleProperty<PublicOrderType> orderTypeProperty() {
        return orderType;
    }

    public BouleBooleanReadOnlyProperty publicOrdersLoadingProperty() {
        return publicOrdersLoading.getReadOnlyProperty();
    }

    public ReadOnlyProperty<PublicOrders> publicOrdersProperty() {
        return publicOrders.getReadOnlyProperty();
    }

    /**
     * Goes through the debounce instead of fetching at once, so repeated calls within the timeout
     * lead to one fetch.
     */
    public void refreshTrades() {
        publicOrdersUpdater.schedule();
    }

    /**
     * Each set can schedule the debounced fetch, and together they lead to one refetch; the ALL
     * order type is also persisted into preferences.
     */
    public void resetFilters() {
        this.setDateRange(PublicOrderDateRange.ANY);
        this.setOrderType(PublicOrderType.ALL);
        this.setSelectedSecurity(null);
        this.setStrategy(null);
    }

    public void resetNewTradesAvailable() {
        this.setNewTradesAvailable(false);
    }

    public BouleProperty<Security> selectedSecurityProperty() {
        return selectedSecurity;
    }

    public void setDateRange(PublicOrderDateRange dateRange) {
        this.dateRange.set(dateRange);
    }

    public void setEditVisibleTradersMode(boolean value) {
        isEditVisibleTradersMode.setValue(value);
    }

    public void setNewTradesAvailable(boolean value) {
        this.isNewTradesAvailable.setValue(value);
    }

    public void setOrderType(PublicOrderType type) {
        this.orderType.set(type);
    }

    /**
     * Acts as a toggle. Choosing the level already chosen clears the choice and all selections.
     * Any other level selects exactly the visible traders of that level; null selects those whose
     * level is null. Choosing one level twice therefore selects and then clears.
     */
    public void setSelectedExperienceLevel(Trader.ExperienceLevel experienceLevel) {
        if (selectedExperienceLevel == experienceLevel && selectedExperienceLevel != null) {
            selectedExperienceLevel = null;
            this.clearSelectedTraders();
        } else {
            for (Trader trader : getVisibleTraders()) {
                trader.setSelected(trader.getExperienceLevel() == experienceLevel);
            }
            selectedExperienceLevel = experienceLevel;
        }
    }

    public void setSelectedSecurity(Security security) {
        selectedSecurity.set(security);
    }

    public void setStrategy(Strategy strategy) {
        this.strategy.set(strategy);
    }

    /**
     * Package-private, so code outside this package can change traders only through fetchTraders
     * or stop.
     */
    void setTradersPrivate(Traders traders) {
        this.traders.set(traders);
    }

    /**
     * A missing or blank token ends at once with an error state. Otherwise the token goes into the
     * session before the user fetch starts, and the pending user is stored in the session before
     * it completes. On completion the admin flag and the admin link are set from that user and
     * token.
     */
    public RequestState start(String token) {
        if (!TextCase.hasText(token)) {
            return RequestState.error("Tw Auth Token not present");
        }

        followSession.setAuthorizationToken(token);

        FollowUser user = userService.fetchUser();

        followSession.setUser(user);

        user.addCompleteListener(state -> {
            setTraderAdminVisible(user.isPublicTrader());
            setTraderAdminUrl(createTraderAdminUrl(this.serviceUrl, token));
        });

        return user;
    }

    /**
     * Stops the stream and clears traders, which unhooks the old traders' selected flags through
     * the listener. It then clears orders, bumps the request ID so a fetch in flight cannot
     * publish, and cancels any scheduled debounced fetch.
     */
    public void stop() {
        traderStreamerManager.stop();
        setTradersPrivate(null);
        setPublicOrdersPrivate(null);
        publicOrdersRequestId++;
        setPublicOrdersLoading(false);

        publicOrdersUpdater.cancel();
    }

    public BouleProperty<Strategy> strategyProperty() {
        return strategy;
    }

    /**
     * A manual toggle drops the experience-level choice, so a later click on a level selects that
     * level's traders instead of clearing them.
     */
    public void toggleSelectedTrader(final Trader trader) {
        trader.setSelected(!trader.isSelected());
        selectedExperienceLevel = null;
    }

    /**
     * Hiding also deselects the trader so it cannot remain in the request's selected set; either
     * way a refetch is scheduled.
     */
    public void toggleTraderHidden(final Trader trader) {
        if (trader == null) {
            return;
        }

        FollowPreferences preferences = getFollowPreferences();

        if (isTraderVisible(trader)) {
            trader.setSelected(false);
            preferences.unfollowTrader(trader);
        } else {
            preferences.followTrader(trader);
        }
        this.refreshTrades();
    }

    public ReadOnlyProperty<String> traderAdminUrlProperty() {
        return traderAdminUrl.getReadOnlyProperty();
    }

    public ReadOnlyProperty<Traders> tradersProperty() {
        return traders.getReadOnlyProperty();
    }

    public ReadOnlyProperty<Traders> visibleTradersProperty() {
        return visibleTraders.getReadOnlyProperty();
    }
}
