/*
 * Drives a symbol search: the search text and the filter choose between recent symbols, a
 * watchlist lookup, a free-text service search and a fixed liquidity-pool list, and the chosen
 * results are published through observable properties. search stores the text, then runs at once
 * when it is blank or after a debounce otherwise, while a filter change cancels the debounce and
 * searches immediately. Asynchronous results are applied only if the text and filter still match
 * the request, and a loading flag is raised around them. Recent results live in the common app
 * preferences, whose changes refresh the list while the filter is ALL and the text blank.
 */
package tasty.ui;

import androidx.annotation.NonNull;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleNonNullProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.BouleReadOnlyWrapperProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.boule.WeakObserver;
import com.cylania.boule.computed.DerivedProperty;
import com.cylania.model.SymbolSearchResult;
import com.cylania.model.SymbolSearchResults;
import com.cylania.model.Watchlist;
import com.cylania.net.AppSession;
import com.cylania.preference.ui.CommonAppsPreferences;
import com.cylania.service.SymbolSearchFilter;
import com.cylania.service.SymbolSearchService;
import com.cylania.trade.model.AssetType;
import com.cylania.trade.model.LiquidityPoolSecurity;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.TradeSession;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.tw.refinitiv.RefinitivResearchService;
import com.cylania.ui.manager.NestedWatchlistsManager;
import com.cylania.ui.orderEntry.util.TradableUtil;
import com.cylania.util.ImmutableList;
import com.cylania.util.ImmutableMap;
import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import java.util.Objects;
import java.util.Optional;
import java.util.Set;

import javax.inject.Inject;

import tasty.common.util.CollectionUtil;
import tasty.common.util.TextCase;
import tasty.icon.FontIcon;
import tasty.icon.TastyworksIcon;
import tasty.runloop.Debounce;
import tasty.runloop.RunLoop;

@Reusable
public class SymbolSearchManager extends BouleObject {
    public static final String CME_TITLE = "CME Specifications";
    public static final String CME_LINK = "https://support.example/support/s/solutions/articles/43000435192";
    public static final String SEARCH_FIELD_PLACEHOLDER = "Find a symbol or company";
    public static final String STATIC_NOT_FOUND_MESSAGE_BODY = "Check if the phrase you’ve entered is correct or clear the search field to browse all symbols within the available categories.";
    public static final String RECENT_TITLE = "Recent Symbols";

    /**
     * Last fallback in getAssetTypeIcon, after the ETF and liquidity-pool checks; only the seven
     * listed asset types have an entry.
     */
    private static final ImmutableMap<AssetType, FontIcon> ASSET_TO_ICON_MAP = ImmutableMap.create(AssetType.class, FontIcon.class,
            AssetType.STOCK, TastyworksIcon.STRATEGY_STOCKS,
            AssetType.FUTURES, TastyworksIcon.STRATEGY_FUTURES,
            AssetType.CRYPTO, TastyworksIcon.STRATEGY_CRYPTO,
            AssetType.BOND, TastyworksIcon.BONDS,
            AssetType.INDEX, TastyworksIcon.INDEX,
            AssetType.LIQUIDITY_POOL, TastyworksIcon.LIQUIDITY_POOLS,
            AssetType.CURRENCY_PAIR, TastyworksIcon.STRATEGY_FOREX
    );
    /**
     * Delay handed to the run loop's debounce, so a burst of search calls with text produces one
     * executeSearch once calls stop.
     */
    static final long DEBOUNCE_DELAY = 50;

    /**
     * Cap for the recent list stored in preferences, separate from the five-entry list in
     * RecentSymbolsManager.
     */
    public static final int RECENT_SECURITY_LIMIT = 10;

    private final RefinitivResearchService refinitivResearchService;
    private final TradeSession tradeSession;
    private final SymbolSearchService symbolSearchService;
    private final NestedWatchlistsManager nestedWatchlistsManager;
    private final AppSession appSession;
    /**
     * The preferences object currently observed; setCommonAppsPreferences swaps it and moves the
     * observer.
     */
    private CommonAppsPreferences commonAppsPreferences;
    /**
     * Registered with the preferences in place of the lambda itself; the lambda is held by
     * commonAppsPreferencesObserver, so it stays reachable as long as this manager.
     */
    private final WeakObserver<ChangeEvent> commonAppsPreferencesWeakObserver;

    private final Debounce symbolSearchDebounce;

    /**
     * Last text passed to search, null until the first call; handleResults compares against it to
     * drop stale responses.
     */
    private String symbolToSearch;

    /**
     * The single request state returned by every search call: reset at the start of each search,
     * loaded when results are applied.
     */
    private final WrappedRequestState<SymbolSearchResults> searchRs = new WrappedRequestState<>();
    private final BouleProperty<SymbolSearchFilter> filter;
    private final BouleBooleanProperty isSearchResultsLoading;
    private final BouleReadOnlyWrapperProperty<SymbolSearchResults> symbolSearchResults;

    private final ReadOnlyProperty<String> notFoundHeaderText;
    private final ReadOnlyProperty<String> filterHeaderText;

    /**
     * Refreshes only when setSearchResultWithRecent's condition holds; otherwise preference
     * changes leave the shown results alone.
     */
    private final Observer<ChangeEvent> commonAppsPreferencesObserver = event -> setSearchResultWithRecent();

    @Inject
    public SymbolSearchManager(AppSession appSession,
                        TradeSession tradeSession,
                        SymbolSearchService symbolSearchService,
                        RunLoop runLoop,
                        NestedWatchlistsManager nestedWatchlistsManager,
                        final RefinitivResearchService refinitivResearchService) {
        // Non-null property starting at ALL, so executeSearch and toWatchlist always receive a
        // filter.
        this.filter = new BouleNonNullProperty<>(this, Property.filter, SymbolSearchFilter.ALL);
        isSearchResultsLoading = new BouleBooleanProperty(this, Property.isSearchResultsLoading, false);
        // Starts with an empty result container whose query is null.
        symbolSearchResults = new BouleReadOnlyWrapperProperty<>(this, Property.symbolSearchResults, new SymbolSearchResults(null));

        // Recomputed when the results or the filter change; symbolToSearch is read at that moment,
        // not observed.
        notFoundHeaderText = new DerivedProperty<>(this, Property.notFoundHeaderText, null, (t) -> createNotFoundHeaderText(t.symbolToSearch, t.getSymbolSearchResults(), getFilter()), Property.symbolSearchResults, Property.filter);
        // Depends only on the filter and starts as RECENT_TITLE.
        filterHeaderText = new DerivedProperty<>(this, Property.filterHeaderText, RECENT_TITLE, t -> getFilterDefaultDescription(getFilter()), Property.filter);
        commonAppsPreferencesWeakObserver = new WeakObserver<>(commonAppsPreferencesObserver);

        this.appSession = appSession;
        this.tradeSession = tradeSession;
        this.symbolSearchService = symbolSearchService;
        this.nestedWatchlistsManager = nestedWatchlistsManager;
        this.refinitivResearchService = refinitivResearchService;

        symbolSearchDebounce = runLoop.debounce(DEBOUNCE_DELAY, () -> executeSearch());
        // A filter change searches at once; cancelling first stops a pending debounced search from
        // running the same work again.
        filter.addSimpleListener(filter -> {
            symbolSearchDebounce.cancel();

            executeSearch();
        });

        // Shows recent symbols from the start when the ALL/blank condition holds.
        setSearchResultWithRecent();

        // Moves the preferences observer whenever the session's preferences are replaced; the
        // direct call right after covers the preferences already present.
        appSession.addObserver(AppSession.Property.appPreferences, $ -> setCommonAppsPreferences(appSession.getCommonAppsPreferences()));
        setCommonAppsPreferences(appSession.getCommonAppsPreferences());
    }

    /**
     * Builds results synchronously from the supported liquidity-pool underlyings, publishes them,
     * and returns them so executeSearch can load searchRs with no service call.
     */
    private SymbolSearchResults artificialLiquiditySearchResults() {
        final SymbolSearchResults results = new SymbolSearchResults(symbolToSearch);
        LiquidityPoolSecurity.getSupportedUnderlyingSecurities().forEach(s -> results.add(new SymbolSearchResult(s.getSymbol(), s.getDescription(), AssetType.LIQUIDITY_POOL, s)));
        setSymbolSearchResults(results);
        return results;
    }

    /**
     * Returns a message only when CollectionUtil does not report the results as non-empty and both
     * symbol and filter are non-null: "spy" with a filter titled T gives "SPY not found in T";
     * otherwise null.
     */
    static String createNotFoundHeaderText(String symbol,
                                            SymbolSearchResults searchResults,
                                            SymbolSearchFilter symbolSearchFilter) {
        if (!CollectionUtil.isNotEmpty(searchResults) && symbol != null && symbolSearchFilter != null) {
            return symbol.toUpperCase() + " not found in " + symbolSearchFilter.getTitle();
        }
        return null;
    }

    /**
     * Four paths: LIQUIDITY gives the fixed list; blank text with no watchlist for the filter
     * gives recent symbols synchronously; blank text with a watchlist looks that watchlist up; any
     * other text goes to the service search. The last two finish in handleResults.
     */
    private void executeSearch() {
        final SymbolSearchFilter filter = getFilter();
        if (filter == SymbolSearchFilter.LIQUIDITY) {
            searchRs.setLoaded(artificialLiquiditySearchResults());
            return;
        }

        if (TextCase.isBlank(symbolToSearch)) {
            final Watchlist watchlist = toWatchlist(filter);
            if (watchlist == null) {
                // Publishing first lets getSymbolSearchResults decorate the same list before it is
                // loaded into searchRs.
                setSymbolSearchResults(getRecentSymbolSearchResults());

                searchRs.setLoaded(getSymbolSearchResults());
                return;
            }

            final SymbolSearchResults results = symbolSearchService.lookup(watchlist);
            handleResults(results, symbolToSearch, filter);
        } else {
            final SymbolSearchResults results = symbolSearchService.search(symbolToSearch, filter);
            handleResults(results, symbolToSearch, filter);
        }
    }

    /**
     * LIQUIDITY uses its own title, filters with a watchlist use the watchlist name, and every
     * other filter, ALL included, shows RECENT_TITLE.
     */
    private String getFilterDefaultDescription(final SymbolSearchFilter filter) {
        if (filter == SymbolSearchFilter.LIQUIDITY) return filter.getTitle();

        final Watchlist watchlist = toWatchlist(filter);
        return watchlist == null ? RECENT_TITLE : watchlist.getName();
    }

    /**
     * ETF wins over liquidity-pool support, which wins over the asset-type map.
     */
    public static FontIcon getAssetTypeIcon(SymbolSearchResult symbolSearchResult) {
        if (symbolSearchResult.isEtf()) {
            return TastyworksIcon.ETF;
        }
        if (LiquidityPoolSecurity.supportsSecurity(symbolSearchResult.getSecurity())) {
            return TastyworksIcon.LIQUIDITY_POOLS;
        }

        return ASSET_TO_ICON_MAP.get(symbolSearchResult.getSecurity().getAssetType());
    }

    @NonNull
    private Optional<CommonAppsPreferences> getCommonAppsPreferencesOpt() {
        return Optional.ofNullable(appSession.getCommonAppsPreferences());
    }

    /**
     * Decorates each stored recent entry with its logo URL and type icon before returning it; with
     * no preferences it yields an empty container.
     */
    private SymbolSearchResults getRecentSymbolSearchResults() {
        return getCommonAppsPreferencesOpt().map(pref -> {
            SymbolSearchResults recentSymbolSearchResults = pref.getRecentSymbolSearchResults();
            recentSymbolSearchResults.forEach(symbolSearchResult -> {
                Security security = symbolSearchResult.getSecurity();
                symbolSearchResult.setLogoUrl(refinitivResearchService.getCompanyLogoUrl(security));
                symbolSearchResult.setInstrumentTypeIcon(getAssetTypeIcon(symbolSearchResult));
            });

            return recentSymbolSearchResults;
        }).orElse(new SymbolSearchResults(null));
    }

    /**
     * Asynchronous: the lookup's first match is stored when it has any entries; otherwise
     * createResult builds an entry from the security alone. A null security is ignored.
     */
    public void addRecentSearchResult(final Security security) {
        if (security == null) return;

        final SymbolSearchResults results = symbolSearchService.lookup(ImmutableList.of(security));
        results.addCompleteListener(rs -> {
            if (results.size() > 0) {
                addRecentSearchResult(results.get(0));
            } else {
                // No lookup result, so build one from the security itself
                addRecentSearchResult(createResult(security));
            }
        });
    }

    /**
     * Ignores null results and results without symbol text. remove then add(0, …) moves an
     * existing match to the front; one trailing removal is enough because each call grows the list
     * by at most one, so 10 entries plus a new one goes to 11, then back to 10. The list is then
     * written back to the preferences.
     */
    public void addRecentSearchResult(final SymbolSearchResult result) {
        if (result == null || !TextCase.hasText(result.getSymbol())) return;
        final SymbolSearchResults recentSymbolSearchResults = getRecentSymbolSearchResults();

        recentSymbolSearchResults.remove(result);
        recentSymbolSearchResults.add(0, result);
        if (recentSymbolSearchResults.size() > RECENT_SECURITY_LIMIT) {
            recentSymbolSearchResults.remove(recentSymbolSearchResults.size() - 1);
        }
        getCommonAppsPreferencesOpt().ifPresent(pref -> pref.setRecentSymbolSearchResults(recentSymbolSearchResults));

    }

    /**
     * The loading flag goes up now and down when the results complete, whether or not they were
     * applied.
     */
    private void handleResults(final SymbolSearchResults results,
                               final String symbolToSearch,
                               final SymbolSearchFilter filterOnRequest) {
        setSearchResultsLoading(true);

        results.addCompleteListener((rs) -> {
            // Only apply the results if the search text and filter are still the ones requested
            if (Objects.equals(symbolToSearch, getSymbolToSearch()) && filterOnRequest == getFilter()) {
                setSymbolSearchResults(results);

                searchRs.setLoaded(results);
            }

            setSearchResultsLoading(false);
        });
    }

    /**
     * Detaches from the old preferences before attaching to the new one, so at most one
     * preferences object is observed; null on either side skips that step.
     */
    private void setCommonAppsPreferences(final CommonAppsPreferences commonAppsPreferences) {
        if (this.commonAppsPreferences != null) {
            this.commonAppsPreferences.removeObserver(CommonAppsPreferences.Property.recentSymbolSearchResultsV2, commonAppsPreferencesWeakObserver);
        }
        this.commonAppsPreferences = commonAppsPreferences;
        if (this.commonAppsPreferences != null) {
            this.commonAppsPreferences.addObserver(CommonAppsPreferences.Property.recentSymbolSearchResultsV2, commonAppsPreferencesWeakObserver);
        }
    }

    /**
     * Recent symbols are shown only for the ALL filter with blank text; in any other state the
     * current results stay.
     */
    private void setSearchResultWithRecent() {
        if (getFilter() == SymbolSearchFilter.ALL && TextCase.isBlank(symbolToSearch)) {
            setSymbolSearchResults(getRecentSymbolSearchResults());
        }
    }

    private void setSearchResultsLoading(boolean loading) {
        isSearchResultsLoading.setValue(loading);
    }

    private void setSymbolSearchResults(@NonNull SymbolSearchResults results) {
        symbolSearchResults.set(results);

    }

    /**
     * Only the five listed filters map to a watchlist; ALL, LIQUIDITY and any other filter give
     * null, which callers treat as "no watchlist".
     */
    private Watchlist toWatchlist(final SymbolSearchFilter filter) {
        switch (filter) {
            case FUTURES:
                return nestedWatchlistsManager.getSymbolSearchFuturesWatchlist();
            case EQUITIES:
                return nestedWatchlistsManager.getSymbolSearchStockWatchlist();
            case CRYPTOCURRENCIES:
                return nestedWatchlistsManager.getSymbolSearchCryptoWatchlist();
            case FOREX:
                return nestedWatchlistsManager.getSymbolSearchForexWatchlist();
            case ETFS:
                return nestedWatchlistsManager.getSymbolSearchETFWatchlist();
        }
        return null;
    }

    /**
     * Fills the symbol, asset type, security and option availability from the security, then adds
     * the same logo and icon decoration as the other paths.
     */
    SymbolSearchResult createResult(@NonNull Security security) {
        String companyLogoUrl = refinitivResearchService.getCompanyLogoUrl(security);
        SymbolSearchResult symbolSearchResult = new SymbolSearchResult(security.getSymbol(),
                null,
                null,
                null,
                null,
                security.getAssetType(),
                security,
                TradableUtil.areOptionsAvailable(security),
                false);
        symbolSearchResult.setLogoUrl(companyLogoUrl);
        symbolSearchResult.setInstrumentTypeIcon(getAssetTypeIcon(symbolSearchResult));

        return symbolSearchResult;
    }

    public ReadOnlyProperty<String> filterHeaderTextProperty() {
        return filterHeaderText;
    }

    public BouleProperty<SymbolSearchFilter> filterProperty() {
        return filter;
    }

    public SymbolSearchFilter getFilter() {
        return filter.get();
    }

    public String getNotFoundHeaderText() {
        return notFoundHeaderText.get();
    }

    /**
     * A missing container counts as 0; the chosen phrase is upper-cased after the number, so 3
     * gives "3 RESULTS FOUND" when pluralize picks the plural.
     */
    public String getResultsFound() {
        final SymbolSearchResults symbolSearchResults = this.symbolSearchResults.get();
        final int resultsCount = symbolSearchResults == null ? 0 : symbolSearchResults.size();

        return resultsCount + " " + TextCase.pluralize(resultsCount, "result found", "results found").toUpperCase();
    }

    /**
     * Re-applies the logo URL and icon to every current result on each call, so entries added
     * later are decorated too.
     */
    @NonNull
    public SymbolSearchResults getSymbolSearchResults() {
        final SymbolSearchResults results = symbolSearchResults.get();
        results.forEach(result -> {
            Security security = result.getSecurity();
            result.setLogoUrl(refinitivResearchService.getCompanyLogoUrl(security));
            result.setInstrumentTypeIcon(getAssetTypeIcon(result));

        });

        return results;
    }

    public String getSymbolToSearch() {
        return symbolToSearch;
    }

    public boolean isSearchResultsLoading() {
        return isSearchResultsLoading.getValue();
    }

    public BouleBooleanReadOnlyProperty isSearchResultsLoadingProperty() {
        return isSearchResultsLoading.getReadOnlyProperty();
    }

    public ReadOnlyProperty<String> notFoundHeaderTextProperty() {
        return notFoundHeaderText;
    }

    /**
     * Blank text cancels any pending debounced search and runs executeSearch at once; other text
     * reschedules the debounce. The same searchRs comes back every time.
     */
    public WrappedRequestState<SymbolSearchResults> search(final String symbolToSearch) {
        this.symbolToSearch = symbolToSearch;
        searchRs.resetRequestState();

        if (TextCase.isBlank(symbolToSearch)) {
            symbolSearchDebounce.cancel();

            executeSearch();
        } else {
            symbolSearchDebounce.schedule();
        }

        return searchRs;
    }

    public void setFilter(SymbolSearchFilter filter) {
        this.filter.set(filter);
    }

    /**
     * Cancels any pending search and clears the loading flag, then shows a lookup of the current
     * account's underlying positions; searchRs is not touched.
     */
    public void setResultsToPositionWatchlist() {
        symbolSearchDebounce.cancel();

        setSearchResultsLoading(false);
        final Set<Security> securities = tradeSession.getCurrentAccount().getUnderlyingPositionsMap().keySet();
        setSymbolSearchResults(symbolSearchService.lookup(securities));
    }

    /**
     * Blank input returns null without side effects. Otherwise a pending search is cancelled, the
     * upper-cased symbol is parsed, and the result is recorded as recent asynchronously; a null
     * parse result is not recorded.
     */
    public Security submit(final String symbol) {
        if (TextCase.isBlank(symbol)) return null;

        symbolSearchDebounce.cancel();

        final Security security = TwSymbolUtil.INSTANCE.parse(symbol.toUpperCase());
        addRecentSearchResult(security);

        return security;
    }

    public ReadOnlyProperty<SymbolSearchResults> symbolSearchResultsProperty() {
        return symbolSearchResults.getReadOnlyProperty();
    }

    /**
     * Keys that name this object's observable properties; DerivedProperty lists its dependencies
     * with them.
     */
    public enum Property implements Key {
        symbolSearchResults,
        isSearchResultsLoading,
        filter,
        notFoundHeaderText,
        filterHeaderText
    }
}
